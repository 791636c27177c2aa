/*
 * Carries a single mobile identifier, set through a fluent Builder; build() does not check it, so
 * an unset value stays null.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

import androidx.annotation.NonNull;

public class CheckTemporaryUuidmRequest {
    private String mobileId;

    private CheckTemporaryUuidmRequest(Builder builder) {
        mobileId = builder.mobileId;
    }

    public static final class Builder {
        private String mobileId;

        public Builder() {
        }

        public Builder mobileId(@NonNull String mobileId) {
            this.mobileId = mobileId;
            return this;
        }

        public CheckTemporaryUuidmRequest build() {
            return new CheckTemporaryUuidmRequest(this);
        }
    }
}
