/*
 * Reduced pairing request with only an email and an access point id, without the role and
 * organization that PairRequest carries; a fluent Builder collects both values and build() copies
 * them.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

import androidx.annotation.NonNull;

public class PairRequestLite {
    private String email;
    private String accessPointId;

    private PairRequestLite(Builder builder) {
        email = builder.email;
        accessPointId = builder.accessPointId;
    }

    public static final class Builder {
        private String email;
        private String accessPointId;

        public Builder() {
        }

        public Builder email(@NonNull String email) {
            this.email = email;
            return this;
        }

        public Builder accessPointId(@NonNull String accessPointId) {
            this.accessPointId = accessPointId;
            return this;
        }

        /**
         * Nothing is validated; a value that was never set stays null.
         */
        public PairRequestLite build() {
            return new PairRequestLite(this);
        }
    }
}
