/*
 * Request tying an email, an access point and an organization to one of three user roles,
 * assembled through a fluent Builder whose build() copies the four values into the private fields.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

import androidx.annotation.NonNull;

public class PairRequest {
    private String email;
    private UserType userType;
    private String accessPointId;
    /**
     * Held here but not in PairRequestLite, which keeps only the email and accessPointId.
     */
    private String organizationId;

    /**
     * Three roles; the enum is public and nested, so other code refers to it as
     * PairRequest.UserType.
     */
    public enum UserType {
        MANAGER_USER,
        STANDARD_USER,
        INSTALLER
    }

    private PairRequest(Builder builder) {
        email = builder.email;
        userType = builder.userType;
        accessPointId = builder.accessPointId;
        organizationId = builder.organizationId;
    }

    public static final class Builder {
        private String email;
        private UserType userType;
        private String accessPointId;
        private String organizationId;

        public Builder() {
        }

        public Builder email(@NonNull String email) {
            this.email = email;
            return this;
        }

        public Builder userType(@NonNull UserType userType) {
            this.userType = userType;
            return this;
        }

        public Builder accessPointId(@NonNull String accessPointId) {
            this.accessPointId = accessPointId;
            return this;
        }

        public Builder organizationId(@NonNull String organizationId) {
            this.organizationId = organizationId;
            return this;
        }

        public PairRequest build() {
            return new PairRequest(this);
        }
    }
}
