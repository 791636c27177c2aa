package com.sellalin.jmsenduserapp.utils.firebase

import android.content.Context

import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.utils.Settings
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.brivemex.common.whitelabel.JWWhiteLabel
import com.brivemex.sdk.api.JWSdkEnvironment

import timber.log.Timber

/**
 * A class that manages the firebase related setup, reading the firebase parameters
 * from JWWhiteLabel.setup according to the selected region and environment.
 *
 */
object JPFirebase {

    // ********************************
    // Public API
    // ********************************

    /**
     * Sets up the specific firebase app according to settings. Initializes the default firebase
     * app and creates the app named after the selected region and environment.
     *
     * @param application   The application.
     */
    fun setup(application: JMSApplication) {
        // The default app is always initialized, even when the named app below cannot be
        // configured.
        FirebaseApp.initializeApp(application)

        JWWhiteLabel.setup.externalServices?.let { externalServices ->
            val settings = Settings.get(application)
            // With no region, environment or credential, setup returns without creating the named
            // app, and getFirebaseApp then finds no app with that name.
            val region = settings.region ?: return
            val environment = settings.environment ?: return
            val builder = FirebaseOptions.Builder()
            when (environment) {
                // PROD and BETA share the production credentials; every other environment uses
                // staging.
                JWSdkEnvironment.Environment.PROD, JWSdkEnvironment.Environment.BETA -> {
                    builder.setProjectId(externalServices.firebaseProjectIdProd ?: return)
                        .setGcmSenderId(externalServices.firebaseCMSenderIdProd ?: return)
                        .setApiKey(externalServices.firebaseApiKeyProd ?: return)
                        .setApplicationId(externalServices.firebaseAppIdProd ?: return)
                }
                else -> {
                    builder.setProjectId(externalServices.firebaseProjectIdStaging ?: return)
                        .setGcmSenderId(externalServices.firebaseCMSenderIdStaging ?: return)
                        .setApiKey(externalServices.firebaseApiKeyStaging ?: return)
                        .setApplicationId(externalServices.firebaseAppIdStaging ?: return)
                }
            }
            val options = builder.build()
            // Gives the form "<region>-<environment>"; getFirebaseApp must build the same string
            // to find this app.
            val name = "${region.name}-${environment.name}"
            // Firebase rejects a second app with the same name, so the check lets setup run more
            // than once.
            if (FirebaseApp.getApps(application).firstOrNull { it.name == name } == null) {
                FirebaseApp.initializeApp(application, options, name)
            }

            // Reads the instance id through the named app to check that it resolves.
            Timber.d("FirebaseInstanceID get id: %s", getInstanceId(application))
        }
    }

    /**
     * A method that returns the firebase instance ID.
     *
     * @param context   The context.
     * @return          The string representing the firebase instance id
     */
    fun getInstanceId(context: Context): String = FirebaseInstanceId.getInstance(getFirebaseApp(context)).id

    /**
     * A method that returns the firebase app we configured during [JPFirebase.setup].
     *
     * @param context   The context.
     * @return          The [FirebaseApp] object
     */
    fun getFirebaseApp(context: Context): FirebaseApp {
        val settings = Settings.get(context)
        val firebaseApp = FirebaseApp.getInstance("${settings.region}-${settings.environment}")

        return firebaseApp
    }

}
