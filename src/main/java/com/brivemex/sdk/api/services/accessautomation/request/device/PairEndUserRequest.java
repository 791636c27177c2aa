/*
 * Request linking an email to an access point with a role taken from
 * WhitelistedUserDTO.Permission, built through a fluent Builder.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

import androidx.annotation.NonNull;

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistedUserDTO;

public class PairEndUserRequest {
    private String email;
    /**
     * Uses the Permission enum from WhitelistedUserDTO rather than the UserType enum nested in
     * PairRequest, so the two pairing requests take different role types.
     */
    private WhitelistedUserDTO.Permission userType;
    private String accessPointId;

    private PairEndUserRequest(Builder builder) {
        email = builder.email;
        userType = builder.userType;
        accessPointId = builder.accessPointId;
    }

    public static final class Builder {
        private String email;
        private WhitelistedUserDTO.Permission userType;
        private String accessPointId;

        public Builder() {
        }

        public Builder email(@NonNull String email) {
            this.email = email;
            return this;
        }

        public Builder userType(@NonNull WhitelistedUserDTO.Permission userType) {
            this.userType = userType;
            return this;
        }
        public Builder accessPointId(@NonNull String accessPointId) {
            this.accessPointId = accessPointId;
            return this;
        }

        public PairEndUserRequest build() {
            return new PairEndUserRequest(this);
        }
    }
}
