/*
 * Lists uuidm entries to add, each with identities and a public key, and entries to remove.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

open class UuidmsToRemoveAndAddDTO {
    /**
     * Both arrays default to null, not empty.
     */
    var uuidmAndPublicKeysToAdd: Array<UuidmAndPublicKeyToAdd>? = null
    var uuidmToRemove: Array<UuidmAndPublicKeyToRemove>? = null

    /**
     * Removal needs only the uuidm and wlId.
     */
    data class UuidmAndPublicKeyToRemove(
        val uuidm: String,
        val wlId: String
    )

    data class UuidmAndPublicKeyToAdd(
        val uuidm: String,
        val wlId: String,
        val userId: String?,
        val mobileId: String,
        val mobileName: String,
        val browserId: String?,
        val browserName: String?,
        val publicKey: ByteArray
    )
}
