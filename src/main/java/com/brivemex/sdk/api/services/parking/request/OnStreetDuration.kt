/*
 * Mutable holder for a single duration value, zero until set.
 */
package com.brivemex.sdk.api.services.parking.request

import androidx.annotation.Keep

@Keep
class OnStreetDuration {

    var duration: Int = 0

}
