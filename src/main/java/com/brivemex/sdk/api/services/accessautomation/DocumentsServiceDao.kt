package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.services.accessautomation.response.document.FolderDocumentResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.document.FolderGroupDTO
import com.brivemex.sdk.api.services.accessautomation.response.document.HelperInfoResponse

import io.reactivex.Single

/** Documents API operations. */
interface DocumentsServiceDao {

    /** Gets all documents by class. */
    fun getAll(
        searchParams: String?,
        document: FolderGroupDTO,
        page: Int,
        pageSize: Int
    ): Single<FolderDocumentResponseItems>

    /** Gets helper information for documents. */
    fun getHelperInfo(): Single<HelperInfoResponse>
}
