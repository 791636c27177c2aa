/*
 * Persists session values in a private SharedPreferences file, storing every value, longs
 * included, as a string and reading missing values back as null.
 */
package com.brivemex.sdk.api.session

import android.content.Context

class JWSessionStorage(context: Context) : JWSessionManager.SessionDataProvider {
    private val fileName = "com.brivemex.sdk.api"
    private val currentVersion = 1L
    private val sharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    /**
     * Read once at construction; with no stored value it is 1, so only a stored 0 triggers the
     * manager's migration.
     */
    val version = getLong("version", currentVersion)!!

    private fun saveString(key: String, value: String?) {
        // commit writes synchronously, so the value is stored before the call returns.
        sharedPreferences.edit().putString(key, value).commit()
    }

    private fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, null) ?: defaultValue
    }

    private fun saveLong(key: String, value: Long?) {
        saveString(key, value?.toString())
    }

    private fun getLong(key: String, defaultValue: Long?): Long? {
        // A stored string that does not parse as a number falls back to defaultValue, the same as
        // an absent key.
        return getString(key, null)?.toLongOrNull() ?: defaultValue
    }

    override val authenticationToken: String?
        get() {
            return getString("authToken", null)
        }

    override val authenticationTokenExpirationTimestampInMillis: Long?
        get() {
            return getLong("authTokenExpirationTimestampInMillis", null)
        }

    override val authenticationRefreshToken: String?
        get() {
            return getString("authRefreshToken", null)
        }

    fun saveAuthentication(
        token: String?,
        refreshToken: String?,
        tokenExpirationTimestampInMillis: Long?,
    ) {
        saveString("authToken", token)
        saveLong("authTokenExpirationTimestampInMillis", tokenExpirationTimestampInMillis)
        saveString("authRefreshToken", refreshToken)
    }

    fun increaseVersion() {
        saveLong("version", version + 1)
    }

    /**
     * Writing null to all three keys makes every getter return null, so checkIfSessionIsExpired
     * then reports false.
     */
    fun clear() {
        saveAuthentication(null, null, null)
    }
}
