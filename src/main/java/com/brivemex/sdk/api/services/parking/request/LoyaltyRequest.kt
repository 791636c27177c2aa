/*
 * Request body with a single nullable userId that is unset by default.
 */
package com.brivemex.sdk.api.services.parking.request

class LoyaltyRequest {
    var userId: String? = null
}
