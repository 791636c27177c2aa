/*
 * Holds a list of permission strings; a plain class, so instances compare by identity.
 */
package com.brivemex.sdk.api.services.accessautomation.request.organization

class ChangeInstallerPermissionPurchaseRequest(
    val permissions: List<String>
)
