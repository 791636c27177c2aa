/*
 * Binds a list of payment items into one section of a sectioned RecyclerView: a header showing a
 * month and year, then one row per payment. The library asks for the item count and creates
 * holders through getItemViewHolder and getHeaderViewHolder. It then calls the bind methods with
 * positions inside this section. Each row field is filled inside its own try block, so a payment
 * with missing or inconsistent data hides only the affected view rather than failing the whole
 * row. Holders cache their child views once, so binding does no view lookups.
 */
package com.sellalin.jmsenduserapp.settings.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView
import com.sellalin.jmsenduserapp.common.view.components.RoundedTextView
import com.sellalin.jmsenduserapp.model.business.JMSDate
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
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection
import java.security.InvalidParameterException
import org.joda.time.DateTimeZone

class PaymentsSection(
    val payments: List<PaymentItem> = mutableListOf<PaymentItem>(),
    sectionParameters: SectionParameters
) : StatelessSection(sectionParameters) {

    override fun getContentItemsTotal(): Int = payments.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is relative to this section, so it indexes payments directly.
        val payment: PaymentItem = payments[position]
        // Only item holders created by getItemViewHolder are filled; any other holder type is left
        // untouched.
        if (holder is PaymentItemViewHolder) {
            val context: Context = holder.container.context
            // PayPal payments are flagged separately so the payer-and-card text can be built
            // differently for them.
            holder.payerAndCardTextView.text = payment.getPaymentAndCardText(
                isPaypal = payment.paymentType == PaymentType.PAYPAL
            )
            // Each field sets VISIBLE on success because holders are recycled and may still be
            // hidden from an earlier payment. INVISIBLE keeps the view's space, so the row layout
            // does not shift.
            with(holder.amountTextView) {
                try {
                    setTextColor(
                        JMSUtils.getColorFromResID(
                            context,
                            payment.getAmountTextColorResId()
                        )
                    )
                    text = payment.getAmountText()
                    visibility = View.VISIBLE
                } catch (incoherence: InvalidParameterException) {
                    visibility = View.INVISIBLE
                }
            }
            with(holder.paymentStatusRoundedTextView) {
                try {
                    setBackgroundColor(
                        JMSUtils.getColorFromResID(
                            context,
                            payment.getPaymentStatusBackgroundColorResId()
                        )
                    )
                    setText(payment.getPaymentStatusText(context))
                    setTextSize(R.dimen.text_size_xsmall)
                    visibility = View.VISIBLE
                } catch (incoherence: InvalidParameterException) {
                    visibility = View.INVISIBLE
                }
            }
            with(holder.paymentDateTextView) {
                try {
                    // capitalize upper-cases only the first character of the formatted date.
                    text = getPaymentDateText(payment.dateTime, context).capitalize()
                    visibility = View.VISIBLE
                } catch (incoherence: InvalidParameterException) {
                    visibility = View.INVISIBLE
                }
            }
            with(holder.paymentMethodImageView) {
                try {
                    setBackgroundResource(payment.getPaymentMethodImageResId())
                    visibility = View.VISIBLE
                } catch (e: Exception) {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder =
        PaymentsSection.PaymentItemViewHolder(view)

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder =
        PaymentsSection.PaymentHeaderViewHolder(view)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is PaymentHeaderViewHolder) {
            // The header shows the first payment's date as month and year, upper-cased, so
            // payments must hold at least one item whose date is set.
            holder.headerTextView.text =
                getHeaderText(payments[0].dateTime, holder.container.context)
                    .toUpperCase()
        }
    }

    // Throws InvalidParameterException when no date is set, so the caller hides the view.
    private fun getPaymentDateText(dateTime: JMSDate?, context: Context) =
        dateTime?.let {
            // The date is converted from UTC to the device's default time zone before it is
            // formatted with the generic date pattern.
            DateFormatterUtil.getDateFormattedWithLocale(
                context,
                R.string.generic_format_date,
                dateTime.toJodaUTCDateTime(),
                DateTimeZone.getDefault()
            )
        } ?: throw InvalidParameterException()

    /**
     * Uses the same null handling as getPaymentDateText, but formats month and year and passes no
     * explicit time zone.
     */
    private fun getHeaderText(dateTime: JMSDate?, context: Context) =
        dateTime?.let {
            DateFormatterUtil.getDateFormattedWithLocale(
                context,
                R.string.generic_format_monthYear,
                it.toJodaUTCDateTime()
            )
        } ?: throw InvalidParameterException()

    /**
     * Looks up each child view once at creation, so binding only assigns values.
     */
    class PaymentItemViewHolder(val container: View) : RecyclerView.ViewHolder(container) {
        val paymentMethodImageView: ImageView = container.findViewById(R.id.payment_method_image)
        val paymentDateTextView: JMSTextView = container.findViewById(R.id.text_view_date)
        val paymentStatusRoundedTextView: RoundedTextView =
            container.findViewById(R.id.payment_status)
        val amountTextView: JMSTextView = container.findViewById(R.id.text_view_amount)
        val payerAndCardTextView: JMSTextView = container.findViewById(R.id.text_view_payer_and_card)
    }

    /**
     * Exposes the single text view that onBindHeaderViewHolder fills.
     */
    class PaymentHeaderViewHolder(val container: View) : RecyclerView.ViewHolder(container) {
        val headerTextView: JMSTextView = container.findViewById(R.id.text_view_header)
    }
}
