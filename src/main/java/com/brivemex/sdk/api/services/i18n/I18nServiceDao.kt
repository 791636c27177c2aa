/*
 * Declares the operations that I18nService implements: locale and string lookups, form models for
 * several kinds of entity, countries, custom callbacks, legal documents and VAT lookup. Most
 * return an RxJava Single, while the two legal document operations return an unexecuted Retrofit
 * Call.
 */
package com.brivemex.sdk.api.services.i18n

import com.brivemex.sdk.api.common.GenericMapsResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.i18n.response.CountrisResponse
import com.brivemex.sdk.api.services.i18n.response.LocalesResponse
import com.brivemex.sdk.api.services.i18n.response.MeasurementsResponseItem
import com.brivemex.sdk.api.services.i18n.response.ModelResponse
import com.brivemex.sdk.api.services.i18n.response.StringsResponse
import com.brivemex.sdk.api.services.i18n.response.VatResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call

interface I18nServiceDao {
    fun getLocals(): Single<LocalesResponse>
    /**
     * Because the defaulted fastTimeout comes before the required newLocal, a caller can rely on
     * the default only by passing newLocal as a named argument.
     */
    fun getStrings(fastTimeout: Boolean = false,newLocal: String): Single<StringsResponse>

    fun getSignupModel(locale: String, forEndUser: Boolean): Single<ModelResponse>
    fun getOrganizationModel(locale: String): Single<ModelResponse>
    fun getSupplierModel(locale: String): Single<ModelResponse>
    fun getClientModel(locale: String): Single<ModelResponse>

    fun getCountries(): Single<CountrisResponse>

    fun getCustomCallback(
            path: String,
            page: Int?,
            pageSize: Int?
    ): Single<GenericMapsResponse>

    fun postCustomCallback(path: String): Single<Response>

    fun getMeasurementsModel(locale: String): Single<MeasurementsResponseItem>

    fun getLegalDoc(
        type: String,
        locale: String,
        country: String,
        appName: String
    ): Call<ResponseBody>

    fun getLegalsBasedOnNotification(url: String): Call<ResponseBody>

    /**
     * Both arguments are nullable, and I18nService forwards them to the endpoint unchanged.
     */
    fun getVat(countryCode: String?, vatNumber: String?): Single<VatResponse>

    fun getPurchaseModel(locale: String): Single<ModelResponse>

    fun getPurchaseModelEndUser(locale: String): Single<ModelResponse>
}
