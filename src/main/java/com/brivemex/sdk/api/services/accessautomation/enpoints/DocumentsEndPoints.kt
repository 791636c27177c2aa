/*
 * Declares Retrofit endpoints for listing documents and reading helper info, each returning an
 * RxJava Single that runs its request on subscription.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.services.accessautomation.response.document.FolderDocumentResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.document.HelperInfoResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface DocumentsEndPoints {

    /**
     * All filters and paging values are nullable and left out of the query string when null, so
     * passing only searchParams sends searchParams alone.
     */
    @GET("simply-connect/documents")
    fun getAll(@Header("Authorization") bearerToken: String,
               @Query("searchParams") searchParams: String?,
               @Query("classOne") classOne: String?,
               @Query("classTwo") classTwo: String?,
               @Query("classThree") classThree: String?,
               @Query("page") page: Int?,
               @Query("pageSize") pageSize: Int?
    ): Single<FolderDocumentResponseItems>

    /**
     * Takes only the Authorization header, sent verbatim.
     */
    @GET("simply-connect/helper/info")
    fun getHelperInfo(@Header("Authorization") bearerToken: String): Single<HelperInfoResponse>
}
