/*
 * Turns one SpecialGroupRequestDTO into bindable text, colours and visibility for a request card.
 * Every property is recomputed from the DTO on each read, so nothing is cached. isMultiSite (more
 * than one parking) decides the click behaviour, the parking title, the description text and its
 * visibility. Status text and colour come from matching private helpers. These throw
 * InvalidParameterException on a null or unhandled status, and the bindable getters catch it and
 * fall back to an empty label or the paymentCreated colour. Taps reach the optional listener only
 * if it is set before the tap.
 */
package com.sellalin.jmsenduserapp.specialgroups.viewmodel

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParkings
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupRequestDTO

import java.security.InvalidParameterException

import org.joda.time.DateTimeZone

class SpecialGroupRequestMadeCardViewModel(val context: Context?, private val specialGroupDto: SpecialGroupRequestDTO): BaseObservable() {

    interface Listener {
        fun onItemClick(parkings: List<Parking>?)
        fun onRevokeEnrollSpecialGroup(success: Boolean)
    }

    var listener: Listener? = null

    /**
     * Taps on a single-site card do nothing. On a multi-site card the DTO parkings are mapped to
     * Parking models and passed on, which needs a non-null context.
     */
    val cardOnClick: View.OnClickListener = View.OnClickListener {
        if(isMultiSite)
            listener?.onItemClick(specialGroupDto.parkings?.toParkings(context!!))
    }

    @get:Bindable
    val name: String
        get() {
            specialGroupDto.specialGroupData?.name?.let {
                return it
            }
            return ""
        }

    @get:Bindable
    val timeRequest: String
        get() {
            // Needs a non-null context. The request timestamp string is parsed into a Joda
            // date-time and formatted in the device's default time zone.
            return DateFormatterUtil.getDateFormattedWithLocale(context!!,R.string.generic_format_dateTime,JMSUtils.getJodaDateTimeFromString(specialGroupDto.requestTimestamp),DateTimeZone.getDefault())
        }

    @get:Bindable
    val parkingName: String
        get() {
            // Multi-site cards show a generic localized title. Otherwise the card shows the first
            // parking's name, or an empty string when the list is null or empty.
            return if (isMultiSite)
                JWLocalizer.get(R.string.blueBadgeHistory_multiSite_title, context)
            else
                specialGroupDto.parkings?.firstOrNull()?.name?:""

        }

    @get:Bindable
    val multisiteDescription: String
        get() {
            return if (isMultiSite)
                JWLocalizer.get(R.string.blueBadgeHistory_multiSite_description, context)
            else
                ""
        }

    /**
     * JvmName keeps the getter name getIsDescriptionVisible for data binding. The value is a View
     * visibility constant, not a Boolean.
     */
    @get:Bindable
    @get:JvmName("getIsDescriptionVisible")
    val isDescriptionVisible: Int
        get() = if (isMultiSite) View.VISIBLE else View.GONE

    @get:Bindable
    val statusTextLabel: String
        get() = try {
            getStatusText()
        } catch (error: InvalidParameterException) {
            ""
        }

    @get:Bindable
    val statusColorOfLabel: Int
        get() = try {
            JMSUtils.getColorFromResID(context, getStatusColor())
        } catch (error: InvalidParameterException) {
            JMSUtils.getColorFromResID(context, R.color.paymentCreated)
        }

    @Throws(InvalidParameterException::class)
    private fun getStatusText(): String {
        // A null status and any status other than these four both throw, so callers must catch the
        // exception.
        specialGroupDto.status?.let {
            return when (it) {
                SpecialGroupRequestDTO.Status.REVOKED -> JWLocalizer.get(R.string.manageSpecialGroup_item_status_revoked, context)
                SpecialGroupRequestDTO.Status.DECLINED -> JWLocalizer.get(R.string.manageSpecialGroup_item_status_declined, context)
                SpecialGroupRequestDTO.Status.ACCEPTED -> JWLocalizer.get(R.string.manageSpecialGroup_item_status_accepted, context)
                SpecialGroupRequestDTO.Status.PENDING -> JWLocalizer.get(R.string.manageSpecialGroup_item_status_pending, context)
                else -> throw InvalidParameterException()
            }
        } ?: throw InvalidParameterException()
    }

    @Throws(InvalidParameterException::class)
    private fun getStatusColor(): Int {
        // REVOKED and DECLINED share the error colour. This returns a resource id, which
        // statusColorOfLabel resolves to a colour.
        specialGroupDto.status?.let {
            return when (it) {
                SpecialGroupRequestDTO.Status.ACCEPTED -> R.color.success
                SpecialGroupRequestDTO.Status.PENDING -> R.color.warning
                SpecialGroupRequestDTO.Status.REVOKED -> R.color.error
                SpecialGroupRequestDTO.Status.DECLINED -> R.color.error
                else -> throw InvalidParameterException()
            }
        } ?: throw InvalidParameterException()

    }

    /**
     * Two or more parkings give true. One parking, an empty list or a null list gives false.
     */
    @get:Bindable
    val isMultiSite: Boolean
        get() = specialGroupDto.parkings?.let { it.size > 1 } ?: false

}
