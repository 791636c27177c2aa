/*
 * Adds a main email to the otherEmails list that it inherits.
 */
package com.brivemex.sdk.api.services.user.response;

public class EmailAndOtherEmailsDTO extends OtherEmailsDTO {

    private String email;

    public String getEmail() {
        return email;
    }
}
