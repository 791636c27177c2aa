/*
 * Creates sign-in clients for each external network switched on in the current white-label setup
 * and exposes them as read-only properties. setup reads JWWhiteLabel.setup, so it relies on
 * JWWhiteLabel having already chosen a setup, which JWWhiteLabel.setup does before calling it.
 * Each client is an anonymous subclass whose overrides read keys from the captured
 * externalServices whenever the client asks for them. logoutAll logs out whichever clients exist.
 */
package com.brivemex.common.whitelabel

import android.content.Context
import com.bririno.socialnetworks.ERAppleForJW
import com.bririno.socialnetworks.ERFacebook
import com.bririno.socialnetworks.ERGoogle
import com.bririno.socialnetworks.ERLinkedin
import com.bririno.socialnetworks.ERTwitter
import com.brivemex.sdk.api.JWSdkAPI

object SocialNetworkEngine {

    var twitter: ERTwitter? = null
        private set
    var facebook: ERFacebook? = null
        private set
    var linkedin: ERLinkedin? = null
        private set
    var apple: ERAppleForJW? = null
        private set
    var google: ERGoogle? = null
        private set

    fun setup(context: Context) {
        val setup = JWWhiteLabel.setup
        // With no externalServices this returns before any property is touched, so clients from an
        // earlier call stay in place.
        val externalServices = setup.externalServices ?: return

        // A disabled network leaves its property as it was, which is null on the first call.
        if (externalServices.isTwitterEnabled) {
            twitter = object : ERTwitter(context) {
                override fun getConsumerKey(): String {
                    return externalServices.twitterConsumerKey!!
                }

                override fun getConsumerSecret(): String {
                    return externalServices.twitterSecretKey!!
                }
            }
            // Only the Twitter and Facebook clients get initFramework here; the others are only
            // constructed.
            twitter?.initFramework()
        }

        if (externalServices.isFacebookEnabled) {
            facebook = object : ERFacebook(context) {
                override fun getApplicationId(): String {
                    return externalServices.facebookAppId!!
                }
            }
            facebook?.initFramework()
        }

        if (externalServices.isLinkedinEnabled) {
            linkedin = object : ERLinkedin(context) {
                override fun getConsumerKey(): String {
                    return externalServices.linkedinClientId!!
                }

                override fun getConsumerSecret(): String {
                    return externalServices.linkedinClientSecret!!
                }

                override fun getPermissions(): Array<ERLinkedin.Permission> {
                    // The requested permissions are fixed in code rather than read from the setup.
                    return arrayOf(ERLinkedin.Permission.R_LITEPROFILE, ERLinkedin.Permission.R_EMAILADDRESS)
                }

                override fun getCallbackURL(): String {
                    return externalServices.linkedinRedirectUrl!!
                }
            }
        }

        if (externalServices.isAppleEnabled) {
            apple = object : ERAppleForJW(context) {
                override fun getServiceId(): String {
                    return externalServices.appleServiceId!!
                }

                override fun getCallbackURL(): String {
                    return "https://www.appvendor.example/auth/apple/android/callback"
                }

                override fun getBaseURL(): String {
                    val url = JWSdkAPI.getConfiguration()?.baseUrl
                    // The SDK base URL with its "management/" segment removed, followed by
                    // "auth/apple/", the white-label app id and "/android"; for example a base of
                    // h/management/ with app id 7 gives h/auth/apple/7/android.
                    return url?.replace("management/", "") + "auth/apple/" + JWWhiteLabel.setup.configuration?.jwAppId + "/android"
                }
            }
        }

        if (externalServices.isGoogleEnabled) {
            google = object : ERGoogle(context) {
                override fun getClientId(): String {
                    return externalServices.googleClientId!!
                }
            }
        }
    }

    /**
     * Each logout is skipped for any network whose client was never created.
     */
    fun logoutAll() {
        twitter?.logout()
        facebook?.logout()
        linkedin?.logout()
        apple?.logout()
        google?.logout()
    }
}
