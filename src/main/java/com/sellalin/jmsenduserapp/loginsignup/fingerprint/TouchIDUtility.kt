/*
 * Shows a fingerprint dialog for two flows, enrolling and logging in, and passes the Fingerprint
 * helper's callbacks on to the caller. Each method inflates the same alert layout and sets a
 * localized title and message. Scanning starts through Fingerprint.setupFingerPrint only from the
 * dialog's show listener, so the sensor is armed once the dialog is on screen. In setup, the
 * pending biometricUsernameUpdate and biometricPasswordUpdate in the activity's settings are
 * committed on success and cleared on success or Cancel. use reads no settings and reports the
 * outcome as a Boolean.
 */
package com.sellalin.jmsenduserapp.loginsignup.fingerprint

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.brivemex.common.utils.JWLocalizer

@Suppress("FunctionName")
object TouchIDUtility {

    /**
     * Enrollment flow: the caller must put the pending credentials into settings beforehand,
     * because a successful scan copies them over the stored ones as they are, nulls included.
     */
    fun setup(activity: JMSActivity, completion: (AlertDialog) -> Unit) {
        val settings = activity.settings
        val context: Context = activity

        val builder = AlertDialog.Builder(context)
        val li = activity.layoutInflater
        val view = li.inflate(R.layout.alert_fingerprint_auth, null)
        val tvTitle = view.findViewById<TextView>(R.id.titleFingerprintPopup)
        val tvDescription = view.findViewById<TextView>(R.id.descriptionFingerprintPopup)
        builder.setView(view)

        tvTitle.text = JWLocalizer.get(R.string.login_biometrics_add_title_touchID, context)
        tvDescription.text = JWLocalizer.get(R.string.login_biometrics_add_message_touchID, context)

        builder.setPositiveButton(JWLocalizer.get(R.string.generic_cancel, context)) { dialog, _ ->
            Fingerprint.cancelInstance()
            settings.biometricUsernameUpdate = null
            settings.biometricPasswordUpdate = null
            dialog.dismiss()
        }
        // Back presses and outside taps cannot close the dialog, so the button and the scan
        // callbacks are the only ways out.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.setOnShowListener {

            val fingerprintHandlerCallback = object : FingerprintHandler.Callback {

                override fun onAuthenticated() {
                    Fingerprint.cancelInstance()
                    // The pending pair is copied into the stored credentials before it is cleared;
                    // reversing these steps would store null.
                    settings.biometricUsername = settings.biometricUsernameUpdate
                    settings.biometricPassword = settings.biometricPasswordUpdate
                    settings.biometricUsernameUpdate = null
                    settings.biometricPasswordUpdate = null
                    // The dialog is not dismissed here; it is handed to completion, which decides
                    // when to close it.
                    completion(dialog)
                }

                override fun onCancelComplete() {
                    completion(dialog)
                }

                override fun onError() {
                    // An error only changes the message text; the dialog stays open and completion
                    // is not called.
                    tvDescription.text = JWLocalizer.get(R.string.login_biometrics_error_touchID, activity)
                }
            }

            Fingerprint.setupFingerPrint(activity, fingerprintHandlerCallback)
        }
        dialog.show()
    }

    /**
     * Login flow: completion receives true after a successful scan, and false from Cancel or from
     * the helper's cancel callback.
     */
    fun use(activity: JMSActivity, completion: (Boolean) -> Unit) {
        val context: Context = activity

        val builder = AlertDialog.Builder(context)
        val li = activity.layoutInflater
        val view = li.inflate(R.layout.alert_fingerprint_auth, null)
        val tvTitle = view.findViewById<TextView>(R.id.titleFingerprintPopup)
        val tvDescription = view.findViewById<TextView>(R.id.descriptionFingerprintPopup)
        builder.setView(view)

        tvTitle.text = JWLocalizer.get(R.string.login_biometrics_touchID_login_title, context)
        tvDescription.text = JWLocalizer.get(R.string.login_biometrics_touchID_login_message, context)

        builder.setPositiveButton(JWLocalizer.get(R.string.generic_cancel, context)) { dialog, _ ->
            Fingerprint.cancelInstance()
            dialog.dismiss()
            completion(false)
        }
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.setOnShowListener {

            val fingerprintHandlerCallback = object : FingerprintHandler.Callback {

                override fun onAuthenticated() {
                    dialog.dismiss()
                    completion(true)
                }

                override fun onCancelComplete() {
                    dialog.dismiss()
                    completion(false)
                }

                override fun onError() {
                    tvDescription.text = JWLocalizer.get(R.string.login_biometrics_error_touchID, activity)
                }
            }

            Fingerprint.setupFingerPrint(activity, fingerprintHandlerCallback)
        }
        dialog.show()
    }
}
