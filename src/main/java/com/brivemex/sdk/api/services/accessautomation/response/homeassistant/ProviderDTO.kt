/*
 * Maps the provider strings in home-assistant JSON to enum constants through Gson's
 * SerializedName, so the wire uses the quoted names rather than the constant names.
 */
package com.brivemex.sdk.api.services.accessautomation.response.homeassistant

import com.google.gson.annotations.SerializedName

enum class ProviderDTO{
    @SerializedName("googleSmartHome")
    GOOGLE_HOME_ASSISTANT,

    @SerializedName("alexaSmartHome")
    ALEXA_HOME_ASSISTANT,

    @SerializedName("googleActions")
    GOOGLE_ACTIONS
}
