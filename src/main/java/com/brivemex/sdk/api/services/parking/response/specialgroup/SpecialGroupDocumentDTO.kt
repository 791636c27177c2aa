/*
 * Describes a named document with an integer expiration value; both fields default to null.
 */
package com.brivemex.sdk.api.services.parking.response.specialgroup

data class SpecialGroupDocumentDTO(
    var name: String? = null,
    var expirationDate: Int? = null
)
