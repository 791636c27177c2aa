/*
 * Builds a ValueMeasureDTO from either an object with "value" and "um" fields or a bare number.
 * The object path runs first. If it throws, value stays null and the primitive path fills in only
 * the number.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDetailsDTO.ValueMeasureDTO
import java.lang.reflect.Type

class ValueWithMeasureDeserializer : JsonDeserializer<ValueMeasureDTO> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ValueMeasureDTO? {
        var value: ValueMeasureDTO? = null

        try {
            val item = jsonElement.asJsonObject
            if (item != null) {
                val dto = ValueMeasureDTO()
                value = dto
                // Fields are read in order, so a "value" that cannot become a double also leaves
                // um unset, while the DTO is still returned.
                try {
                    dto.value = item.get("value")?.asDouble
                    dto.um = item.get("um")?.asString
                } catch (e: Exception) {

                }
            }
        } catch (e: Exception) {
        }

        if(value == null) {
            // Example: 42 gives value 42.0 and um null. This step sits outside any try, so an
            // element that is neither an object nor a primitive throws from here.
            jsonElement.asJsonPrimitive?.let {
                value = ValueMeasureDTO()
                value?.value = it.asDouble
            }
        }

        return value
    }
}
