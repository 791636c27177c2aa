/*
 * Reads a DeviceDTO from either a full JSON object or a bare primitive. Objects are parsed with
 * JWService.gsonForComponentInfo. A primitive becomes a new DeviceDTO whose id this code sets to
 * the primitive's string form. Arrays, JSON null and any exception during parsing all give null.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceDTO
import java.lang.reflect.Type

class AccessPointDeviceDeserializer : JsonDeserializer<DeviceDTO?> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): DeviceDTO? {
        var dto : DeviceDTO? = null
        var id : String? = null

        try {
            if (jsonElement.isJsonObject) {
                if (jsonElement.asJsonObject != null) {
                    // Objects go through gsonForComponentInfo, not the plain JWService.gson that
                    // the site and supplier deserializers here use.
                    dto = JWService.gsonForComponentInfo.fromJson<DeviceDTO>(jsonElement, DeviceDTO::class.java)
                }
                return dto
            } else if (jsonElement.isJsonPrimitive) {
                // A bare primitive is taken as the device id
                id = jsonElement.asString
                if (id != null) {
                    // Example: the primitive "D-17" or 17 gives a fresh DeviceDTO whose id,
                    // assigned after this try, is "D-17" or "17".
                    dto = DeviceDTO()
                } else {
                    return dto
                }
            } else {
                return dto
            }
        } catch (e : Exception) {
            return dto
        }
        try {
            // Reached only on the primitive path, since every object, array, null and failure case
            // has already returned.
            dto?.id = id
        } catch (e : Exception) {
        }
        return dto
    }

}
