/*
 * Holds a seasonal's auto-recharge settings (threshold, recharge value, enabled flag) for data
 * binding and sends changes to the parking seasonal service. Assigning `seasonal` copies its saved
 * values into the editable fields. The click listeners and text watcher let the view edit those
 * fields through the Listener callbacks. performUpdateAutoRecharge sends all three fields; on
 * success it writes them back into `seasonal` and stores it through the DAO, and on failure it
 * restores the fields from `seasonal`. So `seasonal` holds the last saved state and the fields
 * hold pending edits.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toDBSeasonal
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toSeasonal
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.parking.request.UpdateAutoRechargeRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Currency

class SeasonalAutoRechargeViewModel(val context: Context, actionListener: ViewModelActionListener) :
    JMSViewModel<ViewModelActionListener>(context, actionListener) {
    /**
     * The setter reinitializes every editable field from the new value, so assigning a seasonal
     * discards any pending edits.
     */
    var seasonal: Seasonal? = null
        set(value) {
            field = value
            initValuesAfterSetSeasonal()
            notifyChange()
        }

    private fun initValuesAfterSetSeasonal() {
        // With a null seasonal the fields become 0, 0.0 and false. Each assignment also fires its
        // own setter's notifyChange.
        thresholdsValue = seasonal?.autoRechargeThreshold ?: 0
        rechargeValue = seasonal?.autoRechargeValue ?: 0.0
        isAutoRechargeEnabled = seasonal?.isAutoRechargeEnabled ?: false
        notifyChange()
    }

    /**
     * Pending threshold. It differs from seasonal.autoRechargeThreshold until an update succeeds,
     * and resetToPreviousAll brings the two back in line.
     */
    var thresholdsValue = 0
        set(value) {
            field = value
            notifyChange()
        }

    var rechargeValue: Double = 0.0
        set(value) {
            field = value
            notifyChange()
        }

    var isAutoRechargeEnabled: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Recomputed from thresholdsValue on every read, so it follows the notifyChange fired by that
     * field's setter.
     */
    @get:Bindable
    val thresholdsValueString: String
        get() = thresholdsValue.toString()

    /**
     * Only resetPreviousBalanceThreshold reads this, and it is zeroed there. The value restored is
     * whatever a caller stored here beforehand.
     */
    var previousBalanceThreshold: Int = 0

    // region ------------------------- Listener -------------------------------------
    interface Listener {
        fun editThresholds(currentValue: Int)
        fun editRecharge(currentValue: Double, valuesToChoose: List<String>)
        fun hideShowLoader(show: Boolean)
        fun showMessageAfterUpdateAutoRecharge(
            isSuccess: Boolean,
            message: String
        )
    }
    // endregion ------------------------- Listener -------------------------------------

    // region ------------------------- Real Time validation vars ---------------------
    private var saveThresholdEnable: Boolean = false
    /**
     * Positive button of this dialog is enabled or disabled by the text watcher. While this is
     * null, the watcher only updates the fields.
     */
    var alertDialogBalanceThreshold: AlertDialog? = null

    /**
     * True only when recurring payment settings are enabled and the seasonal has auto-recharge
     * permission. A null seasonal or null settings give false.
     */
    @get:Bindable
    @get:JvmName("getIsSectionAvailable")
    val isSectionAvailable: Boolean
        get() = seasonal?.recurringPaymentSettings?.isEnabled == true
                &&
                seasonal?.isHasAutoRechargePermission == true
    // endregion ------------------------- Real Time validation vars ---------------------

    var listener: Listener? = null

    // region ------------------------- Property getter --------------------------------
    @get:Bindable
    val rechargeValueFormatted: SpannableStringBuilder
        get() = JMSUtils.formatPrice(rechargeValue, seasonalCurrency.toString(), false)

    /**
     * A recharge value of exactly 0.0 counts as not chosen yet, so the prompt shows until a value
     * is picked.
     */
    @get:Bindable
    val selectAValueForRechargeFieldVisible: Boolean
        get() = rechargeValue == 0.0

    /**
     * When seasonalCurrency is null, calling toString() on it yields the text "null", and that
     * text is what formatPrice receives here and in rechargeValueFormatted.
     */
    @get:Bindable
    val thresholdsValueFormatted: SpannableStringBuilder
        get() = JMSUtils.formatPrice(
            thresholdsValue.toDouble(),
            seasonalCurrency.toString(),
            true
        )

    // endregion ------------------------- Property getter --------------------------------
    var changeThresholdsListener: View.OnClickListener

    var changeRechargeListener: View.OnClickListener

    var balanceThresholdNumberTextWatcher: TextWatcher

    /**
     * All three listener properties lack initializers, so each must be assigned in this block.
     */
    init {
        changeThresholdsListener = View.OnClickListener {
            listener?.editThresholds(thresholdsValue)
        }

        changeRechargeListener = View.OnClickListener {
            // Without a network, the no-connection message is shown at once and no request is
            // made.
            if (JMSUtils.isNetworkAvailable()) {
                listener?.hideShowLoader(true)
                // A null seasonal makes the request use an empty id.
                JWServicesFactory.Parking.seasonalService.getSeasonal(seasonal?.jwSeasonalId ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The fetched seasonal is used only to read its rechargeable values. It is
                        // not stored in `seasonal`, so the saved state stays unchanged.
                        val updatedSeasonal = it?.item?.toSeasonal(context)
                        listener?.hideShowLoader(false)
                        updatedSeasonal?.rechargeableValues?.let {
                            // With an empty list the loader is hidden and no editor is opened.
                            if (it.isEmpty()) {
                                // no values to choose from
                                return@subscribe
                            }
                            listener?.editRecharge(rechargeValue, it.map { it.toString() })
                        }
                    },
                        {
                            listener?.hideShowLoader(false)
                            // Network state is checked again here to choose between the
                            // no-connection message and a server or generic error.
                            if (JMSUtils.isNetworkAvailable()) {
                                if (it is ResponseException && !it.jwErrorMessage.isNullOrEmpty()) {
                                    listener?.showMessageAfterUpdateAutoRecharge(
                                        false,
                                        it.jwErrorMessage
                                    )
                                } else {
                                    listener?.showMessageAfterUpdateAutoRecharge(
                                        false,
                                        JWLocalizer.get(
                                            R.string.error_generic_message,
                                            context
                                        )
                                    )
                                }
                            } else {
                                listener?.showMessageAfterUpdateAutoRecharge(
                                    false,
                                    JWLocalizer.get(R.string.error_noNetworkConnection, context)
                                )
                            }
                        })
                // Runs right after subscribing, without waiting for the fetch. With a non-empty
                // cached list, the editor is offered from the cached values and can be offered
                // again when the fetch returns.
                seasonal?.rechargeableValues?.let {
                    if (it.isEmpty()) {
                        // Returns only from the click lambda; the subscription already started
                        // keeps running.
                        return@OnClickListener
                    }
                        listener?.editRecharge(rechargeValue, it.map { it.toString() })

                }
            } else {
                listener?.showMessageAfterUpdateAutoRecharge(
                    false,
                    JWLocalizer.get(R.string.error_noNetworkConnection, context)
                )
            }
        }

        // Parses the whole text as an Int. For example, "25" gives 25, which enables saving, sets
        // thresholdsValue to 25 and enables the positive button. "0" or "-3" disables the button
        // but leaves thresholdsValue unchanged. "" or "abc" throw NumberFormatException, which the
        // catch turns into a disabled button.
        balanceThresholdNumberTextWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                // empty or non-numeric input disables saving
                try {
                    val value = s.toString().toInt()
                    if (value > 0) {
                        saveThresholdEnable = true
                        thresholdsValue = value
                        alertDialogBalanceThreshold?.apply {
                            getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                        }
                        notifyChange()
                    } else {
                        saveThresholdEnable = false
                        alertDialogBalanceThreshold?.apply {
                            getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                        }
                    }
                } catch (ex: Exception) {
                    saveThresholdEnable = false
                    alertDialogBalanceThreshold?.apply {
                        getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                    }
                }
            }
        }
    }

    // region ---------------------------API CALL---------------------------------
    fun switchAutoRechargeEnable(isPressed: Boolean, isChecked: Boolean) {
        // Returns without changes when isPressed is false, so only calls flagged as pressed change
        // the flag and send a request.
        if (!isPressed) return
        isAutoRechargeEnabled = isChecked
        performUpdateAutoRecharge()
    }

    /**
     * Sends the current pending value of all three fields, not only the one just edited.
     */
    fun performUpdateAutoRecharge() {
        listener?.hideShowLoader(true)

        val updateAutoRechargeRequest = UpdateAutoRechargeRequest()

        updateAutoRechargeRequest.autoRechargeEnabled = this.isAutoRechargeEnabled
        updateAutoRechargeRequest.autoRechargeValue = this.rechargeValue
        updateAutoRechargeRequest.autoRechargeThreshold = this.thresholdsValue

        // Requires seasonal to be set, since `!!` throws on null.
        JWServicesFactory.Parking.seasonalService.updateAutoRechargeSettings(seasonal!!.jwSeasonalId, updateAutoRechargeRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {   seasonal?.isAutoRechargeEnabled = isAutoRechargeEnabled
                    // Writing the sent values into seasonal makes them the new saved state that
                    // resetToPreviousAll later falls back to.
                    seasonal?.autoRechargeThreshold = thresholdsValue
                    seasonal?.autoRechargeValue = rechargeValue
                    // Stores the updated seasonal locally so that saved state holds beyond this
                    // view model.
                    DAOFactoryProxy.getSeasonalDAO(context)
                        .insertOrUpdate(seasonal?.toDBSeasonal())
                    listener?.hideShowLoader(false)
                    listener?.showMessageAfterUpdateAutoRecharge(
                        true,
                        message = JWLocalizer.get(
                            R.string.seasonal_renewSettings_autoRecharge_updateSuccess,
                            context
                        )
                    )
                },
                {
                    listener?.hideShowLoader(false)
                    // A non-empty server message is preferred over the localized update-error
                    // text.
                    if (it is ResponseException && !it.jwErrorMessage.isNullOrEmpty()) {
                        listener?.showMessageAfterUpdateAutoRecharge(
                            false,
                            it.jwErrorMessage
                        )
                    } else {
                        listener?.showMessageAfterUpdateAutoRecharge(
                            false,
                            JWLocalizer.get(
                                R.string.seasonal_renewSettings_autoRecharge_updateError,
                                context
                            )
                        )
                    }
                    // Reverts all fields to the last saved values. For example, switching
                    // auto-recharge on and then failing sets isAutoRechargeEnabled back to the
                    // saved false.
                    resetToPreviousAll()
                }
            )
    }

    // endregion ----------------------------- API CALL ---------------------------------
    @get:Bindable
    val seasonalCurrency: Currency?
        get() = if (seasonal?.seasonalStatus?.balance?.currency != null) {
            // Currency.getInstance expects an ISO 4217 code and throws IllegalArgumentException
            // for an unknown one.
            Currency.getInstance(seasonal?.seasonalStatus?.balance?.currency)
        } else null

    @get:Bindable
    val alertSubMessage: String?
        get() = if (seasonal?.seasonalStatus?.balance?.currency != null) {
            // The localized subtitle receives the currency symbol as its format argument. The
            // symbol is null if seasonalCurrency is null.
            JWLocalizer.get(
                R.string.seasonal_renewSettings_autoRecharge_threshold_alertUpdateSubtitle,
                context,
                seasonalCurrency?.symbol
            )
        } else null

    @get:Bindable
    val balanceThresholdMessageHint: String
        get() = JWLocalizer.get(
            R.string.seasonal_renewSettings_autoRecharge_threshold_alertUpdateHint,
            context
        )

    /**
     * Restores the stored threshold, then clears it. A second call without a new store sets the
     * threshold to 0.
     */
    fun resetPreviousBalanceThreshold() {
        thresholdsValue = previousBalanceThreshold
        previousBalanceThreshold = 0
        notifyChange()
    }

    /**
     * Unlike resetPreviousBalanceThreshold, this restores all three fields from the seasonal's
     * saved values and not from previousBalanceThreshold.
     */
    private fun resetToPreviousAll() {
        isAutoRechargeEnabled = seasonal?.isAutoRechargeEnabled ?: false
        thresholdsValue = seasonal?.autoRechargeThreshold ?: 0
        rechargeValue = seasonal?.autoRechargeValue ?: 0.0
        notifyChange()
    }
}
