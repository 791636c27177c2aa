/*
 * Holds the SDK's process-wide state: a Configuration built through its Builder, plus the
 * language, user role and logging listener kept in the JWSdkAPI singleton. Configuration turns
 * builder fields into an environment through JWSdkEnvironment.get and into per-service API version
 * strings. Its URL getters join a scheme, host, optional port and service path, and some scopes
 * also get a "management/" suffix. init stores the configuration, registers the session-expired
 * listener with JWSessionManager when a Context is given, and can clear the session and reset
 * JWService. getTrustManager and Configuration.getSelfSignedCertificates read the stored
 * configuration, so init or setConfiguration must run first.
 */
package com.brivemex.sdk.api

import android.content.Context
import com.brivemex.sdk.api.session.JWSessionManager
import java.io.IOException
import java.security.InvalidParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.net.ssl.X509TrustManager
import okhttp3.logging.HttpLoggingInterceptor

object JWSdkAPI {

    /**
     * getBaseUrl uses the scope to decide whether "management/" is appended.
     */
    enum class Scope(val id: String) {
        J_PASS("j_pass"),
        J_PASS_OPERATOR("jp_operator"),
        MERCHANT("merchant"),
        BACK_OFFICE("back_office"),
        ACCESS_AUTOMATION("smartaccess"),
        ACCESS_AUTOMATION_BACKOFFICE("sa_back_office"),
        MK500("mk500")
    }

    /**
     * Normally created by Builder.build, which has already checked scope and
     * onSessionExpiredListener; passing a Builder without them here throws NullPointerException at
     * the !! on scope or on the listener.
     */
    open class Configuration(builder: Builder) {
        val environment = JWSdkEnvironment.get(builder)
        val scope = builder.scope!!
        val appName = builder.appName
        /**
         * Falls back to appName, so it is null only when both builder values are null.
         */
        val i18nProductName: String? = builder.i18nProductName ?: builder.appName

        /**
         * Unset builder values become 2 for authentication and services, and 1 for the business
         * model and allow list.
         */
        private val apiVersion: Int? = builder.apiVersion ?: 2
        private val businessApiVersion: Int? = builder.businessApiVersion ?: 1
        private val allowListApiVersion: Int? = builder.allowListApiVersion ?: 1
        /**
         * Maps each service type to its version string; JWService.Type.getPath reads this map to
         * build the path segment for that type.
         */
        private val apiVersions: Map<JWService.Type, String> by lazy {
            val versions = mutableMapOf<JWService.Type, String>()
            versions[JWService.Type.USER_AUTHENTICATION] = (apiVersion ?: 1).toString()
            versions[JWService.Type.SERVICES] = (apiVersion ?: 1).toString()
            versions[JWService.Type.BUSINESS_MODEL] = (businessApiVersion ?: 1).toString()
            versions[JWService.Type.ALLOW_LIST] = (allowListApiVersion ?: 1).toString()
            versions
        }

        val onSessionExpiredListener = builder.onSessionExpiredListener!!

        val trackingConfigurationProvider = builder.trackingConfigurationProvider

        val retrofitLogger = builder.retrofitLogger

        /**
         * Base URL for the SERVICES type, including the scope-dependent "management/" suffix.
         */
        val baseUrl: String get() = getBaseUrl(JWService.Type.SERVICES)

        /**
         * Get a full root url including protocol, host, port and api version. E.g. https://demo.example/api/v0/
         * @param type type of server call.
         * @param avoidManagement in some cases you may want to not add "management/" to the URL, use this param in that case.
         */
        fun getBaseUrl(type: JWService.Type, avoidManagement: Boolean = false): String {
            var url = "${if (environment.httpsEnabled) "https" else "http"}://${environment.host}"
            if (environment.port != null) url += ":${environment.port}"
            url += "/${type.getPath(apiVersions)}"
            if (!avoidManagement) {
                // BACK_OFFICE, ACCESS_AUTOMATION_BACKOFFICE, MERCHANT, J_PASS_OPERATOR and MK500
                // get "management/" after the path; J_PASS and ACCESS_AUTOMATION leave the URL
                // unchanged.
                when (scope) {
                    Scope.BACK_OFFICE,
                    Scope.ACCESS_AUTOMATION_BACKOFFICE,
                    Scope.MERCHANT,
                    Scope.J_PASS_OPERATOR,
                    Scope.MK500 -> url += "management/"
                    else -> {
                    }
                }
            }
            return url
        }

        val webSocketUrl: String? get() {
            if (environment.webSocketHost == null) return null
            var url = "${if (environment.httpsEnabled) "https" else "http"}://${environment.webSocketHost}"
            if (getUserRole() != null) {
                url += "/" + getUserRole()
            }
            return url
        }


        /**
         * Null when no server-sent events host is configured; otherwise the host is followed by
         * the fixed "/subscribeSSE" path.
         */
        val serverSentEventsUrl: String? get() {
            if (environment.serverSentEnvetsHost == null) return null
            return "${if (environment.httpsEnabled) "https" else "http"}://${environment.serverSentEnvetsHost}/subscribeSSE"
        }

        /**
         * Reads the singleton's stored configuration through !!, not this instance, so it throws
         * when nothing is stored. It returns an empty list for plain http or when no certificates
         * are set, so callers never receive null.
         */
        fun getSelfSignedCertificates(): List<String> {
            val selfSignedCertificates = JWSdkAPI.getConfiguration()!!.environment.selfSignedCertificates
            return if (JWSdkAPI.getConfiguration()!!.environment.httpsEnabled && selfSignedCertificates != null) {
                selfSignedCertificates
            } else {
                ArrayList()
            }
        }

        /**
         * Handed to JWSessionManager.init by JWSdkAPI.init; silent defaults to false.
         */
        interface OnSessionExpiredListener {
            fun onSessionExpired(silent: Boolean = false)
        }

        /**
         * The forAuthentication flag lets the provider return different ids for authentication
         * calls and other calls.
         */
        interface TrackingConfigurationProvider {
            fun getConfigurationId(forAuthentication: Boolean): String?
            fun getDeviceId(forAuthentication: Boolean): String?
        }

        /**
         * Defaults are the PROD environment, https and the US region until an environment overload
         * changes them.
         */
        class Builder {
            var environment = JWSdkEnvironment.Environment.PROD
            var httpsEnabled = true
            var host: String? = null
            var port: String? = null
            var webSocketHost: String? = null
            var serverSentEnvetsHost: String? = null
            var retrofitLogger: HttpLoggingInterceptor? = null
            var scope: Scope? = null
            var appName: String? = null
            var i18nProductName: String? = null
            var region: JWSdkEnvironment.Region? = JWSdkEnvironment.Region.US
            var apiVersion: Int? = null
            var businessApiVersion: Int? = null
            var allowListApiVersion: Int? = null
            var selfSignedCertificates: List<String>? = null
            var onSessionExpiredListener: OnSessionExpiredListener? = null
            var trackingConfigurationProvider: TrackingConfigurationProvider? = null

            fun environment(environment: JWSdkEnvironment.Environment, region: JWSdkEnvironment.Region): Builder {
                this.environment = environment
                this.region = region
                return this
            }

            /**
             * Unlike the two-argument overload, this one also overwrites retrofitLogger, setting
             * it to null when the argument is omitted.
             */
            fun environment(environment: JWSdkEnvironment.Environment, region: JWSdkEnvironment.Region?, retrofitLogger: HttpLoggingInterceptor? = null): Builder {
                this.environment = environment
                this.region = region
                this.retrofitLogger = retrofitLogger
                return this
            }

            /**
             * Only this custom overload sets host, port, certificates and web socket host. It
             * switches to CUSTOM and clears region. serverSentEnvetsHost can be set only by
             * assigning the property directly.
             */
            fun environment(httpsEnabled: Boolean, host: String, port: String?, selfSignedCertificates: List<String>? = null, webSocketHost: String? = null, retrofitLogger: HttpLoggingInterceptor? = null): Builder {
                environment = JWSdkEnvironment.Environment.CUSTOM
                region = null
                this.httpsEnabled = httpsEnabled
                this.host = host
                this.port = port
                this.selfSignedCertificates = selfSignedCertificates
                this.webSocketHost = webSocketHost
                this.retrofitLogger = retrofitLogger
                return this
            }

            /**
             * Delegates with a null logger, which replaces any logger set earlier.
             */
            fun environment(httpsEnabled: Boolean, host: String, port: String?, selfSignedCertificates: List<String>? = null, webSocketHost: String? = null): Builder {
                return environment(httpsEnabled, host, port, selfSignedCertificates, webSocketHost, null)
            }

            /**
             * Delegates with a null web socket host and a null logger.
             */
            fun environment(httpsEnabled: Boolean, host: String, port: String?, selfSignedCertificates: List<String>? = null): Builder {
                return environment(httpsEnabled, host, port, selfSignedCertificates, null, null)
            }

            fun scope(scope: Scope?): Builder {
                this.scope = scope
                return this
            }

            fun appName(appName: String?): Builder {
                this.appName = appName
                return this
            }

            fun i18nProductName(i18nProductName: String?): Builder {
                this.i18nProductName = i18nProductName
                return this
            }

            fun region(region: JWSdkEnvironment.Region): Builder {
                this.region = region
                return this
            }

            fun onSessionExpiredListener(onSessionExpiredListener: OnSessionExpiredListener?): Builder {
                this.onSessionExpiredListener = onSessionExpiredListener
                return this
            }


            fun trackingConfigurationProvider(trackingConfigurationProvider: TrackingConfigurationProvider?): Builder {
                this.trackingConfigurationProvider = trackingConfigurationProvider
                return this
            }

            /**
             * Checks scope first, then the listener, and reports a missing one as
             * InvalidParameterException before the constructor's !! can fail.
             */
            fun build() =
                    if (scope == null) {
                        throw InvalidParameterException("Field scope can't be null.")
                    } else if (onSessionExpiredListener == null) {
                        throw InvalidParameterException("Field onSessionExpiredListener can't be null.")
                    } else {
                        Configuration(this)
                    }
        }
    }

    interface UtilityListener {
        fun log(message: String)
    }

    internal var configuration: Configuration? = null
    private var language: String? = null
    private var userRole: String? = null
    private var utilityListener: UtilityListener? = null

    fun getUtilityListener() = this.utilityListener
    fun setUtilityListener(utilityListener: UtilityListener?) {
        this.utilityListener = utilityListener
    }

    fun getUserRole() = this.userRole
    fun setUserRole(userRole: String?) {
        this.userRole = userRole
    }

    fun getLanguage() = this.language
    fun setLanguage(language: String?) {
        this.language = language
    }

    fun getConfiguration() = configuration
    fun setConfiguration(configuration: Configuration?) {
        this.configuration = configuration
    }

    /**
     * With a null context JWSessionManager is not initialized, so the listener is not registered
     * there. When reset is true, the session is cleared before JWService is reset.
     */
    fun init(context: Context?, configuration: Configuration, reset: Boolean) {
        this.configuration = configuration
        context?.let { JWSessionManager.init(it, configuration.onSessionExpiredListener) }
        if (reset) {
            clearSession()
            JWService.reset()
        }
    }

    fun clearSession() {
        JWSessionManager.clear()
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
            UnrecoverableKeyException::class, CertificateException::class)
    /**
     * Returns null when no configuration is stored, https is off, or the certificate list is
     * empty. Otherwise JWService builds a trust manager from the certificates and may throw the
     * declared exceptions.
     */
    fun getTrustManager(): X509TrustManager? {
        val selfSignedCertificates = configuration?.getSelfSignedCertificates()
        return if (selfSignedCertificates != null && selfSignedCertificates.isNotEmpty())
            JWService.trustManagerForCertificates(selfSignedCertificates)
        else null
    }
}
