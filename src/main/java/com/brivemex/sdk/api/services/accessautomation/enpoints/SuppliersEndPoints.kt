/*
 * Declares Retrofit calls to list, fetch, create or update, delete and enable or disable
 * suppliers, each authorized by the token in the Authorization header and returning an RxJava
 * Single. Listing is paged and filtered through query parameters, a single supplier comes back as
 * a GenericMapResponse, and writes take an untyped map body.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SupplierResponse
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SuppliersResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SuppliersEndPoints {

    /**
     * Retrofit leaves a null page, supplierType, partialRSA or isDisabled out of the query, while
     * pageSize is always sent.
     */
    @GET("suppliers")
    fun getSuppliers(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int,
        @Query("supplierType") supplierType: String?,
        @Query("partialRSA") partialRSA: String?,
        @Query("isDisabled") isDisabled: Boolean?

    ): Single<SuppliersResponse>

    @GET("supplier/{supplierId}")
    fun getSupplier(
        @Header("Authorization") bearerToken: String,
        @Path("supplierId") supplierId: String
    ): Single<GenericMapResponse>

    @DELETE("supplier")
    fun deleteSupplier(
        @Header("Authorization") bearerToken: String,
        @Query("id") supplierId: String
    ): Single<Response>

    @POST("supplier")
    fun insertOrUpdateSupplier(
        @Header("Authorization") bearerToken: String,
        @Body supplierRequest: Map<String, @JvmSuppressWildcards Any?>
    ): Single<SupplierResponse>

    /**
     * Takes the id in the path and the flag as a query parameter, with no body.
     */
    @POST("supplier/{supplierId}")
    fun supplierDisableEnable(
        @Header("Authorization") bearerToken: String,
        @Path("supplierId") supplierId: String,
        @Query("isDisabled") isDisabled: Boolean
    ): Single<Response>
}
