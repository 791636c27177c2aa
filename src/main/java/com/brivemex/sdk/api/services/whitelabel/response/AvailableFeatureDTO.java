/*
 * Holds one white-label feature entry: a key from the fixed Key set, whether it is enabled, and
 * its attribute object, all exposed only through getters.
 */
package com.brivemex.sdk.api.services.whitelabel.response;

public class AvailableFeatureDTO {

    /**
     * Each constant names one feature; a key outside this set cannot be represented by this type.
     */
    public enum Key {
        GUEST_MODE,
        ANALYTICS,
        BOOKING,
        SUBSCRIPTION,
        MERCHANT,
        TRANSIENT,
        REALTIME_OCCUPANCY,
        B2C_VOUCHER,
        CC_REQUIRED,
    }

    private Key key;
    private boolean enabled;
    private AvailableFeatureAttributesDTO attributes;

    public Key getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AvailableFeatureAttributesDTO getAttributes() {
        return attributes;
    }
}
