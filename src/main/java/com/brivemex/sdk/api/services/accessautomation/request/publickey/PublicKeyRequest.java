/*
 * Gathers user, mobile and browser ids and names plus a public key byte array into a request that
 * only the nested Builder can create. Each chained setter overwrites one field, build() copies the
 * current values into a new request, and fields never set stay null, so one builder can yield
 * several requests.
 */
package com.brivemex.sdk.api.services.accessautomation.request.publickey;

public class PublicKeyRequest {
    private String userId;
    private String mobileId;
    private String mobileName;
    private String browserId;
    private String browserName;
    private byte[] publicKey;

    private PublicKeyRequest(Builder builder) {
        userId = builder.userId;
        mobileId = builder.mobileId;
        mobileName = builder.mobileName;
        browserId = builder.browserId;
        browserName = builder.browserName;
        publicKey = builder.publicKey;
    }

    public static final class Builder {
        private String userId;
        private String mobileId;
        private String mobileName;
        private String browserId;
        private String browserName;
        private byte[] publicKey;

        public Builder() {
        }

        public Builder userId(String val) {
            userId = val;
            return this;
        }

        public Builder mobileId(String val) {
            mobileId = val;
            return this;
        }

        public Builder mobileName(String val) {
            mobileName = val;
            return this;
        }

        public Builder browserId(String val) {
            browserId = val;
            return this;
        }

        public Builder browserName(String val) {
            browserName = val;
            return this;
        }

        /**
         * Named key rather than publicKey, yet it fills publicKey; the array is stored by
         * reference, not copied.
         */
        public Builder key(byte[] val) {
            publicKey = val;
            return this;
        }

        public PublicKeyRequest build() {
            return new PublicKeyRequest(this);
        }
    }
}
