/*
 * Request body of three nullable strings: mobileId, provider and sessionToken.
 */
package com.brivemex.sdk.api.services.accessautomation.request

class HomeAssistantRequest {
    var mobileId: String? = null
    var provider: String? = null
    var sessionToken: String? = null
}
