/*
 * Lists the social network login providers, with Gson reading and writing each as its lower-case
 * name, and converts each to the SDK authentication enum's constant of the same name.
 */
package com.sellalin.jmsenduserapp.model.user;

import com.google.gson.annotations.SerializedName;

public enum SNProvider {
    @SerializedName("facebook")
    FACEBOOK,
    @SerializedName("twitter")
    TWITTER,
    @SerializedName("linkedin")
    LINKEDIN,
    @SerializedName("apple")
    APPLE,
    @SerializedName("google")
    GOOGLE;

    public com.brivemex.sdk.api.services.authentication.request.SNProvider toJwSNProvider() {
        switch (this) {
            case FACEBOOK:
                return com.brivemex.sdk.api.services.authentication.request.SNProvider.FACEBOOK;
            case TWITTER:
                return com.brivemex.sdk.api.services.authentication.request.SNProvider.TWITTER;
            case LINKEDIN:
                return com.brivemex.sdk.api.services.authentication.request.SNProvider.LINKEDIN;
            case APPLE:
                return com.brivemex.sdk.api.services.authentication.request.SNProvider.APPLE;
            case GOOGLE:
                return com.brivemex.sdk.api.services.authentication.request.SNProvider.GOOGLE;
        }
        // Every constant returns inside the switch; this return is here because Java requires one
        // after a switch statement with no default.
        return com.brivemex.sdk.api.services.authentication.request.SNProvider.FACEBOOK;
    }
}
