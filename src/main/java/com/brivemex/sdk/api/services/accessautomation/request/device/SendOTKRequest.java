/*
 * Packs an email, access point id, organization id and an otk byte array into a request that only
 * the nested Builder can create. Setters chain in any order, the last value given to a field wins,
 * and any field never set stays null.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

public class SendOTKRequest {
    private String email;
    private String accessPointId;
    /**
     * The array reference is kept as given, so later writes to the caller's array also change this
     * request.
     */
    private byte[] otk;
    private String organizationId;

    private SendOTKRequest(Builder builder) {
        email = builder.email;
        accessPointId = builder.accessPointId;
        otk = builder.otk;
        organizationId = builder.organizationId;
    }

    public static final class Builder {
        private String email;
        private String accessPointId;
        private String organizationId;
        private byte[] otk;

        public Builder() {
        }

        public Builder email(String val) {
            this.email = val;
            return this;
        }

        public Builder accessPointId(String val) {
            this.accessPointId = val;
            return this;
        }

        public Builder organizationId(String val) {
            this.organizationId = val;
            return this;
        }

        public Builder otk(byte[] val) {
            this.otk = val;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public SendOTKRequest build() {
            return new SendOTKRequest(this);
        }
    }
}
