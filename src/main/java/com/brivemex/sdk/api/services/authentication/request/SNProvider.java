/*
 * Social network providers; Gson reads and writes each constant as its lowercase name, e.g. APPLE
 * as "apple".
 */
package com.brivemex.sdk.api.services.authentication.request;

import com.google.gson.annotations.SerializedName;

public enum  SNProvider {
    @SerializedName("facebook")
    FACEBOOK,
    @SerializedName("twitter")
    TWITTER,
    @SerializedName("linkedin")
    LINKEDIN,
    @SerializedName("apple")
    APPLE,
    @SerializedName("google")
    GOOGLE
}
