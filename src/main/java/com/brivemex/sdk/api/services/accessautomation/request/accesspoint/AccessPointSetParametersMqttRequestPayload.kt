package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.google.gson.annotations.SerializedName

/**
 *
 * This in where the parameters of the AccessPoint are sent.
 *
 * last is 1 when isLast is true and 0 otherwise; by default isLast is true.
 *
 * glob is 1 when isSendingAllParameters is true and 0 otherwise; by default isSendingAllParameters is false.
 *
 * psw is the password sent along with the parameters
 */
class AccessPointSetParametersMqttRequestPayload(
    @SerializedName("val")
    val value: List<MqttParameter>?,
    val psw: String?,
    isLast: Boolean = true,
    isSendingAllParameters: Boolean = false
) : MqttRequestPayload() {
    /**
     * With the defaults, a payload has last=1 and glob=0. Both are fixed at construction. value is
     * sent under the JSON key "val" because val is a Kotlin keyword.
     */
    val last: Int = if (isLast) 1 else 0
    val glob: Int = if (isSendingAllParameters) 1 else 0
}
