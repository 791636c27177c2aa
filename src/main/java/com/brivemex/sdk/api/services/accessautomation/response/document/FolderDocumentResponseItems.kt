/*
 * Response pairing a paginated DocumentDTO page with a FolderGroupDTO list; both constructor
 * values are required and non-null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.document

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponsePaginatedItems

class FolderDocumentResponseItems(
    val documents: ResponsePaginatedItems<DocumentDTO>,
    val documentsTree: List<FolderGroupDTO>,
) : Response()
