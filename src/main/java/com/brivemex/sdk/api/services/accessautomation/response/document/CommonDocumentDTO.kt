/*
 * Open base for both document DTOs; it adds no members beyond IdDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.document

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO

open class CommonDocumentDTO : IdDTO()
