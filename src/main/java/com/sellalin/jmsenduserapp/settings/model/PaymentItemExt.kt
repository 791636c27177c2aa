/*
 * Extension functions turn a PaymentItem into the text, drawable and colour values shown for a
 * payment, such as the holder and card line, a type image, a signed price and a localized status
 * label. Each function reads only the item's own fields, plus the context where one is passed, so
 * they can be called in any order. The colour and status-text functions throw
 * InvalidParameterException when paymentOperationType is null or a status they do not map.
 * getAmountText instead treats a null status as a charge.
 */
package com.sellalin.jmsenduserapp.settings.model

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.ColorRes

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.Payment
import com.sellalin.jmsenduserapp.model.business.Payment.Status.*
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer

import java.security.InvalidParameterException

fun PaymentItem.getPaymentAndCardText(isPaypal: Boolean): String {

    // A missing name part becomes empty, so name "Ana" with a null surname gives "Ana " with a
    // trailing space.
    val paymentText = ((payerName ?: "") + " " + (payerSurname ?: ""))

    val cardText = if (span != null) ("**** $span") else ""

    // PayPal items leave out the card text. Otherwise span "1234" gives "Ana  **** 1234", and a
    // null span leaves only trailing spaces after the name.
    return if (isPaypal) paymentText else "$paymentText $cardText"
}

fun PaymentItem.getPaymentMethodImageResId(): Int {

    // Any other type, including null, falls back to the generic credit cards image.
    return when (paymentType) {
        PaymentType.PAYPAL -> R.drawable.paypal
        PaymentType.VISA -> R.drawable.visa
        PaymentType.MC -> R.drawable.mastercard
        PaymentType.DISCOVER -> R.drawable.discover
        PaymentType.AMEX -> R.drawable.american_express
        else -> R.drawable.credit_cards
    }
}

fun PaymentItem.getAmountText(): String {

    val priceText = JMSUtils.formatPrice(this.amount?.toDouble(), this.currency).toString()

    // Only a refund gets a plus sign. Every other status, including null, is prefixed with a
    // minus.
    val sign = if (paymentOperationType == Payment.Status.REFUNDED) "+" else "-"

    return "$sign$priceText"
}

/**
 * Refunds use the success colour and every other status uses the warning colour, but a null status
 * throws instead of falling to the default.
 */
@ColorRes
fun PaymentItem.getAmountTextColorResId(): Int =
    when (paymentOperationType ?: throw InvalidParameterException()) {

        Payment.Status.REFUNDED -> R.color.success
        else -> R.color.warning
    }

/**
 * Statuses not listed here, and null, throw InvalidParameterException, so a new Payment.Status
 * value needs its own branch.
 */
@ColorRes
fun PaymentItem.getPaymentStatusBackgroundColorResId(): Int =
    when (paymentOperationType ?: throw InvalidParameterException()) {

        CREATED -> R.color.paymentCreated

        CANCELED, FAILED -> R.color.paymentCanceled

        EXECUTED -> R.color.paymentExecuted

        REFUNDED -> R.color.paymentRefunded

        Payment.Status.VOIDED -> R.color.digitalTicketingDetectedDisabled

        Payment.Status.AUTHORIZED -> R.color.digitalTicketingProcessing

        Payment.Status.CAPTURED -> R.color.primary

        else -> throw InvalidParameterException()
    }

/**
 * An unmapped or null status throws. CANCELED and FAILED get separate labels here, though they
 * share one background colour.
 */
@SuppressLint("WrongConstant")
fun PaymentItem.getPaymentStatusText(context: Context): String =
    when (paymentOperationType ?: throw InvalidParameterException()) {

        CREATED -> JWLocalizer.get(R.string.paymentsHistory_item_status_created, context)

        CANCELED -> JWLocalizer.get(R.string.paymentsHistory_item_status_canceled, context)

        EXECUTED -> JWLocalizer.get(R.string.paymentsHistory_item_status_executed, context)

        REFUNDED -> JWLocalizer.get(R.string.paymentsHistory_item_status_refunded, context)

        FAILED -> JWLocalizer.get(R.string.paymentsHistory_item_status_failed, context)

        Payment.Status.CAPTURED -> JWLocalizer.get(R.string.paymentsHistory_item_status_captured, context)

        Payment.Status.VOIDED -> JWLocalizer.get(R.string.paymentsHistory_item_status_void, context)

        Payment.Status.AUTHORIZED -> JWLocalizer.get(R.string.paymentsHistory_item_status_authorized, context)

        else -> throw InvalidParameterException()
    }
