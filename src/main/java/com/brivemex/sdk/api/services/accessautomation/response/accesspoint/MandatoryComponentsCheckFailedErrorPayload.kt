/*
 * Error payload whose details list each failing component by its type and serial number.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentDTO

class MandatoryComponentsCheckFailedErrorPayload {
    /**
     * Stays null when the payload carries no details.
     */
    var details: Array<Item>? = null

    data class Item(
        val type: AccessPointComponentDTO.Type,
        val serialNumber: String
    )
}
