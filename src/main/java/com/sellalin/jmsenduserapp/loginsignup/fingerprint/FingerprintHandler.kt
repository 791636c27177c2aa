package com.sellalin.jmsenduserapp.loginsignup.fingerprint

import androidx.biometric.BiometricPrompt

/**
 * Turns the biometric prompt's results into the app's callback: success, a cancel by the user or
 * the system, or an error (a finger not recognised, a lockout, no hardware...).
 */
class FingerprintHandler(private val callback: Callback) : BiometricPrompt.AuthenticationCallback() {

    interface Callback {
        fun onAuthenticated()
        fun onCancelComplete()
        fun onError()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        callback.onAuthenticated()
    }

    override fun onAuthenticationFailed() {
        callback.onError()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> callback.onCancelComplete()
            else -> callback.onError()
        }
    }
}
