package com.bririno.erkit

import android.app.Activity
import android.content.Intent
import android.net.Uri

object EmailUtils {

    /**
     * Will open the most relevant email client with:
     * [mailTo] the receiver email address
     * [subject] the subject of the email
     * [body] the body of the email
     * [intentText] shown to the user when sending the intent
     * [activity] passed in to start the intent
     */
    @JvmStatic
    fun openMailClient(
        mailTo: String,
        subject: String,
        body: String?,
        intentText: String,
        activity: Activity
    ) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle the mailto
        // scheme. Uri.fromParts encodes the address as the scheme-specific part.
        val selectorIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailTo, null))
        selectorIntent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        selectorIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // A null body leaves EXTRA_TEXT unset, so the client opens with an empty body.
        body?.let {
            selectorIntent.putExtra(Intent.EXTRA_TEXT, it)
        }
        // The chooser is always shown, with intentText as its title.
        activity.startActivity(Intent.createChooser(selectorIntent, intentText))
    }
}
