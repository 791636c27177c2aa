/*
 * Registers and clears the push token of the Firebase app that JPFirebase set up for the saved
 * region and environment. register fetches the token asynchronously and sends it to the
 * notifications service only when it differs from the stored one. unregister clears that stored
 * value and deletes the token on a background thread.
 */
package com.sellalin.jmsenduserapp.utils.firebase

import android.content.Context

import com.sellalin.jmsenduserapp.utils.Settings
import com.google.firebase.iid.FirebaseInstanceId
import com.brivemex.sdk.api.JWServicesFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

object JPFirebaseAsyncTasks {

    /**
     * A method that retrieves firebase token and register it on JW
     *
     * @param context   A [android.content.Context] object.
     */
    fun register(context: Context) {
        val settings = Settings.get(context)
        val firebaseApp = JPFirebase.getFirebaseApp(context)
        FirebaseInstanceId.getInstance(firebaseApp).instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.d(task.exception, "FirebaseInstanceID get toke failed.")
                return@addOnCompleteListener
            }

            val token = task.result?.token
            Timber.d("FirebaseInstanceID get token: %s", token)
            // Nothing is sent when settings hold no user or the token matches the last registered
            // one, so repeated register calls with an unchanged token do nothing.
            if (token != null && settings.user != null && token != settings.lastFCMRegisteredToken) {
                Timber.d("Registering FirebaseInstanceID token on JW: %s", token)
                JWServicesFactory.getNotificationsService().register(token, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer {
                            // The token is stored only after the server call succeeds, so a failed
                            // registration is tried again on the next register call.
                            settings.lastFCMRegisteredToken = token
                        },
                        Consumer {
                            Timber.e(it, "Failed registering FirebaseInstanceID token on JW.")
                        }
                    )
            }
        }
    }

    /**
     * A method that clears the last firebase token
     *
     * @param context   The application context.
     */
    fun unregister(context: Context) {
        Thread(Runnable {
            try {
                val settings = Settings.get(context)
                // This is cleared first, so the next register sends the token again even if the
                // deletion below fails.
                settings.lastFCMRegisteredToken = null
                val firebaseApp = JPFirebase.getFirebaseApp(context)
                // Without a sender id no token can be deleted, so the thread ends after only
                // clearing the stored value.
                val senderId = firebaseApp.options.gcmSenderId ?: return@Runnable
                val scope = "FCM"
                FirebaseInstanceId.getInstance(firebaseApp).deleteToken(senderId, scope)
            } catch (e: Exception) {
                Timber.e(e, "clearing FirebaseInstanceID token on JW.")
            }
        }).start()
    }

}
