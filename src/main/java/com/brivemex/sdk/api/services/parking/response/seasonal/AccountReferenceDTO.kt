/*
 * Holds an account reference with nullable fields, including its block type.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal

data class AccountReferenceDTO(
    val id: String?,
    val name: String?,
    val accountNumber: Int?,
    val blockType: BlockTypeDTO?
)
