/*
 * Presents one PaymentItem to a data-bound detail layout as read-only properties, many paired with
 * a visibility flag that is true when the matching field is non-null. Most values are recomputed
 * on each read from the item and applicationContext, and the class never calls
 * notifyPropertyChanged. The service type maps to a localized label and a white-label color.
 * Status and amount helpers that throw InvalidParameterException are caught and replaced by
 * fallbacks.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.Payment
import com.sellalin.jmsenduserapp.settings.model.PaymentItem
import com.sellalin.jmsenduserapp.settings.model.PaymentType
import com.sellalin.jmsenduserapp.settings.model.getAmountText
import com.sellalin.jmsenduserapp.settings.model.getAmountTextColorResId
import com.sellalin.jmsenduserapp.settings.model.getPaymentAndCardText
import com.sellalin.jmsenduserapp.settings.model.getPaymentMethodImageResId
import com.sellalin.jmsenduserapp.settings.model.getPaymentStatusBackgroundColorResId
import com.sellalin.jmsenduserapp.settings.model.getPaymentStatusText
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

import java.security.InvalidParameterException

import org.joda.time.DateTimeZone

class PaymentDetailViewModel(val applicationContext: Context,
                             val payment: PaymentItem) : BaseObservable() {
    /**
     * Shows "#42" for item id 42. With a null id the concatenation gives "#null", and
     * isPaymentIdVisible is false in that case.
     */
    @get:Bindable
    val paymentId: String
        get() = "#" + payment.itemId

    @get:Bindable
    val isPaymentIdVisible: Boolean
        get() = payment.itemId != null

    @get:Bindable
    val parkingName: String?
        get() = payment.parkingName

    @get:Bindable
    val isParkingNameVisible: Boolean
        get() = payment.parkingName != null

    @get:Bindable
    val parkingAddress: String?
        get() = payment.parkingAddress

    @get:Bindable
    val isParkingAddressVisible: Boolean
        get() = payment.parkingAddress != null

    @get:Bindable
    val organizationName: String?
        get() = payment.organizationName

    @get:Bindable
    val isOrganizationNameVisible: Boolean
        get() = payment.organizationName != null

    @get:Bindable
    val organizationAddress: String?
        get() = payment.organizationAddress

    @get:Bindable
    val isOrganizationAddressVisible: Boolean
        get() = payment.organizationAddress != null



    @get:Bindable
    val serviceText: String?
        get() {
            // A null service yields null text, matching isServiceVisible being false.
            val service = payment.service ?: return null

            // This when is used as an expression with no else branch, so the compiler requires
            // every Payment.Service constant to be listed. Each NEW_ variant shares the label of
            // its base service.
            return when (service) {
                Payment.Service.NEW_BOOKING,
                Payment.Service.BOOKING -> JWLocalizer.get(R.string.paymentsHistory_item_booking,
                        applicationContext)
                Payment.Service.NEW_SEASONAL,
                Payment.Service.SEASONAL -> JWLocalizer.get(R.string.paymentsHistory_item_seasonal,
                        applicationContext)
                Payment.Service.TRANSIENT -> JWLocalizer.get(R.string.paymentsHistory_item_transientCard,
                        applicationContext)
                Payment.Service.MULTIPLE_ITEMS -> JWLocalizer.get(R.string.paymentsHistory_item_multipleItems,
                        applicationContext)
                Payment.Service.NEW_ON_STREET_TICKET,
                Payment.Service.ON_STREET_TICKET -> JWLocalizer.get(R.string.paymentsHistory_item_onStreet,
                        applicationContext)
            }
        }

    @get:Bindable
    val serviceColor: Int
        get() {
            val service = payment.service ?: return WLColors.Type.primary.get()
            // Unlike the label, MULTIPLE_ITEMS takes the booked-ticket color. Both a null service
            // and the else branch fall back to the primary white-label color.
            when (service) {
                Payment.Service.NEW_BOOKING,
                Payment.Service.BOOKING,
                Payment.Service.MULTIPLE_ITEMS -> return WLColors.Type.bookedTicket.get()
                Payment.Service.NEW_SEASONAL,
                Payment.Service.SEASONAL -> return WLColors.Type.seasonal.get()
                Payment.Service.TRANSIENT -> return WLColors.Type.transientTicket.get()
                Payment.Service.NEW_ON_STREET_TICKET,
                Payment.Service.ON_STREET_TICKET -> return WLColors.Type.onStreet.get()
                else -> return WLColors.Type.primary.get()
            }
        }

    @get:Bindable
    val isServiceVisible: Boolean
        get() = payment.service != null

    @get:Bindable
    val isDateAndTimeVisible: Boolean
        get() = payment.dateTime != null

    @get:Bindable
    val dateAndTimeText: String?
        get() {
            val dateTime = payment.dateTime ?: return null

            // The stored time is converted to a UTC Joda DateTime, then formatted with the
            // localized generic_format_dateTime pattern in the device's default zone, so the shown
            // time follows the phone's time zone.
            return DateFormatterUtil.getDateFormattedWithLocale(applicationContext,
                    R.string.generic_format_dateTime,
                    dateTime.toJodaUTCDateTime(),
                    DateTimeZone.getDefault())
        }

    @get:Bindable
    val paymentMethodImageDrawable: Drawable
        get() = JMSUtils.getDrawable(applicationContext, payment.getPaymentMethodImageResId())
    
    /**
     * Passes true only for PAYPAL payments.
     */
    @get:Bindable
    val accountText: String
        get() = payment.getPaymentAndCardText(payment.paymentType == PaymentType.PAYPAL)
    
    /**
     * Stored once at construction, so the account row is always visible; isAmountVisible works the
     * same way.
     */
    @get:Bindable
    val isAccountVisible: Boolean = true

    @get:Bindable
    val amountText: String
        get() = payment.getAmountText()
    
    @get:Bindable
    val isAmountVisible: Boolean = true

    @get:Bindable
    val amountTextColor: Int
        get() {
            // When the helper throws InvalidParameterException, the amount falls back to the
            // paymentCreated color instead of failing the binding.
            return try {
                JMSUtils.getColorFromResID(applicationContext, payment.getAmountTextColorResId())
            } catch (e: InvalidParameterException) {
                JMSUtils.getColorFromResID(applicationContext, R.color.paymentCreated)
            }
        }

    @get:Bindable
    val statusText: String
        get() {
            // An unsupported status yields an empty string rather than an exception.
            return try {
                payment.getPaymentStatusText(applicationContext)
            } catch (e: InvalidParameterException) {
                ""
            }
        }

    @get:Bindable
    val statusColor: Int
        get() {
            // Uses the same paymentCreated fallback as the amount color when the status has no
            // background color.
            return try {
                JMSUtils.getColorFromResID(applicationContext, payment.getPaymentStatusBackgroundColorResId())
            } catch (e: InvalidParameterException) {
                JMSUtils.getColorFromResID(applicationContext, R.color.paymentCreated)
            }
        }

    @get:Bindable
    val isStatusVisible: Boolean
        get() {
            // Visibility comes from calling the status-text helper and discarding its result. The
            // row is hidden exactly when that call throws, which is also when statusText falls
            // back to an empty string.
            try {
                payment.getPaymentStatusText(applicationContext)
            } catch (e: InvalidParameterException) {
                return false
            }

            return true
        }
}
