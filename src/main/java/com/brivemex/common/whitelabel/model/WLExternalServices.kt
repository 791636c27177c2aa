/*
 * Holds the third-party sign-in credentials and two sets of Firebase values. Each provider's
 * enabled flag is worked out on every read from whether its credentials are non-null, so there is
 * no stored switch to keep in step with them. Only null is checked, so an empty string still
 * counts as set.
 */
package com.brivemex.common.whitelabel.model

import java.io.Serializable

class WLExternalServices : Serializable {

    var facebookAppId: String? = null
        private set

    //facebook is enabled if Facebook App Id is set
    val isFacebookEnabled: Boolean
        get() = facebookAppId != null

    var twitterConsumerKey: String? = null
        private set

    var twitterSecretKey: String? = null
        private set

    //twitter is enabled if both Twitter Consumer key and secret are set
    //in case only one is set, twitter is disabled
    val isTwitterEnabled: Boolean
        get() = twitterConsumerKey != null && twitterSecretKey != null

    var linkedinClientId: String? = null
        private set

    var linkedinClientSecret: String? = null
        private set

    var linkedinRedirectUrl: String? = null
        private set

    /**
     * LinkedIn needs all three values. For example, if the id and secret are set but the redirect
     * URL is null, this returns false.
     */
    val isLinkedinEnabled: Boolean
        get() = linkedinClientId != null && linkedinClientSecret != null && linkedinRedirectUrl != null

    var googleClientId: String? = null
        private set

    /**
     * Google and Apple each need a single value, unlike Twitter and LinkedIn.
     */
    val isGoogleEnabled: Boolean
        get() = googleClientId != null

    var appleServiceId: String? = null
        private set

    val isAppleEnabled: Boolean
        get() = appleServiceId != null

    /**
     * The four Prod Firebase fields mirror the four Staging fields below, and nothing in this
     * class chooses between the two sets.
     */
    var firebaseProjectIdProd: String? = null
        private set

    var firebaseAppIdProd: String? = null
        private set

    var firebaseCMSenderIdProd: String? = null
        private set

    var firebaseApiKeyProd: String? = null
        private set

    var firebaseProjectIdStaging: String? = null
        private set

    var firebaseAppIdStaging: String? = null
        private set

    var firebaseCMSenderIdStaging: String? = null
        private set

    var firebaseApiKeyStaging: String? = null
        private set
}
