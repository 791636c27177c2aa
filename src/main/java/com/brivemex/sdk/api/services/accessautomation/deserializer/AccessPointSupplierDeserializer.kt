/*
 * Reads a SupplierDTO from either a full JSON object, parsed with JWService.gson, or a bare
 * primitive that becomes a new SupplierDTO carrying only that id. Arrays, JSON null and any
 * exception all leave the result null. Unlike the site and device deserializers, the id is set
 * inside the same try block.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SupplierDTO
import java.lang.reflect.Type

class AccessPointSupplierDeserializer : JsonDeserializer<SupplierDTO?> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): SupplierDTO? {
        var dto : SupplierDTO? = null
        try {
            if (jsonElement.isJsonObject) {
                if (jsonElement.asJsonObject != null) {
                    dto = JWService.gson.fromJson<SupplierDTO>(jsonElement, SupplierDTO::class.java)
                }
            } else if (jsonElement.isJsonPrimitive) {
                // A bare primitive is taken as the supplier id
                val id = jsonElement.asString
                if (id != null) {
                    dto = SupplierDTO()
                    dto!!.id = id
                }
            }
        } catch (e : Exception) {
        }
        return dto
    }

}
