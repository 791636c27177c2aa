package com.brivemex.sdk.api

/**
 * Logging used by the realtime (websoket) classes; writes to android.util.Log.
 */
object Log {
    fun d(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }

    fun e(tag: String, msg: String, t: Throwable) {
        android.util.Log.e(tag, msg, t)
    }
}
