/*
 * Saves a username and password encrypted with an AES/CBC key kept in the Android keystore, and
 * decrypts them again after a later biometric check. `setup(context)` must run first so the
 * settings store exists. When storing, a fresh key encrypts the JSON form of the credentials
 * inside the prompt's success callback, and the ciphertext, IV and username are saved as Base64 or
 * plain strings. When retrieving, those strings are read back, a decrypting cipher is set up with
 * the saved IV, and the parsed credentials go to the caller. Both paths go through the private
 * `setup`, which checks biometric availability, shows or hides an optional button, and opens a
 * `BiometricPrompt` bound to the prepared cipher.
 */
package com.brivemex.common.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.view.View
import android.widget.Button
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.brivemex.common.R
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import timber.log.Timber

/**
 * All state is shared across callers, since this is a single object and `settings` is assigned
 * only by `setup(context)`.
 */
object JWBiometricManager {
    private val gson = Gson()

    /**
     * Gson turns this into JSON before encryption and parses it back after decryption, so the
     * property names act as the JSON keys.
     */
    data class Credentials(val username: String, val password: String)

    /**
     * Three stored entries: the username in plain text, the Base64 ciphertext of the credentials,
     * and the Base64 IV needed to decrypt it.
     */
    private enum class SettingsKey {
        biometricUsername, biometricCredentials, iv
    }

    /**
     * The alias of the keystore entry. Each store generates a new key under this same alias, which
     * replaces the previous one, so earlier ciphertext can no longer be decrypted.
     */
    private val KEY_NAME = "bio-key"
    /**
     * Reading this before `setup(context)` has run throws `UninitializedPropertyAccessException`.
     */
    private lateinit var settings: JWSettings

    /**
     * Call this once before any other public method here, because every other path reads or writes
     * `settings`.
     */
    fun setup(context: Context) {
        settings = JWSettings(context)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        }
    }

    fun setupForStoreCredentials(fragment: Fragment,
                                 credentialsToStore: Credentials,
                                 onStored: (Boolean) -> Unit) {
        // No button is passed, so the prompt opens at once if biometrics are ready; otherwise
        // `onStored(false)` follows. The key is generated only when the prompt is about to open.
        // Encrypt mode is set up without an IV, so the cipher chooses one itself, and it is read
        // back after `doFinal` and saved.
        setup(fragment, null,
                prepareCipher = { cipher ->
                    generateSecretKey()
                    cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
                },
                onAuthenticationSucceed = { authenticationResult ->
                    val cipher = authenticationResult.cryptoObject?.cipher

                    if (cipher == null) {
                        // The prompt succeeded without returning a cipher, so nothing is saved.
                        onStored.invoke(false)
                        return@setup
                    }

                    val jsonCredentials = gson.toJson(credentialsToStore)
                    val encryptedJsonCredentialsBytes = cipher.doFinal(jsonCredentials.toByteArray(Charset.defaultCharset()))
                    val encryptedJsonCredentialsStr = Base64.encodeToString(encryptedJsonCredentialsBytes, Base64.DEFAULT)

                    settings.setString(SettingsKey.biometricUsername, credentialsToStore.username)
                    settings.setString(SettingsKey.biometricCredentials, encryptedJsonCredentialsStr)

                    val ivBytes = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
                    val ivStr = Base64.encodeToString(ivBytes, Base64.DEFAULT)
                    settings.setString(SettingsKey.iv, ivStr)

                    onStored.invoke(true)
                },
                onAuthenticationFailed = {
                    onStored.invoke(false)
                }
        )
    }

    /**
     * The button is shown only when saved ciphertext exists and biometrics are usable. Its click
     * opens the prompt, and a successful decrypt hands the credentials to
     * `onCredentialsRetrieved`.
     */
    fun setupForRetrieveCredentials(fragment: Fragment,
                                    button: Button,
                                    onCredentialsRetrieved: (Credentials) -> Unit) {
        // This test needs only the ciphertext, so a missing IV would surface later as an exception
        // caught around the click.
        val encryptedJsonCredentials = settings.getString(SettingsKey.biometricCredentials)
        if (encryptedJsonCredentials == null) {
            button.visibility = View.GONE
            return
        }
        setup(
                fragment, button,
                { cipher ->
                    val encodedIv = settings.getString(SettingsKey.iv)
                    // CBC decryption needs the same IV that encryption produced, or the first
                    // block comes out wrong.
                    val ivBytes = Base64.decode(encodedIv, Base64.DEFAULT)

                    // After a new biometric enrollment, the key created with
                    // `setInvalidatedByBiometricEnrollment(true)` is invalidated and this init
                    // throws. The click listener catches that and calls the empty failure handler,
                    // so the user sees no result.
                    cipher.init(Cipher.DECRYPT_MODE,
                            getSecretKey(),
                            IvParameterSpec(ivBytes)
                    )
                },
                { authenticationResult ->
                    val biometricCipher = authenticationResult.cryptoObject?.cipher ?: return@setup
                    // A wrong key or IV usually shows up here as a padding error. It is logged,
                    // and the caller is not called back.
                    val decryptedJsonCredentials = try {
                        biometricCipher.doFinal(
                                Base64.decode(encryptedJsonCredentials, Base64.DEFAULT))
                    } catch (e: Exception) {
                        Timber.e(e)
                        return@setup
                    }
                    // The default charset matches the one used to encode the JSON in the store
                    // path.
                    val credentials = gson.fromJson(String(decryptedJsonCredentials, Charset.defaultCharset()),
                            Credentials::class.java)
                    onCredentialsRetrieved.invoke(credentials)
                },
                onAuthenticationFailed = {}
        )
    }

    /**
     * Either wires `button` to open the prompt or, with no button, opens the prompt at once. When
     * biometrics are unavailable, it hides the button or reports failure.
     */
    private fun setup(
            fragment: Fragment,
            button: Button?,
            prepareCipher: (Cipher) -> Unit,
            onAuthenticationSucceed: (BiometricPrompt.AuthenticationResult) -> Unit,
            onAuthenticationFailed: () -> Unit
    ) {
        // This only covers work done during setup. The click listeners run later, outside it; the
        // one that opens the prompt catches its own errors.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // A fragment that is not attached has no context. In that case the method returns
                // without hiding the button or calling any callback.
                val context = fragment.context ?: return
                button?.text = JWLocalizer.get(R.string.biometric_button, context)
                val biometricManager = BiometricManager.from(context)
                // `BIOMETRIC_ERROR_NONE_ENROLLED` offers enrollment, `BIOMETRIC_SUCCESS` prepares
                // the prompt, and every other result counts as unavailable.
                when (biometricManager.canAuthenticate()) {
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        if (button != null) {
                            button.visibility = View.VISIBLE
                            button.setOnClickListener {
                                AlertDialog.Builder(context)
                                        .setTitle(JWLocalizer.get(R.string.biometric_enroll_title, context))
                                        .setMessage(JWLocalizer.get(R.string.biometric_enroll_message, context))
                                        .setPositiveButton(JWLocalizer.get(R.string.biometric_enroll_ok, context)) { dialog, _ ->
                                            val enrollIntent = Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                                            // This opens the system fingerprint enrollment screen.
                                            // The caller is not notified afterwards, so a later
                                            // retry needs another click.
                                            fragment.startActivity(enrollIntent)
                                            dialog.dismiss()
                                        }.setNegativeButton(JWLocalizer.get(R.string.biometric_enroll_cancel, context)) { dialog, _ ->
                                            dialog.dismiss()
                                        }.create().show()
                            }
                        } else {
                            // With no button there is nowhere to offer enrollment, so the attempt
                            // fails immediately.
                            onAuthenticationFailed.invoke()
                        }
                    }

                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        // Prompt callbacks run on the main thread, so the success handlers can
                        // touch UI and settings directly.
                        val executor = ContextCompat.getMainExecutor(context)

                        // 1. Instantiate BiometricPrompt
                        val biometricPrompt = BiometricPrompt(
                                fragment,
                                executor,
                                object : BiometricPrompt.AuthenticationCallback() {
                                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                                        super.onAuthenticationError(errorCode, errString)
                                        // Only a press of the negative button calls the failure
                                        // handler. Other error codes, such as lockout or
                                        // cancellation, reach no callback.
                                        when (errorCode) {
                                            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                                                onAuthenticationFailed.invoke()
                                            }
                                        }
                                    }

                                    // The result carries the `CryptoObject`, whose cipher is now
                                    // unlocked for a single `doFinal`.
                                    override fun onAuthenticationSucceeded(authenticationResult: BiometricPrompt.AuthenticationResult) {
                                        super.onAuthenticationSucceeded(authenticationResult)
                                        onAuthenticationSucceed.invoke(authenticationResult)
                                    }
                                })

                        // 2. Prepare prompt
                        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                                .setTitle(JWLocalizer.get(R.string.biometric_prompt_title, context))
                                .setSubtitle(JWLocalizer.get(R.string.biometric_prompt_message, context))
                                .setNegativeButtonText(JWLocalizer.get(R.string.biometric_prompt_cancel, context))
                                .build()

                        // 3. Launch biometric dialog
                        val authenticate = {
                            val cipher = getCipher()
                            prepareCipher(cipher)
                            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
                        }
                        // The cipher is created and prepared again on each click, so every attempt
                        // starts from a fresh `init`.
                        if (button != null) {
                            button.visibility = View.VISIBLE
                            button.setOnClickListener {
                                try {
                                    authenticate()
                                } catch (e: Exception) {
                                    Timber.e(e)
                                    onAuthenticationFailed.invoke()
                                }
                            }
                        } else {
                            // Without a button, exceptions from preparing the cipher are caught by
                            // the outer `try`, which then reports failure.
                            authenticate()
                        }
                    }
                    else -> {
                        // This covers results such as missing or unavailable hardware.
                        if (button != null) {
                            button.visibility = View.GONE
                        } else {
                            onAuthenticationFailed.invoke()
                        }
                    }
                }
            } else {
                // Below API 28, biometric login is not offered at all.
                if (button != null) {
                    button.visibility = View.GONE
                } else {
                    onAuthenticationFailed.invoke()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            onAuthenticationFailed.invoke()
        }
    }

    /**
     * This is true only when the given username equals the one saved at store time. It is false
     * for a non-null name when nothing is saved.
     */
    fun isBiometricLoginEnabled(username: String): Boolean {
        return username == settings.getString(SettingsKey.biometricUsername)
    }

    /**
     * Only the owner of the saved login can clear it. The IV entry and the keystore key remain,
     * but retrieval then hides the button because no ciphertext is left.
     */
    fun resetBiometricLogin(username: String) {
        if (!isBiometricLoginEnabled(username)) {
            return
        }
        settings.setString(SettingsKey.biometricUsername, null)
        settings.setString(SettingsKey.biometricCredentials, null)
    }

    /**
     * Without a validity duration, `setUserAuthenticationRequired(true)` makes each use of the key
     * need a fresh biometric check. That is why the cipher is unlocked through the prompt.
     */
    private fun generateSecretKey() {
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                // Invalidate the keys if the user has registered a new biometric
                // credential, such as a new fingerprint.
                .setInvalidatedByBiometricEnrollment(true)
                .build()

        // The key is created inside the Android keystore under `KEY_NAME`, and the app never holds
        // its raw bytes.
        val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(keyGenParameterSpec)
        keyGenerator.generateKey()
    }

    // Get secret key
    private fun getSecretKey(): SecretKey {
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android keystore must be loaded, with no input stream, before entries can be read.
        keyStore.load(null)
        // If no key exists under the alias, `getKey` returns null and this cast throws. The
        // caller's `try` blocks catch it.
        return keyStore.getKey(KEY_NAME, null) as SecretKey
    }

    // Get cipher instance
    private fun getCipher(): Cipher {
        // Builds "AES/CBC/PKCS7Padding", which must match the block mode and padding allowed when
        // the key was generated, or `init` fails.
        return Cipher.getInstance(
                "${KeyProperties.KEY_ALGORITHM_AES}/" +
                        "${KeyProperties.BLOCK_MODE_CBC}/" +
                        KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
    }
}
