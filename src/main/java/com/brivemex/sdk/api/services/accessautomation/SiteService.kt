/*
 * Wraps the site and client endpoints in reactive calls. Each method builds an endpoint call from
 * a bearer token and the caller's arguments, passes it to JWSessionManager.executeRequest with
 * true, and applies intercept() to the result. The two save methods pick insert or update by
 * whether an id is present. uploadPicture first packs a file into a multipart part. Client saves
 * get their endpoint instance from getServiceWhitNulls, while every other call uses getService.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.SiteEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.site.SiteRequest
import com.brivemex.sdk.api.services.accessautomation.response.site.ClientResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.ClientsResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SiteDetailsResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SiteResponse
import com.brivemex.sdk.api.services.accessautomation.response.site.SitesResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SiteService: JWService<SiteEndPoints>(), SiteServiceDao {
    private fun service(): SiteEndPoints {
        return getService(SiteEndPoints::class.java)
    }
    /**
     * Used only by saveClient; client reads and deletes go through service() instead.
     */
    private fun serviceWithNull(): SiteEndPoints {
        return getServiceWhitNulls(SiteEndPoints::class.java)
    }
    override fun getSites(partialName: String?, clientId: String?, latitude: Double?, longitude: Double?, radius: Int?, page: Int?, pageSize: Int?): Single<SitesResponse> {
        return JWSessionManager.executeRequest(true, service().getSites(getBearerToken(),partialName,clientId,latitude,longitude,radius,page,pageSize)).intercept()
    }

    override fun getSite(siteId: String): Single<SiteDetailsResponse> {
        return JWSessionManager.executeRequest(true, service().getSite(getBearerToken(),siteId)).intercept()
    }

    /**
     * A request whose id is null goes to insertSite. A request with id "S1" goes to updateSite
     * with "S1" as the id argument and the whole request as the body.
     */
    override fun saveSite(request: SiteRequest): Single<SiteResponse> {
        return if (request.id == null) {
            JWSessionManager.executeRequest(true,service().insertSite(getBearerToken(),request)).intercept()
        }else {
            JWSessionManager.executeRequest(true,service().updateSite(getBearerToken(),request.id!!,request)).intercept()
        }
    }

    override fun deleteSite(siteId: String): Single<Response> {
        return JWSessionManager.executeRequest(true,service().deleteSite(getBearerToken(),siteId)).intercept()
    }

    override fun getClients(page: Int?,pageSize:Int?,clientType:String?,partialString:String?): Single<ClientsResponse> {
        return JWSessionManager.executeRequest(true, service().getClients(getBearerToken(), page, pageSize,clientType,partialString)).intercept()
    }

    override fun getClientMap(clientId: String): Single<GenericMapResponse> {
        return JWSessionManager.executeRequest(true, service().getClientMap(getBearerToken(), clientId)).intercept()
    }

    override fun getClient(clientId: String): Single<ClientResponse> {
        return JWSessionManager.executeRequest(true, service().getClient(getBearerToken(),clientId)).intercept()
    }

    override fun saveClient(request: Map<String, Any>): Single<ClientResponse> {
        // The map's "id" entry picks the branch. A map with no "id" key goes to insertClient. A
        // map with "id" set to 42 has that value turned into "42" and sent to updateClient. Map
        // values are declared non-null, so from Kotlin a missing key is what selects insert.
        return if (request["id"]?.toString() == null) {
            JWSessionManager.executeRequest(true,serviceWithNull().insertClient(getBearerToken(),request)).intercept()
        }else {
            JWSessionManager.executeRequest(true,serviceWithNull().updateClient(getBearerToken(),request["id"]?.toString()!!,request)).intercept()
        }
    }

    override fun deleteClient(clientId: String): Single<Response> {
        return JWSessionManager.executeRequest(true,service().deleteClient(getBearerToken(),clientId)).intercept()
    }

    override fun uploadPicture(
        id: String,
        file: File
    ): Single<Response> {

        // The media type is fixed to image/jpeg whatever the file's name or content. The body
        // reads the file when the request is written, so the file must still exist at that point.
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)
        // The form field is named "file" and carries the file's own name, for example photo.jpg
        // for /tmp/photo.jpg.
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

        return JWSessionManager.executeRequest(true,service().uploadPicture(getBearerToken(),id,filePart)).intercept()
    }
}
