/*
 * Holds a list of uuidms strings; getUuidms returns the stored list itself, not a copy.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import java.util.List;

public class RemoveUserForAccessPoinDTO {
    private List<String> uuidms;

    public List<String> getUuidms() {
        return uuidms;
    }
}
