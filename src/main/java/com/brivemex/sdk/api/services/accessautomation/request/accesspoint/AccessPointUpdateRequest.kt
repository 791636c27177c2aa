/*
 * Update request carrying optional board and accessory items, each with nullable type and version.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

data class AccessPointUpdateRequest(
    val doNotNotifyEnduser: Boolean,
    val board: Item?,
    val accessories: List<Item>?,
) {
    class Item {
        var type: String? = null
        var version: String? = null
    }
}
