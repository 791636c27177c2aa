/*
 * Carries a list of UuidmAndPublicKeyDTO entries; nothing in this class assigns it, and
 * getUuidmAndPublicKeys returns the stored list itself, not a copy.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.services.accessautomation.response.device.model.UuidmAndPublicKeyDTO;

import java.util.List;

public class SynchUserForAccessPoinDTO {

    private List<UuidmAndPublicKeyDTO> uuidmAndPublicKeys;

    public List<UuidmAndPublicKeyDTO> getUuidmAndPublicKeys() {
        return uuidmAndPublicKeys;
    }
}
