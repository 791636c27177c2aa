/*
 * Folder entry: id is required; the other fields default to empty strings but still accept null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.document

data class FolderGroupDTO(
    val id: String,
    val name: String? = "",
    val classOne: String? = "",
    val classTwo: String? = "",
    val classThree: String? = ""
)
