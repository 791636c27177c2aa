/*
 * Request body with the single flag isEnabled, which is false until set.
 */
package com.brivemex.sdk.api.services.parking.request

class UpdateRenewalSettingsRequest {
    var isEnabled: Boolean = false
}
