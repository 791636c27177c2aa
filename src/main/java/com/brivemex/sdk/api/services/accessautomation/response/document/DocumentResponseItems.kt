/*
 * Paginated response type fixed to DocumentDTO items, with no members of its own.
 */
package com.brivemex.sdk.api.services.accessautomation.response.document

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class DocumentResponseItems : ResponsePaginatedItems<DocumentDTO>()
