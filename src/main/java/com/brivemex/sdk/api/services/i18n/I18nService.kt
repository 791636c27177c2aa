/*
 * Exposes i18n lookups, form models and legal documents as the I18nServiceDao operations, using
 * endpoint proxies obtained from JWService. Most methods build a Single from a proxy and pass it
 * to executeRequest, which hands it to JWSessionManager with an authenticated flag and then
 * applies intercept(). getLocals and getStrings go out unauthenticated with the configured product
 * name, while the other Single methods send a bearer token and pass true. The legal document
 * methods return a bare Retrofit Call instead, skipping both the session manager and intercept().
 */
package com.brivemex.sdk.api.services.i18n

import com.brivemex.sdk.api.JWSdkAPI
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.GenericMapsResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.i18n.endpoints.I18nEndPoints
import com.brivemex.sdk.api.services.i18n.response.CountrisResponse
import com.brivemex.sdk.api.services.i18n.response.LocalesResponse
import com.brivemex.sdk.api.services.i18n.response.MeasurementsResponseItem
import com.brivemex.sdk.api.services.i18n.response.ModelResponse
import com.brivemex.sdk.api.services.i18n.response.StringsResponse
import com.brivemex.sdk.api.services.i18n.response.VatResponse
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call

class I18nService : JWService<I18nEndPoints>(), I18nServiceDao {

    /**
     * Endpoint proxy used by every request here except getVat.
     */
    private val service = getService(I18nEndPoints::class.java)
    /**
     * Second proxy for the same endpoint interface, used only by getVat.
     */
    private val serviceWithoutManagement = getServiceWithoutManagement(I18nEndPoints::class.java)
    /**
     * Every Single method goes through here: the session manager first receives the request with
     * the authenticated flag, and intercept() is applied to what it returns, so both wrappers
     * apply to every call made this way.
     */
    private fun <T : Response> executeRequest(
            authenticated: Boolean,
            requestObservable: Single<T>
    ): Single<T> {
        return JWSessionManager.executeRequest(
                authenticated,
                requestObservable
        ).intercept()
    }

    /**
     * Sent with authenticated set to false and no bearer token; if JWSdkAPI.configuration is null,
     * the product name argument is null and is passed on as such.
     */
    override fun getLocals(): Single<LocalesResponse> {
        return executeRequest(
                false,
                service.getLocales(JWSdkAPI.configuration?.i18nProductName)
        )
    }

    override fun getStrings(
        fastTimeout: Boolean,
        newLocal: String
    ): Single<StringsResponse> {
            // fastTimeout and newLocal are forwarded unchanged, and as with getLocals no bearer
            // token is sent.
            val requestObservable = service.getStrings(fastTimeout,newLocal, JWSdkAPI.configuration?.i18nProductName)
            return executeRequest(false, requestObservable)
    }



    override fun getSignupModel(locale: String, forEndUser: Boolean): Single<ModelResponse> {
        // forEndUser only picks which endpoint is called; both branches send the same token and
        // locale and are run authenticated.
        val result = if (forEndUser) {
            service.getSignupModelForEndUser(getBearerToken(), locale)
        } else {
            service.getSignupModel(getBearerToken(), locale)
        }
        return executeRequest(true, result)
    }

    override fun getOrganizationModel(locale: String): Single<ModelResponse> {
        return executeRequest(
                true,
                service.getOrganizationModel(getBearerToken(), locale)
        )
    }

    override fun getSupplierModel(locale: String): Single<ModelResponse> {
        return executeRequest(
                true,
                service.getSupplierModel(getBearerToken(), locale)
        )
    }

    override fun getClientModel(locale: String): Single<ModelResponse> {
        return executeRequest(
                true,
                service.getClientModel(getBearerToken(), locale)
        )
    }

    override fun getCountries(): Single<CountrisResponse> {
        return executeRequest(
                true,
                service.getCountries(getBearerToken())
        )

    }

    override fun getCustomCallback(
            path: String,
            page: Int?,
            pageSize: Int?
    ): Single<GenericMapsResponse> {
        // page and pageSize may be null and are forwarded to the endpoint unchanged.
        return executeRequest(
                true,
                service.getCustomCallback(getBearerToken(), path, page, pageSize)
        )
    }

    override fun postCustomCallback(path: String): Single<Response> {
        return executeRequest(
                true,
                service.postCustomCallback(getBearerToken(), path)
        )
    }

    override fun getMeasurementsModel(locale: String): Single<MeasurementsResponseItem> {
        return executeRequest(
                true,
                service.getMeasurementsModel(getBearerToken(), locale)
        )
    }

    /**
     * Returns a Retrofit Call that has not been run, so the caller must execute or enqueue it, and
     * neither the session manager nor intercept() is applied.
     */
    override fun getLegalDoc(
        type: String,
        locale: String,
        country: String,
        appName: String
    ): Call<ResponseBody> {
        // Only these two type strings are matched exactly. Any other value, including a typo, is
        // taken as a document id for getLegalDocumentFile, which does not take locale, country or
        // appName.
        return when (type) {
            "privacy-policy" -> service.getPrivacyPolicy(locale, country, appName)
            "terms-and-conditions" -> service.getTermsConditions(locale, country, appName)
            else -> service.getLegalDocumentFile(getBearerToken(), type)
        }
    }

    /**
     * The url goes straight to the endpoint with no bearer token and no session handling.
     */
    override fun getLegalsBasedOnNotification(url: String): Call<ResponseBody> {
        return service.getLegalsBasedOnNotification(url)
    }

    override fun getVat(
            countryCode: String?,
            vatNumber: String?
    ): Single<VatResponse> {
        // The bearer token is read here, when getVat is called, not when the returned Single is
        // subscribed; a null countryCode or vatNumber is forwarded as is.
        val requestObservable = serviceWithoutManagement.getVat(getBearerToken(), countryCode, vatNumber)

        return executeRequest(
                authenticated = true,
                requestObservable = requestObservable
        )
    }

    override fun getPurchaseModel(locale: String): Single<ModelResponse> {
        return executeRequest(
                true,
                service.getPurchaseModel(getBearerToken(), locale)
        )
    }

   override fun getPurchaseModelEndUser(locale: String): Single<ModelResponse> {
        return executeRequest(
                true,
                service.getPurchaseModelEndUser(getBearerToken(), locale)
        )
    }

}
