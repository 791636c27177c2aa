/*
 * Backs one card for a pending seasonal subscription request, turning the request's status,
 * contract profile and dates into data-bound labels, icons and visibility flags. The status read
 * at construction drives every status-dependent getter, so the card never reflects a later change
 * to the request. User actions go out through the Listener. Buying may first ask for license
 * plates, gathered in licensePlateAlreadySelected, before doCall sends the purchase request and
 * reports the result back on the main thread.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View

import androidx.databinding.Bindable

import com.sellalin.dataaccess.DAOFactory
import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericPopupLogic
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.settings.view.AddLicensePlateActivity
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest
import com.brivemex.sdk.api.services.parking.response.seasonal.PendingSeasonalDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PendingSeasonalCardViewModel(
    val context: Context,
    private val parking: Parking?,
    private val pendingSeasonalToBuy: PendingSeasonalDTO
) : PassCardHeaderViewModelInterface() {

    /**
     * Captured once so all status getters agree. Each of PENDING, DECLINED and ACCEPTED maps to
     * its own header label, icon and button flags.
     */
    private val status = pendingSeasonalToBuy.status

    var listener: Listener? = null
    /**
     * Public and mutable so callers can preselect plates. The popup's chosen plates are appended
     * here, and doCall sends the list and then empties it.
     */
    var licensePlateAlreadySelected: MutableList<String> = mutableListOf()

    override fun getHeaderColor(): Int = WLColors.Type.seasonal.get()

    override fun getHeaderIcon(): Drawable? {
        return JMSUtils.getDrawable(context, R.drawable.icon_menu_seasonals)?.apply {
            // SRC_ATOP tints the menu icon with the light theme colour while keeping the icon's
            // own alpha shape.
            setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun getHeaderLabel(): String? = pendingSeasonalToBuy.contractProfile.name

    override fun getSubHeaderLabel(): String? = null

    @Bindable
    fun getStatusHeaderLabel(): String? {
        // PENDING shows the request date, ACCEPTED shows the request's expiry and DECLINED shows a
        // fixed text. Any other value gives no label.
        return when(status) {
            PendingSeasonalDTO.Status.PENDING -> getLabelHeaderPending()
            PendingSeasonalDTO.Status.DECLINED -> getLabelHeaderDeclined()
            PendingSeasonalDTO.Status.ACCEPTED -> getLabelHeaderValidUntil()
            else -> null
        }
    }

    @Bindable
    fun isDeleteVisible(): Boolean {
        // Delete is offered only while the request has not been accepted; deleteSingleSubscription
        // applies the same rule.
        return when(status){
            PendingSeasonalDTO.Status.PENDING, PendingSeasonalDTO.Status.DECLINED -> true
            PendingSeasonalDTO.Status.ACCEPTED -> false
        }
    }

    @Bindable
    fun getStatusHeaderIcon(): Drawable? {
        val status = status ?: return null

        val statusIcon = when(status){
            PendingSeasonalDTO.Status.PENDING, PendingSeasonalDTO.Status.ACCEPTED -> R.drawable.schedule
            PendingSeasonalDTO.Status.DECLINED -> R.drawable.declined
            else -> return null
        }
        // The `!!` makes a missing drawable resource throw here instead of returning null.
        return JMSUtils.getDrawable(context, statusIcon)!!.apply {
            setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun isImageAvailable(): Boolean = false

    override fun getImageUrl(): String? = null

    @Bindable
    fun getDescription(): String? {
        return pendingSeasonalToBuy.contractProfile.description
    }

    @Bindable
    fun getCost(): SpannableStringBuilder? {

        val contract = pendingSeasonalToBuy.contractProfile
        // A contract without a cost shows an empty text instead of a formatted price.
        val paymentCost = contract.cost ?: return SpannableStringBuilder("")
        val priceCost = paymentCost.value
        val currency = paymentCost.currency
        return JMSUtils.formatPrice(priceCost, currency)
    }

    @Bindable
    fun isAccepted(): Boolean = status == PendingSeasonalDTO.Status.ACCEPTED

    @Bindable
    fun isPending(): Boolean = status == PendingSeasonalDTO.Status.PENDING

    @Bindable
    fun isDeclined(): Boolean = status == PendingSeasonalDTO.Status.DECLINED

    @Bindable
    fun getAcceptedButtonLabel(): String? {
        return JWLocalizer.get(R.string.buySeasonal_buy, context)
    }

    @Bindable
    fun getPendingButtonLabel(): String? {
        return JWLocalizer.get(R.string.seasonals_pendingRequests, context)
    }

    @Bindable
    fun getDeclinedLabel(): String? {
        return JWLocalizer.get(R.string.seasonals_pendingRequests_declined, context)
    }

    @Bindable
    fun getLabelHeaderValidUntil(): String? {
        // With no timeout, the ACCEPTED header is empty. Otherwise it shows responseDate plus the
        // timeout, formatted by getDate.
        val timeoutInSeconds = pendingSeasonalToBuy.expireTimeoutInSeconds
        return if (timeoutInSeconds != null) {
            JWLocalizer.get(R.string.seasonals_pendingRequests_validUntil, context, getDate(pendingSeasonalToBuy.responseDate, timeoutInSeconds))
        } else {
            ""
        }
    }

    @Bindable
    fun getLabelHeaderPending(): String? {
        // Uses requestDate with no offset, so the label shows when the request was made.
        return JWLocalizer.get(R.string.seasonals_pendingRequests_requestedAt, context, getDate(pendingSeasonalToBuy.requestDate))
    }

    @Bindable
    fun getLabelHeaderDeclined(): String? {
        return JWLocalizer.get(R.string.seasonals_pendingRequests_requestDeclined, context)
    }

    fun deleteSingleSubscription(v: View): Boolean {
        // Only PENDING and DECLINED requests can be deleted. The listener decides what deletion
        // does, and false is returned in every case.
        if (status == PendingSeasonalDTO.Status.PENDING || status == PendingSeasonalDTO.Status.DECLINED) {
            listener?.onShowDeletePending(pendingSeasonalToBuy)
        }
        return false
    }

    /**
     * Parses the server date string and adds the optional timeout before formatting. For example,
     * a responseDate with a timeout of 86400 gives the same time one day later. A null time gives
     * null.
     */
    private fun getDate(time: String?, timeoutInSeconds : Long? = null): String? {
        if(time != null) {
            var jmsDate = JMSDate(time, 0).toJodaDateTime()
            timeoutInSeconds?.let {
                jmsDate = jmsDate.plusSeconds(it.toInt())
            }
            return DateFormatterUtil.getDateFormattedWithLocale(context, R.string.generic_format_date, jmsDate)
        }
        return null
    }

    fun buy(view: View) {
        // The listener is told first, before any lookup or popup, so it can react as soon as the
        // user taps buy.
        listener?.onStartBuying(pendingSeasonalToBuy, view)

        val dao: DBParkingDao = DAOFactory.getInstance().getParkingDAO(context)
        // The parking is read from the local database by id. Only a stored parking with
        // hasLprManagement set leads to the plate popup, and a parking that is not found is bought
        // directly.
        val parkingGet = dao.get(pendingSeasonalToBuy.parking.jwParkingId)

        if (parkingGet != null && parkingGet.hasLprManagement) {
            // The three callbacks handle the three outcomes. Confirming adds the chosen plates and
            // buys, skipping buys with no new plates, and the third opens the add-plate screen
            // without buying. The context must be a JMSActivity, or the casts throw.
            JMSGenericPopupLogic.openPopupSelectLicensePlates(context, R.string.settings_licensePlates,
                        R.string.generic_ok, R.string.generic_skip, true, licensePlateAlreadySelected,
                        { listOfValuesToDisplay, values ->
                            val list = listOfValuesToDisplay.filterIndexed{index, _-> values.contains(index)}
                            // The selected indices pick entries from the displayed list. For
                            // example, displayed A, B, C with selected indices 0 and 2 adds A and
                            // C.
                            licensePlateAlreadySelected.addAll(list.map { it.toString() })
                            doCall()
                        },
                        {
                            (context as JMSActivity).hideProgressDialog()
                            doCall()
                        },
                        {
                            (context as JMSActivity).hideProgressDialog()
                            val intent = Intent(context, AddLicensePlateActivity::class.java)
                            context.startActivityForResult(
                                intent,
                                ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode
                            )
                        })

        } else {
            doCall()
        }
    }

    private fun doCall() {
        // The request takes a copy of the plate list, so clearing it on the next line leaves the
        // request intact and starts the next purchase with no plates.
        val request = BuySeasonalRequest(pendingSeasonalToBuy.parking.jwParkingId, pendingSeasonalToBuy.contractProfile.jmsProductProfileId, licensePlateAlreadySelected.toList())
        licensePlateAlreadySelected.clear()
        // The network call runs on the io scheduler and callbacks arrive on the main thread.
        // Success hands the returned item to the listener as a SEASONAL_BUY OpenWith, and any
        // error only triggers onBuyFailed.
        JWServicesFactory.Parking.seasonalService.buySeasonal(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { paymentUrlResponse ->
                    listener?.onProceedWithBuy(OpenWith(OpenWith.Type.SEASONAL_BUY, paymentUrlResponse.item))
                }, {
                    listener?.onBuyFailed()
                }
            )
    }

    fun showDeclinedReason() {
        listener?.onShowDeclinedReason(pendingSeasonalToBuy)
    }

    /**
     * Implemented by the hosting screen. Every call is skipped while listener is null.
     */
    interface Listener {
        fun onStartBuying(pendingSeasonal: PendingSeasonalDTO, view: View)
        fun onProceedWithBuy(openWith: OpenWith)
        fun onBuyFailed()
        fun onShowDeclinedReason(pendingSeasonal: PendingSeasonalDTO)
        fun onShowDeletePending(pendingSeasonal: PendingSeasonalDTO)
    }
}
