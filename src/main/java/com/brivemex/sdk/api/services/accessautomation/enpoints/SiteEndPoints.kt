/*
 * Declares the Retrofit service for clients and sites. Clients are listed, fetched, created,
 * updated and deleted under simply-connect paths. Sites are fetched, created, updated, deleted and
 * given pictures under smartaccess paths, and searched under simply-connect. Calls return RxJava
 * Singles that send the request on subscription, passing the Authorization string through
 * unchanged.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.site.SiteRequest
import com.brivemex.sdk.api.services.accessautomation.response.site.ClientResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.ClientsResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SiteDetailsResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SiteResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SitesResponse

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface SiteEndPoints {
    /**
     * The clientType argument is sent as type and partialQuery as partialString. Each filter, like
     * the paging values, is skipped when null.
     */
    @GET("simply-connect/clients")
    fun getClients(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("type") clientType: String?,
        @Query("partialString") partialQuery: String?
    ): Single<ClientsResponse>

    @GET("simply-connect/client/{clientId}")
    fun getClient(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String
    ): Single<ClientResponse>

    /**
     * Same GET as getClient, decoded into GenericMapResponse instead of ClientResponse.
     */
    @GET("simply-connect/client/{clientId}")
    fun getClientMap(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String
    ): Single<GenericMapResponse>

    /**
     * Client bodies are untyped maps. JvmSuppressWildcards keeps the Java parameter as Map<String,
     * Object>, so the converter gets a concrete value type; updateClient relies on the same rule.
     */
    @POST("simply-connect/client")
    fun insertClient(
        @Header("Authorization") bearerToken: String,
        @Body request: Map<String, @JvmSuppressWildcards Any>
    ): Single<ClientResponse>

    @PUT("simply-connect/client/{clientId}")
    fun updateClient(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Body request: Map<String, @JvmSuppressWildcards Any>
    ): Single<ClientResponse>

    @DELETE("simply-connect/client/{clientId}")
    fun deleteClient(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String
    ): Single<Response>

    /**
     * Site reads return SiteDetailsResponse, while insert and update return SiteResponse.
     */
    @GET("smartaccess/site/{siteId}")
    fun getSite(
        @Header("Authorization") bearerToken: String,
        @Path("siteId") siteId: String
    ): Single<SiteDetailsResponse>

    @PUT("smartaccess/site/{siteId}")
    fun updateSite(
        @Header("Authorization") bearerToken: String,
        @Path("siteId") siteId: String,
        @Body request: SiteRequest
    ): Single<SiteResponse>

    @DELETE("smartaccess/site/{siteId}")
    fun deleteSite(
        @Header("Authorization") bearerToken: String,
        @Path("siteId") siteId: String
    ): Single<Response>

    @POST("smartaccess/site")
    fun insertSite(
        @Header("Authorization") bearerToken: String,
        @Body request: SiteRequest
    ): Single<SiteResponse>

    /**
     * All filters are optional and left out when null. For example, latitude 40.0, longitude -3.5
     * and radius 10 with the rest null send only those three parameters.
     */
    @GET("simply-connect/sites")
    fun getSites(
        @Header("Authorization") bearerToken: String,
        @Query("partialName") partialName: String?,
        @Query("clientId") clientId: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("radius") radius: Int?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<SitesResponse>

    /**
     * Multipart POST that returns only the common Response. The part names itself, so the Part
     * annotation has no name.
     */
    @Multipart
    @POST("smartaccess/site/{id}/picture")
    fun uploadPicture(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Part multipartBody: MultipartBody.Part
    ): Single<Response>
}
