/*
 * Installation document record: name and url are nullable but must be passed explicitly, while the
 * remaining fields default to null and keep dates as raw strings.
 */
package com.brivemex.sdk.api.services.accessautomation.response.document

data class InstallationDocumentDTO(
    val name: String?,
    val url: String?,
    val contentDisposition: String? = null,
    val creationDate: String? = null,
    val lastUpdateDate: String? = null
) : CommonDocumentDTO()
