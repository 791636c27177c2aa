/*
 * Request pairing a serial number with an optional email and mobile identifier, built through a
 * fluent Builder that build() copies into the private fields.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GenerateUuidmRequest {
    private String serialNumber;
    private String email;
    private String mobileId;

    private GenerateUuidmRequest(Builder builder) {
        serialNumber = builder.serialNumber;
        email = builder.email;
        mobileId = builder.mobileId;
    }

    public static final class Builder {
        private String serialNumber;
        private String email;
        private String mobileId;

        public Builder() {
        }

        public Builder serialNumber(@NonNull String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        /**
         * Email and mobileId may be left unset or given null; either way they appear as null in
         * the built request.
         */
        public Builder email(@Nullable String email) {
            this.email = email;
            return this;
        }

        public Builder mobileId(@Nullable String mobileId) {
            this.mobileId = mobileId;
            return this;
        }

        public GenerateUuidmRequest build() {
            return new GenerateUuidmRequest(this);
        }
    }
}
