/*
 * Makes a mutable body that carries a parking id and a nullable enabled flag.
 */
package com.brivemex.sdk.api.services.user.request

class BlueBadgeBody {
    var parkingId: String? = null
    var enabled: Boolean? = null
}
