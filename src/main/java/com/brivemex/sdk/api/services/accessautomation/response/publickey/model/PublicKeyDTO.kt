/*
 * Describes one public key with its mobile and browser identifiers, third-party status and flags.
 */
package com.brivemex.sdk.api.services.accessautomation.response.publickey.model

/**
 * The generated equals and hashCode compare publicKey by array reference, not by its bytes.
 */
data class PublicKeyDTO(
    val mobileId: String?,
    val mobileName: String?,
    val publicKey: ByteArray?,
    val thirdParty: ThirdPartyDTO?,

    val browserName: String?,
    val browserId: String?,
    val isMobileDefault: Boolean?,
    val isInWhiteList: Boolean?
)
