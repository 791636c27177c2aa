/*
 * Declares Retrofit calls for localization and country data: app locales and string tables,
 * country lists, per-locale form models under smartaccess/countryInformation/{locale}/, a VAT
 * lookup and legal pages. Most calls return an RxJava Single of a parsed response. The
 * legal-document calls return a Call<ResponseBody>, so the raw page bytes reach the caller, who
 * must execute or enqueue the call and close the body. Authorization values are passed through
 * unchanged as header strings.
 */
package com.brivemex.sdk.api.services.i18n.endpoints;

import com.brivemex.sdk.api.common.GenericMapsResponse;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.services.i18n.response.CountrisResponse;
import com.brivemex.sdk.api.services.i18n.response.LocalesResponse;
import com.brivemex.sdk.api.services.i18n.response.MeasurementsResponseItem;
import com.brivemex.sdk.api.services.i18n.response.ModelResponse;
import com.brivemex.sdk.api.services.i18n.response.StringsResponse;
import com.brivemex.sdk.api.services.i18n.response.VatResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface I18nEndPoints {

    @GET("i18n/app")
    Single<LocalesResponse> getLocales(@Query("product") String product);

    /**
     * Retrofit turns the boolean into the header text "true" or "false", so this header is always
     * present on this call.
     */
    @GET("i18n/app/{code}")
    Single<StringsResponse> getStrings(@Header("JW_FAST_TIMEOUT") boolean timeout, @Path("code") String code, @Query("product") String product);

    /**
     * The path value is URL-encoded, so a slash inside it becomes %2F; for example, "a/b" is
     * requested as "a%2Fb". page and pageSize are omitted when null.
     */
    @GET("{path}")
    Single<GenericMapsResponse> getCustomCallback(@Header("Authorization") String bearerToken, @Path("path") String path, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @POST("smartaccess/{path}")
    Single<Response> postCustomCallback(@Header("Authorization") String bearerToken, @Path("path") String path);

    @GET("smartaccess/countries")
    Single<CountrisResponse> getCountries(@Header("Authorization") String bearerToken);

    @GET("smartaccess/countryInformation/{locale}/supplierModel")
    Single<ModelResponse> getSupplierModel(@Header("Authorization") String bearerToken, @Path("locale") String locale);

    @GET("smartaccess/countryInformation/{locale}/organizationModel")
    Single<ModelResponse> getOrganizationModel(@Header("Authorization") String bearerToken, @Path("locale") String locale);

    @GET("smartaccess/countryInformation/{locale}/purchasingModel")
    Single<ModelResponse> getPurchaseModel(@Header("Authorization") String bearerToken, @Path("locale") String locale);

    @GET("smartaccess/countryInformation/{locale}/purchasingModelEndUser")
    Single<ModelResponse> getPurchaseModelEndUser(@Header("Authorization") String bearerToken, @Path("locale") String locale);

    /**
     * Returns the raw body unparsed; the caller owns the ResponseBody and must close it after
     * reading.
     */
    @GET("legal-pages/{documentId}")
    Call<ResponseBody> getLegalDocumentFile(@Header("Authorization") String bearerToken, @Path("documentId") String documentId);

    @GET("smartaccess/countryInformation/{locale}/signupModel")
    Single<ModelResponse> getSignupModel(@Header("Authorization") String bearerToken, @Path("locale") String locale);

    @GET("smartaccess/countryInformation/{locale}/signupModelEndUser")
    Single<ModelResponse> getSignupModelForEndUser(@Header("Authorization") String bearerToken, @Path("locale") String locale);

    /**
     * Sent without an Authorization header, unlike the model lookups.
     */
    @GET("legal-pages/privacy-policy/{locale}")
    Call<ResponseBody> getPrivacyPolicy(@Path("locale") String locale, @Query("country") String country, @Query("appName") String appName);

    @GET("legal-pages/terms-and-conditions/{locale}")
    Call<ResponseBody> getTermsConditions(@Path("locale") String locale, @Query("country") String country, @Query("appName") String appName);

    @GET("smartaccess/countryInformation/{locale}/clientModel")
    Single<ModelResponse> getClientModel(@Header("Authorization") String bearerToken, @Path("locale") String locale);

    @GET
    Call<ResponseBody> getLegalsBasedOnNotification(@Url String url);

    /**
     * A null countryCode or vatNumber is left out of the query.
     */
    @GET("simply-connect/vat")
    Single<VatResponse> getVat(@Header("Authorization") String bearerToken, @Query("countryCode") String countryCode, @Query("vatNumber") String vatNumber);

    @GET("smartaccess/countryInformation/{locale}/measurementsModel")
    Single<MeasurementsResponseItem> getMeasurementsModel(@Header("Authorization") String bearerToken, @Path("locale") String locale);
}
