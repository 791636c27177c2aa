/*
 * Indexed parameter entry; Gson serializes value under the JSON key "val".
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.google.gson.annotations.SerializedName

class MqttParameter(val idx: Int?, @SerializedName("val") val value: Any?, var cks: Int?, val scEditableValue:String? = null)
