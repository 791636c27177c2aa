/*
 * Password reset body: the email, trimmed when non-null, and a scope id read from the SDK
 * configuration at construction.
 */
package com.brivemex.sdk.api.services.authentication.request;

import com.brivemex.sdk.api.JWSdkAPI;

public class ResetPassword {

    private String scope = JWSdkAPI.INSTANCE.getConfiguration().getScope().getId();
    private String email;

    public ResetPassword(String email) {
        this.email = email != null ? email.trim() : null;
    }
}
