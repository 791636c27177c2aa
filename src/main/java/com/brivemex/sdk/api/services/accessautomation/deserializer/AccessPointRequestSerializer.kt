/*
 * Serializes an AccessPointRequest as one flat JSON object. First, src is serialized with
 * JWService.gsonWithDeserializers. Then src is serialized again as an AddressInformationRequest
 * with JWService.gsonWithDeserializersWithNulls. Every key of that second tree is copied into the
 * first.
 */
package com.brivemex.sdk.api.services.accessautomation.deserializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.addressinformation.request.AddressInformationRequest
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointRequest
import java.lang.reflect.Type

class AccessPointRequestSerializer : JsonSerializer<AccessPointRequest> {
    override fun serialize(
        src: AccessPointRequest?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val accessPointJsonElement = JWService.gsonWithDeserializers.toJsonTree(src)
        // asJsonObject throws if src does not serialize to a JSON object, for example when src is
        // null and toJsonTree gives JSON null.
        val accesspointObject = accessPointJsonElement.asJsonObject

        // Address fields are serialized separately, keeping nulls, and merged into the access point object
        val addressElement = JWService.gsonWithDeserializersWithNulls.toJsonTree(src, AddressInformationRequest::class.java)
        if (addressElement.isJsonObject) {
            val addressObject = addressElement.asJsonObject
            // add replaces keys already present, so for any key in both trees the address tree's
            // value wins, including explicit nulls.
            addressObject.keySet().forEach { key ->
                accesspointObject.add(key, addressObject.get(key))
            }
        }
        return accesspointObject
    }

}
