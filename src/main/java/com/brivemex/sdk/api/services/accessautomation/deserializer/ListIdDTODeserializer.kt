/*
 * Reads a JSON array of ids into a ListIdDTO. Each string element is taken directly, and each
 * object element gives its "id" field or, failing that, its "_id" field. It never returns null:
 * input that is not an array, or that fails partway, returns whatever ids were added up to that
 * point.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.common.ListIdDTO
import java.lang.reflect.Type

class ListIdDTODeserializer : JsonDeserializer<ListIdDTO> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ListIdDTO {
        val ids = ListIdDTO()
        try {
            jsonElement.asJsonArray?.let { array ->

                array.forEach {
                    // Numbers and booleans are primitives too, so an element 7 is added as "7".
                    if(it.isJsonPrimitive) {
                        it.asString?.let { value ->
                            ids.add(value)
                        }
                    } else if (it.isJsonObject) {
                        it.asJsonObject.let { obj ->
                            if(obj.has("id")) {
                                if (!obj.get("id").isJsonNull) {
                                    ids.add(obj.get("id").asString)
                                }
                            } else if (obj.has("_id")) {
                                if (!obj.get("_id").isJsonNull) {
                                    ids.add(obj.get("_id").asString)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
        return ids
    }
}
