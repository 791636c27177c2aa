/*
 * Gson fills privateBrokerUrl from the JSON key privateBroker, and every field, including the
 * port, is a nullable string.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import com.google.gson.annotations.SerializedName

data class BrokerConfigurationDTO(val brokerUrl: String?, @SerializedName("privateBroker") val privateBrokerUrl: String?, val brokerPort: String?, val brokerUsername: String?, val brokerPassword: String?)
