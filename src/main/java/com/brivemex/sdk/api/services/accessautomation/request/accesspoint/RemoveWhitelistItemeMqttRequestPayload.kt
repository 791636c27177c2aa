/*
 * Gson writes uuidm as "uid"; MqttMessageRequest maps this payload to REMOVE_WHITELIST.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.google.gson.annotations.SerializedName

internal data class RemoveWhitelistItemeMqttRequestPayload(@SerializedName("uid") val uuidm: String?) : MqttRequestPayload()
