package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DoubleDeserializer : JsonDeserializer<Double?> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Double? {
        var ret: Double? = null
        if (jsonElement.isJsonPrimitive) {
            try {
                // Works for JSON numbers and numeric strings; a non-numeric string throws here and
                // falls through to the second attempt.
                ret = jsonElement.asDouble
            } catch (e: Exception) {
            }
            // Example: "12.5" is read directly as 12.5, while "abc" fails both steps and yields
            // null instead of throwing.
            if (ret == null) {
                try {
                    ret = jsonElement.asString?.toDoubleOrNull()
                } catch (e: Exception) {
                }
            }
        }
        return ret
    }

}
