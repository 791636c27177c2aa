/*
 * Backs one row of the blue badge request history by turning a BlueBadgeRequest into bindable
 * texts and a status color, and lets the user switch the request on or off. A request with more
 * than one parking is shown as multisite: it uses localized title and description texts instead of
 * the first parking's data, and only such rows pass card clicks to the listener. Toggling the
 * switch writes the new value into item first and then sends it to the user service. On failure
 * the value is flipped back and bindings are refreshed.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context
import android.view.View
import android.widget.CompoundButton

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.BlueBadgeRequest
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeHistoryItemListener
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.user.request.BlueBadgeBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BlueBadgeHistoryItemViewModel(
    context: Context,
    actionListener: BlueBadgeHistoryItemListener,
    val item: BlueBadgeRequest
) : JMSViewModel<BlueBadgeHistoryItemListener>(context, actionListener) {

    /**
     * Single-site rows ignore taps, while multisite rows hand the whole parking list to the
     * listener.
     */
    val cardOnClick = View.OnClickListener {
        if(isMultiSite) actionListener.onItemClick(item.parkings)
    }

    val parkingName: String
        @Bindable get() {
            return if (!isMultiSite) {
                // For a single site this is the first parking's name, or "N/A" when the list is
                // null or empty; the address below follows the same rule.
                item.parkings?.getOrNull(0)?.name ?: "N/A"
            } else {
                JWLocalizer.get(R.string.blueBadgeHistory_multiSite_title, context)
            }
        }

    val parkingAddress: String
        @Bindable get() {
            return if (!isMultiSite) {
                item.parkings?.getOrNull(0)?.address ?: "N/A"
            } else {
                JWLocalizer.get(R.string.blueBadgeHistory_multiSite_description, context)
            }
        }


    val isMultiSite: Boolean
        /**
         * True only for two or more parkings. A null list counts as single site, so zero or one
         * parking gives false.
         */
        @Bindable get() = item.parkings?.let { it.size > 1 } ?: false

    val serviceColor: Int
        @Bindable get() {
            // Any status other than the three handled here falls back to the white-label primary
            // color.
            return when (item.status) {
                BlueBadgeRequest.StatusRequest.ACCEPTED -> JMSUtils.getColorFromResID(context,R.color.primary)
                BlueBadgeRequest.StatusRequest.PENDING -> JMSUtils.getColorFromResID(context,R.color.warning)
                BlueBadgeRequest.StatusRequest.DECLINED -> JMSUtils.getColorFromResID(context,R.color.error)
                else -> WLColors.Type.primary.get()
            }
        }

    val statusText: String get() {
            return when (item.status) {
                BlueBadgeRequest.StatusRequest.ACCEPTED -> JWLocalizer.get(R.string.blueBadgeHistory_status_acceppted, context)
                BlueBadgeRequest.StatusRequest.PENDING -> JWLocalizer.get(R.string.blueBadgeHistory_status_pending, context)
                BlueBadgeRequest.StatusRequest.DECLINED -> JWLocalizer.get(R.string.blueBadgeHistory_status_declined, context)
                else -> "N/A"
            }
    }

    val dateExpiration: String
        /**
         * The raw toString() of requestTimestamp, with no date formatting.
         */
        @Bindable get() = item.requestTimestamp.toString()

    fun switchEnableChangeListener(switchButton: CompoundButton, isPressed: Boolean){

        // Returns early unless isPressed is true, so such calls change nothing and send no
        // request.
        if(!isPressed) return

        // The item is updated before the request so the bound switch keeps the new state while
        // waiting; the failure handler undoes this.
        item.enabled = switchButton.isChecked
        updateBlueBadge()
        notifyChange()
    }

    private fun updateBlueBadge(){
        // Without an id, no request is made and no progress dialog is shown.
        val id = item.id ?: return

        val body = BlueBadgeBody()
        body.enabled = item.enabled

            (context as JMSActivity).showProgressDialog()

        JWServicesFactory.userService.updateBlueBadgeRequest(id, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (context as JMSActivity).hideProgressDialog()
                (context as JMSActivity).showOkAlertDialog(
                    JWLocalizer.get(R.string.blueBadgeHistory_updateSuccess, context),
                    JWLocalizer.get(R.string.generic_success, context)
                )


            }, {
                (context as JMSActivity).hideProgressDialog()

                // A ResponseException carrying jwErrorMessage shows that message; any other
                // failure shows the generic localized error text.
                if(it is ResponseException){
                    if(it.jwErrorMessage != null) (context as JMSActivity).showOkAlertDialog(
                        it.jwErrorMessage,
                        JWLocalizer.get(R.string.generic_error, context)
                    )
                     else (context as JMSActivity).showOkAlertDialog(
                        JWLocalizer.get(R.string.error_generic_message, context),
                        JWLocalizer.get(R.string.generic_error, context)
                    )
                }
                else (context as JMSActivity).showOkAlertDialog(
                    JWLocalizer.get(R.string.error_generic_message, context),
                    JWLocalizer.get(R.string.generic_error, context)
                )

                // The update failed: restore the previous switch state
                item.enabled = !item.enabled
                notifyChange()
            })
    }

    val isSwitchButtonEnable: Boolean
        /**
         * Bound to the switch's checked state, and re-read from item.enabled after each
         * notifyChange.
         */
        @Bindable get() = item.enabled
}
