/*
 * Immutable document record whose properties are all nullable and default to null, so any can be
 * omitted; it extends the shared document base and is Java-serializable.
 */
package com.brivemex.sdk.api.services.accessautomation.response.document

import java.io.Serializable

data class DocumentDTO(
    val classOne: String? = null,
    val classTwo: String? = null,
    val fileName: String? = null,
    val classThree: String? = null,
    val pathToDropbox: String? = null,
    val tagsIT: List<String>? = null,
    val tagsEN: List<String>? = null,
    val languages: List<String>? = null,
    val first: Int? = null,
) : CommonDocumentDTO(), Serializable
