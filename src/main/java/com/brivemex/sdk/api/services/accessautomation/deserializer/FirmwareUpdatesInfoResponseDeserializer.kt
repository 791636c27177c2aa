/*
 * Turns a firmware-updates JSON payload into a FirmwareUpdatesInfoResponse, accepting either a
 * whole object or a bare array. An object is handed in full to the shared JWService.gson parser.
 * An array is wrapped in a new response whose items hold one AccessPointFirmwareDownloadUpdateData
 * per element. Any other input gives null.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.FirmwareUpdatesInfoResponse
import com.brivemex.sdk.api.websoket.response.AccessPointFirmwareDownloadUpdateData
import java.lang.reflect.Type

class FirmwareUpdatesInfoResponseDeserializer : JsonDeserializer<FirmwareUpdatesInfoResponse> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): FirmwareUpdatesInfoResponse? {
        try {

            if(jsonElement.isJsonObject) {
                val item = jsonElement.asJsonObject
                return if(item != null) JWService.gson.fromJson(jsonElement, FirmwareUpdatesInfoResponse::class.java) else null
            }

            if(!jsonElement.isJsonArray) return null

            val array = jsonElement.asJsonArray ?: return null

            val response = FirmwareUpdatesInfoResponse()
            try {
                // Items keep the array's order and length: a 3-element array gives a 3-slot array,
                // with slot i parsed from element i. If any element fails to parse, the assignment
                // is skipped and the response is still returned without these items.
                response.items = arrayOfNulls<AccessPointFirmwareDownloadUpdateData>(array.size()).apply {
                    array.forEachIndexed { index, element ->
                        set(index, JWService.gson.fromJson(element, AccessPointFirmwareDownloadUpdateData::class.java))
                    }
                }
            } catch (e: Exception) {

            }

            return response

        } catch (e: Exception) {

        }
        // Reached only when the outer block throws, so failing input yields null rather than an
        // exception.
        return null
    }
}
