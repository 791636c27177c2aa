/*
 * Reports whether the user exists, plus a list of UuidmAndPublicKeyDTO entries; both fields are
 * non-nullable.
 */
package com.brivemex.sdk.api.services.accessautomation.response.pairMaintainers

import com.brivemex.sdk.api.services.accessautomation.response.device.model.UuidmAndPublicKeyDTO

data class PairMaintainersResponse(
    val userExists: Boolean,
    val uuidmAndPublicKeys: List<UuidmAndPublicKeyDTO>,
)
