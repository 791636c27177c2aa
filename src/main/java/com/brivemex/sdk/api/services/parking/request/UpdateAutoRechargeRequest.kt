/*
 * Auto-recharge settings to update; every field starts null until set.
 */
package com.brivemex.sdk.api.services.parking.request

import androidx.annotation.Keep

@Keep
class UpdateAutoRechargeRequest {

    var autoRechargeEnabled: Boolean? = null

    var autoRechargeThreshold: Int? = null

    var autoRechargeValue: Double? = null

}
