/*
 * Holds a list of extra emails; its getter returns the field itself, which is null if never set.
 */
package com.brivemex.sdk.api.services.user.response;

import java.util.List;

public class OtherEmailsDTO {

    private List<String> otherEmails;

    public List<String> getOtherEmails() {
        return otherEmails;
    }
}
