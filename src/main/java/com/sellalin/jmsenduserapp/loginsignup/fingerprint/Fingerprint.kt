package com.sellalin.jmsenduserapp.loginsignup.fingerprint

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.brivemex.common.utils.JWLocalizer
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

/**
 * Fingerprint (strong biometric) checks of the login. One prompt at a time: a new setup or
 * cancelInstance ends the previous one.
 */
object Fingerprint {

    private var prompt: BiometricPrompt? = null

    /**
     * True when the device has a strong biometric sensor with at least one finger enrolled.
     */
    fun checkFingerPrintAvaiable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS

    fun cancelInstance() {
        prompt?.cancelAuthentication()
        prompt = null
    }

    /**
     * Starts listening for a finger; the result goes to callback on the main thread.
     */
    fun setupFingerPrint(activity: JMSActivity, callback: FingerprintHandler.Callback) {
        cancelInstance()
        val biometricPrompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), FingerprintHandler(callback))
        prompt = biometricPrompt
        biometricPrompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(JWLocalizer.get(R.string.login_biometrics_touchID_login_title, activity))
                .setNegativeButtonText(JWLocalizer.get(R.string.generic_cancel, activity))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        )
    }
}
