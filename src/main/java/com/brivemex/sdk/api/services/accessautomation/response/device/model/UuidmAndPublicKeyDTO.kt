/*
 * Pairs a uuidm with its public key bytes, which may be absent.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

data class UuidmAndPublicKeyDTO(
    val uuidm: String,
    val publicKey: ByteArray?
)
