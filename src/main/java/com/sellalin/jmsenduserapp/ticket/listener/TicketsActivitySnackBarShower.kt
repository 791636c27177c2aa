/*
 * Shows a no-network snackbar on a passes screen held in a shared mutable reference. It does
 * nothing when no screen is set or the network is available.
 */
package com.sellalin.jmsenduserapp.ticket.listener

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.whitelabel.model.style.WLColors

object TicketsActivitySnackBarShower {

    var passesActivity: PassesActivity? = null

    fun showSnackbarIfNoInternetAccess() {

        if (passesActivity != null && !JMSUtils.isNetworkAvailable()) {

            // The catch covers the posting call, and covers the block as well only when already on
            // the UI thread, where runOnUiThread runs it at once.
            try{
                passesActivity?.runOnUiThread {
                    // The reference is read again inside the posted block because it may have been
                    // cleared before the block runs.
                    val activity = passesActivity ?: return@runOnUiThread
                    val noInternetAccess = (activity as JMSActivity).createSnackbar(
                        R.string.error_noNetworkConnection,
                        R.string.generic_ok,
                        WLColors.Type.primaryDark.get(),
                        WLColors.Type.light.get(),
                        null
                    )
                    (activity as JMSActivity).showSnackbar(noInternetAccess)

                }

            }catch (exc: Exception){
                // Failing to show the snackbar is ignored
            }
        }
    }
}
