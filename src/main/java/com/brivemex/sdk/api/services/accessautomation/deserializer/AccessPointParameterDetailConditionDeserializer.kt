/*
 * Reads an AccessPointParameterDTO.DetailDTO in one of two shapes. A JSON object is parsed
 * directly with JWService.gson. If that fails, the element is read as an array of MapItem entries,
 * and every numeric key found across them is collected into one map for a new DetailDTO. If
 * neither shape works, the result is null.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterDTO
import java.lang.reflect.Type
import java.util.LinkedHashMap

class AccessPointParameterDetailConditionDeserializer : JsonDeserializer<AccessPointParameterDTO.DetailDTO> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AccessPointParameterDTO.DetailDTO? {
        var dto : AccessPointParameterDTO.DetailDTO? = null
        try {
            // asJsonObject throws for arrays and primitives; the exception is caught so the array
            // fallback below gets its turn.
            if (jsonElement.asJsonObject != null) {
                dto = JWService.gson.fromJson<AccessPointParameterDTO.DetailDTO>(jsonElement, AccessPointParameterDTO.DetailDTO::class.java)
            }
        } catch (e : Exception) {
        }
        // Fallback: an array of maps whose numeric keys are merged into a single map
        if (dto == null) {
            try {
                jsonElement.asJsonArray?.let {
                    val hashMap = LinkedHashMap<Long, String>()
                    it.forEach {
                        val map = JWService.gson.fromJson<MapItem>(it, MapItem::class.java)
                        map.forEach {
                            // Example: [{"1":"a"},{"2":"b","x":"c"}] gives {1="a", 2="b"}, and "x"
                            // is skipped. A repeated key keeps its first insertion position but
                            // takes the later value.
                            if (it.key.toLongOrNull() != null) {
                                hashMap[it.key.toLong()] = it.value
                            }
                        }
                    }
                    // Only the last constructor argument receives the merged map; the other five
                    // are null.
                    dto = AccessPointParameterDTO.DetailDTO(null, null, null, null, null, hashMap)
                }
            } catch (e : Exception) {
            }
        }
        return dto
    }

}
