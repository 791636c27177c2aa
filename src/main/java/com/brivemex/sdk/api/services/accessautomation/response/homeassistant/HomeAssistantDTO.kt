/*
 * Holds one home-assistant link for a mobile device, with every field nullable, plus whatever
 * IdDTO supplies; provider is read through the serialized names in ProviderDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.homeassistant

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO

data class HomeAssistantDTO(val mobileId : String?, val mobileName : String?,
                            val provider : ProviderDTO?, val lastUsage : String?)
                            : IdDTO()
