/*
 * Gson maps the JSON key isLeaked onto leaked, which stays null when absent.
 */
package com.brivemex.sdk.api.services.user.response;

import com.google.gson.annotations.SerializedName;

public class PasswordStrengthResponseDTO {

    @SerializedName("isLeaked")
    private Boolean leaked;

    public Boolean isLeaked() {
        return leaked;
    }

}
