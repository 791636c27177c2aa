/*
 * Reads an AccessPointParameterGroupDTO with JWService.gson when the element is a JSON object. For
 * arrays, primitives or JSON null, asJsonObject throws, as fromJson can on bad content. The
 * exception is swallowed and null is returned, so the field is left null instead of failing the
 * enclosing parse.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterGroupDTO
import java.lang.reflect.Type

class AccessPointParameterGroupDeserializer : JsonDeserializer<AccessPointParameterGroupDTO?> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AccessPointParameterGroupDTO? {
        var dto : AccessPointParameterGroupDTO? = null
        try {
            if (jsonElement.asJsonObject != null) {
                dto = JWService.gson.fromJson<AccessPointParameterGroupDTO>(jsonElement, AccessPointParameterGroupDTO::class.java)
            }
        } catch (e : Exception) {
        }
        return dto
    }

}
