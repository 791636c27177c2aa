/*
 * Retrofit declaration of the two message calls; each sends the token as the Authorization header,
 * and the id fills the delete path.
 */
package com.brivemex.sdk.api.services.messages.endpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.messages.response.MessagesResponse
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface MessagesEndPoint {

    /**
     * Both query values are nullable Int, and Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET("smartaccess/messages")
    fun getAll(@Header("Authorization") bearerToken: String,
               @Query("page") page: Int?,
               @Query("pageSize") pageSize: Int?): Single<MessagesResponse>

    @DELETE("smartaccess/messages/{id}")
    fun delete(@Header("Authorization") bearerToken: String,
               @Path("id") id: String): Single<Response>

}
