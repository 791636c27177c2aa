/*
 * Holds a parking's id and installation code, both nullable strings.
 */
package com.brivemex.sdk.api.services.whitelabel.response

class AvailableFeatureParkingDTO {
    val id: String? = null
    val installationCode: String? = null
}
