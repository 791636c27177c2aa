/*
 * Builds the list of motors for an access point from a JSON array. Each entry's "motorFields"
 * object supplies three door dimensions: doorWidth, doorHeight and doorWeight. A dimension can be
 * a plain number, wrapped as a ValueMeasureDTO with a null first argument, or an object parsed
 * with JWService.gsonWithDeserializers. The result is all-or-nothing: any exception clears every
 * entry already built. The method never returns null.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDetailsDTO
import java.lang.reflect.Type

class AccessPointMotorsDeserializer : JsonDeserializer<List<AccessPointDTO.MotorDTO>> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AccessPointDTO.MotorsDTO {
        val dto : AccessPointDTO.MotorsDTO = AccessPointDTO.MotorsDTO()
        try {
            // asJsonArray and asJsonObject throw rather than return null when the element has
            // another shape. So a non-array input, or any entry that is not an object, lands in
            // the catch and empties the result.
            jsonElement.asJsonArray?.forEach {
                it.asJsonObject?.let { jobject ->
                    val dtoElement : AccessPointDTO.MotorDTO = AccessPointDTO.MotorDTO()

                    val motorFields = jobject.get("motorFields")
                    // Entries without motorFields are skipped. An explicit "motorFields": null is
                    // a JsonNull, not Kotlin null, so asJsonObject throws and the whole list is
                    // cleared.
                    if (motorFields != null) {
                        motorFields.asJsonObject?.let { jobjectMotorFields ->
                            // Each dimension is either a plain number or a full value/measure object
                            val doorWidth = jobjectMotorFields.get("doorWidth")
                            if (doorWidth != null) {
                                if (doorWidth.isJsonPrimitive)
                                    // Example: "doorWidth": 2.5 becomes ValueMeasureDTO(null,
                                    // 2.5); a non-numeric string makes asDouble throw and clears
                                    // the list.
                                    dtoElement.doorWidth = AccessPointDetailsDTO.ValueMeasureDTO(null, doorWidth.asDouble)
                                else
                                    dtoElement.doorWidth = JWService.gsonWithDeserializers.fromJson(doorWidth, AccessPointDetailsDTO.ValueMeasureDTO::class.java)
                            }
                            val doorHeight = jobjectMotorFields.get("doorHeight")
                            if (doorHeight != null) {
                                if (doorHeight.isJsonPrimitive)
                                    dtoElement.doorHeight = AccessPointDetailsDTO.ValueMeasureDTO(null, doorHeight.asDouble)
                                else
                                    dtoElement.doorHeight = JWService.gsonWithDeserializers.fromJson(doorHeight, AccessPointDetailsDTO.ValueMeasureDTO::class.java)
                            }
                            val doorWeight = jobjectMotorFields.get("doorWeight")
                            if (doorWeight != null) {
                                if (doorWeight.isJsonPrimitive)
                                    dtoElement.doorWeight = AccessPointDetailsDTO.ValueMeasureDTO(null, doorWeight.asDouble)
                                else
                                    dtoElement.doorWeight = JWService.gsonWithDeserializers.fromJson(doorWeight, AccessPointDetailsDTO.ValueMeasureDTO::class.java)
                            }
                            // Added even when none of the three dimensions is present, in which
                            // case those fields stay unset.
                            dto.add(dtoElement)
                        }
                    }
                }
            }
        } catch (e : Exception) {
            // Discards entries already added, so a single bad entry leaves an empty list rather
            // than a partial one.
            dto.clear()
        }
        return dto
    }

}
