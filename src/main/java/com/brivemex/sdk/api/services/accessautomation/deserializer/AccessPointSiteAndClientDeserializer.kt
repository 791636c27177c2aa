/*
 * Reads a SiteAndClientDTO from either a full JSON object or a bare primitive. Objects are parsed
 * with JWService.gson. A primitive becomes a new SiteAndClientDTO whose id this code sets to the
 * primitive's string form. Arrays, JSON null and any exception during parsing give null.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.response.site.model.SiteAndClientDTO
import java.lang.reflect.Type

class AccessPointSiteAndClientDeserializer : JsonDeserializer<SiteAndClientDTO?> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): SiteAndClientDTO? {
        var dto : SiteAndClientDTO? = null
        var id : String? = null

        try {
            if (jsonElement.isJsonObject) {
                if (jsonElement.asJsonObject != null) {
                    dto = JWService.gson.fromJson<SiteAndClientDTO>(jsonElement, SiteAndClientDTO::class.java)
                }
                return dto
            } else if (jsonElement.isJsonPrimitive) {
                // A bare primitive is taken as the id
                id = jsonElement.asString
                if (id != null) {
                    dto = SiteAndClientDTO()
                } else {
                    return dto
                }
            } else {
                // Arrays and JSON null end here with null.
                return dto
            }
        } catch (e : Exception) {
            return dto
        }
        try {
            // Reached only on the primitive path; every other branch has already returned.
            dto?.id = id
        } catch (e : Exception) {
        }
        return dto
    }

}
