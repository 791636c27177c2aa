/*
 * Lets Gson read an AccessPointComponentDTO.Info value leniently. A JSON object is parsed with the
 * shared JWService.gson instance. Anything else, or any exception while parsing, yields null, so
 * the field ends up null instead of failing the enclosing parse.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentDTO
import java.lang.reflect.Type

class AccessPointComponentRecognizedTypeDeserializer : JsonDeserializer<AccessPointComponentDTO.Info> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AccessPointComponentDTO.Info? {
        var dto : AccessPointComponentDTO.Info? = null
        try {
            if (jsonElement.isJsonObject) {
                if (jsonElement.asJsonObject != null) {
                    // Parses through JWService.gson rather than the supplied context; any
                    // exception is swallowed below, leaving dto null.
                    dto = JWService.gson.fromJson<AccessPointComponentDTO.Info>(jsonElement, AccessPointComponentDTO.Info::class.java)
                }
            }
        } catch (e : Exception) {
        }
        return dto
    }

}
