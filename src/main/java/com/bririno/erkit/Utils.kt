package com.bririno.erkit

import android.content.Context
import android.content.Intent
import android.net.Uri

object Utils {

    /**
     * Opens this app's page in the store. The context may be the application context, so the store
     * starts in a new task.
     */
    @JvmStatic
    fun openStore(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
