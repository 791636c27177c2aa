/*
 * Immutable request holding a non-null country and subsidiary id, both plain strings.
 */
package com.brivemex.sdk.api.services.user.request

data class AddInstallerDefaultRoleRequest(
    val country: String,
    val subsidiaryId: String,
)
