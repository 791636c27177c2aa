/*
 * encryptString gets the alias's key through getOrCreateKey, so the first encryption under an
 * alias makes that key. decryptString only looks the key up and returns null while none exists, so
 * a value can be read back only under the alias it was written with. Every call opens the keystore
 * afresh through keyStore(), and no key or cipher is kept between calls.
 */
package com.sellalin.jmsenduserapp.loginsignup.fingerprint

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import timber.log.Timber
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts short strings with an AES key kept in the Android keystore under the given alias, made
 * on first use. The result is Base64 of the 12-byte IV followed by the AES/GCM ciphertext. A null
 * value stays null; a value that cannot be encrypted or decrypted gives null.
 */
class EncryptionTool {

    fun encryptString(alias: String, plain: String?): String? {
        if (plain == null) return null
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(alias))
            val encrypted = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
            // The cipher picks the IV at init, and it is 12 bytes for this GCM key. GCM also adds
            // a 16-byte tag, so "abc" gives 12 + 3 + 16 = 31 bytes, which is 44 Base64 characters.
            Base64.encodeToString(cipher.iv + encrypted, Base64.NO_WRAP)
        } catch (e: GeneralSecurityException) {
            Timber.e(e, "encryptString: %s", alias)
            null
        }
    }

    fun decryptString(alias: String, encrypted: String?): String? {
        if (encrypted == null) return null
        return try {
            val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
            val key = keyStore().getKey(alias, null) as? SecretKey ?: return null
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first IV_LENGTH bytes become the IV. Input shorter than that makes
            // GCMParameterSpec throw IllegalArgumentException, which is caught below together with
            // the Base64 errors.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_LENGTH_BITS, bytes, 0, IV_LENGTH))
            // doFinal checks the tag, so altered bytes or a different key end in
            // AEADBadTagException, a GeneralSecurityException, and the result is null.
            String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH), Charsets.UTF_8)
        } catch (e: GeneralSecurityException) {
            Timber.e(e, "decryptString: %s", alias)
            null
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "decryptString: %s is not Base64", alias)
            null
        }
    }

    /**
     * The Android keystore has to be loaded, with a null parameter, before any key can be read
     * from it.
     */
    private fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

    private fun getOrCreateKey(alias: String): SecretKey {
        (keyStore().getKey(alias, null) as? SecretKey)?.let { return it }
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        keyGenerator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return keyGenerator.generateKey()
    }

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_LENGTH = 12
        const val TAG_LENGTH_BITS = 128
    }
}
