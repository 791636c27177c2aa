/*
 * Supplies data-binding values for an informational section about a pass: a tinted icon, a title
 * and a detail text, plus visibility flags, all derived from one Type value and a pass color.
 * Either constructor or resetViewModel sets the type and color, then recomputes the icon, title
 * and details from them. resetViewModel also calls notifyChange so bound views refresh. The
 * visibility getters read type directly, so they follow it with no extra stored state. Clicks go
 * through a listener that forwards the current type to actionListener.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class PassInfoSectionViewModel : BaseObservable {

    /**
     * Defaults to the white-label primary color until a constructor or resetViewModel supplies a
     * pass color, and is used only to tint the icon.
     */
    private var passColor = WLColors.Type.primary.get()
    private var type = Type.NONE

    @get:Bindable
    var icon: Drawable? = null
        private set

    @get:Bindable
    var titleLabel: String? = null
        private set

    @get:Bindable
    var detailsLabel: String? = null
        private set

    /**
     * Type.NONE hides the section and every other type shows it, including
     * SEASONAL_RETRY_TO_CONVERT, which has no icon.
     */
    val isVisible: Boolean
        @Bindable
        get() = type != Type.NONE

    private val onActionButtonClickListener: View.OnClickListener?

    val isActionButtonVisible: Boolean
        @Bindable
        get() {
            // The when covers every enum constant with no else branch, so adding a Type forces a
            // decision here; only the retry case shows the button.
            return when (type) {
                Type.NONE, Type.TICKET_DISPOSED, Type.TICKET_RESTORABLE, Type.SEASONAL_NOT_CONVERTIBLE,
                Type.SEASONAL_RECURRING_PAYMENT_PENDING, Type.SEASONAL_RECURRING_PAYMENT_ERROR -> false
                Type.SEASONAL_RETRY_TO_CONVERT -> true
            }
        }

    var actionListener: ActionListener? = null

    constructor() {
        type = Type.NONE
        icon = null
        detailsLabel = null
        titleLabel = null
        onActionButtonClickListener = null
    }

    /**
     * Context is used only to load the drawable and localized strings during construction and is
     * not stored.
     */
    constructor(type: Type, passColor: Int, context: Context) {
        this.type = type
        this.passColor = passColor
        icon = getIcon(context)
        titleLabel = getTitle(context)
        detailsLabel = getDetails(context)
        onActionButtonClickListener = getOnActionButtonClickListener()
    }

    /**
     * Unlike the constructors, this calls notifyChange, which marks all bindable properties as
     * changed at once, since the private setters send no per-field notifications.
     */
    fun resetViewModel(type: Type, passColor: Int, context: Context) {
        this.type = type
        this.passColor = passColor
        icon = getIcon(context)
        titleLabel = getTitle(context)
        detailsLabel = getDetails(context)
        notifyChange()
    }

    private fun getIcon(context: Context): Drawable? {
        val iconId: Int? = when (type) {
            Type.NONE -> null
            Type.TICKET_DISPOSED, Type.TICKET_RESTORABLE, Type.SEASONAL_NOT_CONVERTIBLE,
            Type.SEASONAL_RECURRING_PAYMENT_PENDING, Type.SEASONAL_RECURRING_PAYMENT_ERROR -> R.drawable.info
            Type.SEASONAL_RETRY_TO_CONVERT -> null
        }
        // mutate gives this drawable its own state, so the color filter does not tint other users
        // of the same resource; SRC_IN keeps the icon's shape and fills it with passColor.
        iconId?.let { id ->
            val icon = JMSUtils.getDrawable(context, id).mutate()
            icon.setColorFilter(passColor, PorterDuff.Mode.SRC_IN)
            return icon
        }
        return null
    }

    private fun getTitle(context: Context): String? {
        return when (type) {
            Type.NONE -> null
            Type.TICKET_DISPOSED -> JWLocalizer.get(R.string.pass_help_disposedTicket_title, context)
            Type.TICKET_RESTORABLE -> JWLocalizer.get(R.string.pass_help_restorableTicket_title, context)
            Type.SEASONAL_NOT_CONVERTIBLE -> JWLocalizer.get(R.string.pass_help_seasonalNotConvertible_title, context)
            Type.SEASONAL_RETRY_TO_CONVERT -> JWLocalizer.get(R.string.pass_help_retryToConvertSeasonal_title, context)
            Type.SEASONAL_RECURRING_PAYMENT_PENDING -> JWLocalizer.get(R.string.pass_help_seasonalRecurringPaymentPending_title, context)
            Type.SEASONAL_RECURRING_PAYMENT_ERROR -> JWLocalizer.get(R.string.pass_help_seasonalRecurringPaymentError_title, context)
        }
    }

    private fun getDetails(context: Context): String? {
        return when (type) {
            Type.NONE -> null
            Type.TICKET_DISPOSED -> JWLocalizer.get(R.string.pass_help_disposedTicket_details, context)
            Type.TICKET_RESTORABLE -> JWLocalizer.get(R.string.pass_help_restorableTicket_details, context)
            Type.SEASONAL_NOT_CONVERTIBLE -> JWLocalizer.get(R.string.pass_help_seasonalNotConvertible_details, context)
            Type.SEASONAL_RETRY_TO_CONVERT -> JWLocalizer.get(R.string.pass_help_retryToConvertSeasonal_details, context)
            Type.SEASONAL_RECURRING_PAYMENT_PENDING -> JWLocalizer.get(R.string.pass_help_seasonalRecurringPaymentPending_details, context)
            Type.SEASONAL_RECURRING_PAYMENT_ERROR -> JWLocalizer.get(R.string.pass_help_seasonalRecurringPaymentError_details, context)
        }
    }

    /**
     * The returned listener reads type and actionListener when clicked, not when created, so it
     * stays correct after resetViewModel; if no actionListener is set, the click does nothing.
     */
    fun getOnActionButtonClickListener(): View.OnClickListener {
        return View.OnClickListener {
            actionListener?.onRetry(type)
        }
    }

    /**
     * Receives the type that was current at click time.
     */
    interface ActionListener {
        fun onRetry(action: Type)
    }

    enum class Type {
        NONE,
        TICKET_DISPOSED,
        TICKET_RESTORABLE,
        SEASONAL_NOT_CONVERTIBLE,
        SEASONAL_RETRY_TO_CONVERT,
        SEASONAL_RECURRING_PAYMENT_PENDING,
        SEASONAL_RECURRING_PAYMENT_ERROR
    }
}
