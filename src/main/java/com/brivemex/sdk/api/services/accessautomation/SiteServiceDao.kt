/*
 * Declares the site and client operations that SiteService implements, each returning a Single of
 * its response type.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.site.SiteRequest
import com.brivemex.sdk.api.services.accessautomation.response.site.ClientResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.ClientsResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SiteDetailsResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SiteResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SitesResponse

import io.reactivex.Single

import java.io.File

interface SiteServiceDao {
    /**
     * Every filter and paging argument defaults to null, so getSites() with no arguments passes
     * null for each one. These defaults also apply through SiteService, since overrides inherit
     * them.
     */
    fun getSites(partialName:String? = null,clientId:String? = null,latitude:Double? = null,longitude:Double? = null,radius:Int? = null,page:Int? = null,pageSize:Int? = null): Single<SitesResponse>
    fun getSite(siteId: String): Single<SiteDetailsResponse>
    fun saveSite(request: SiteRequest): Single<SiteResponse>
    fun deleteSite(siteId: String): Single<Response>

    fun getClients(page:Int? = null,pageSize:Int? = null, clientType:String? = null,partialString:String? = null): Single<ClientsResponse>
    fun getClientMap(clientId:String):Single<GenericMapResponse>
    fun getClient(clientId: String): Single<ClientResponse>
    /**
     * The client is given as a map rather than a typed request, and its "id" entry decides between
     * insert and update.
     */
    fun saveClient(request: Map<String,Any>): Single<ClientResponse>
    fun deleteClient(clientId: String): Single<Response>
    fun uploadPicture(id: String,file: File): Single<Response>

}
