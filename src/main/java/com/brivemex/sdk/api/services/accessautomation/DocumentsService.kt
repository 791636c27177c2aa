/*
 * Implements DocumentsServiceDao by forwarding each call to the DocumentsEndPoints interface from
 * JWService.getService, with the bearer token as the first argument. Each resulting call is passed
 * to JWSessionManager.executeRequest with the flag true and then through intercept(), so both
 * methods share one request path.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.DocumentsEndPoints
import com.brivemex.sdk.api.services.accessautomation.response.document.FolderDocumentResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.document.FolderGroupDTO
import com.brivemex.sdk.api.services.accessautomation.response.document.HelperInfoResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

/** Documents service for document retrieval and helper information. */
class DocumentsService : JWService<DocumentsEndPoints>(), DocumentsServiceDao {

    /**
     * Looks up the endpoint interface again on every call instead of holding it in a field.
     */
    private fun service() = getService(DocumentsEndPoints::class.java)

    /**
     * Splits the FolderGroupDTO into its classOne, classTwo and classThree fields as separate
     * arguments; a null searchParams is passed on unchanged.
     */
    override fun getAll(
        searchParams: String?,
        document: FolderGroupDTO,
        page: Int,
        pageSize: Int
    ): Single<FolderDocumentResponseItems> =
        JWSessionManager.executeRequest(
            true,
            service().getAll(
                getBearerToken(),
                searchParams,
                document.classOne,
                document.classTwo,
                document.classThree,
                page,
                pageSize
            )
        ).intercept()

    override fun getHelperInfo(): Single<HelperInfoResponse> =
        JWSessionManager.executeRequest(true, service().getHelperInfo(getBearerToken())).intercept()
}
