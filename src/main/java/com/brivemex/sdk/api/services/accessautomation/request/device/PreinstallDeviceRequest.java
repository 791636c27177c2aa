/*
 * Request pairing a device serial number with a key byte array, gathered by a fluent Builder and
 * copied into the private fields by build().
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

import androidx.annotation.NonNull;

public class PreinstallDeviceRequest {
    private String serialNumber;
    /**
     * The array is stored by reference, so later writes to the caller's array show up in the
     * request.
     */
    private byte[] cryptoKey;

    private PreinstallDeviceRequest(Builder builder) {
        serialNumber = builder.serialNumber;
        cryptoKey = builder.cryptoKey;
    }

    public static final class Builder {
        private String serialNumber;
        private byte[] cryptoKey;

        public Builder() {
        }

        public Builder serialNumber(@NonNull String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder cryptoKey(@NonNull byte[] cryptoKey) {
            this.cryptoKey = cryptoKey;
            return this;
        }

        /**
         * No null or length checks run before the values are copied.
         */
        public PreinstallDeviceRequest build() {
            return new PreinstallDeviceRequest(this);
        }
    }
}
