/*
 * Request describing a device, including its board, firmware and hardware strings, timezone and
 * two key byte arrays, built through a fluent Builder. The private constructor copies the
 * Builder's values and fills name from the serial number, since the Builder has no name setter. No
 * value is validated, so any field never set remains null.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO;
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceCommonDTO;

public class DeviceRequest {

    private String id;
    private String name;
    private AccessPointDTO.Manufacturer manufacturer;
    private String serialNumber;
    private String boardType;
    private String configuration;
    private DeviceCommonDTO.Type type;
    private String firmware;
    private String hardware;
    private String timezone;
    /**
     * Both key arrays are stored by reference, not cloned, so the caller's array and the request
     * share the same contents.
     */
    private byte[] publicKey;
    private byte[] specialKey;

    private DeviceRequest(Builder builder) {
        id = builder.id;
        // name mirrors serialNumber: serialNumber("SN-1") leaves both name and serialNumber as
        // "SN-1", and with no serial number both stay null.
        name = builder.serialNumber;
        manufacturer = builder.manufacturer;
        serialNumber = builder.serialNumber;
        boardType = builder.boardType;
        configuration = builder.configuration;
        type = builder.type;
        firmware = builder.firmware;
        hardware = builder.hardware;
        timezone = builder.timezone;
        publicKey = builder.publicKey;
        specialKey = builder.specialKey;
    }

    /**
     * Has no name field; the request's name can only be changed by changing the serial number.
     */
    public static final class Builder {
        private String id;
        private AccessPointDTO.Manufacturer manufacturer;
        private String serialNumber;
        private String boardType;
        private String configuration;
        private DeviceCommonDTO.Type type;
        private String firmware;
        private String hardware;
        private String timezone;
        private byte[] publicKey;
        private byte[] specialKey;

        public Builder() {
        }

        public Builder id(@NonNull String id) {
            this.id = id;
            return this;
        }

        public Builder manufacturer(@Nullable AccessPointDTO.Manufacturer manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder serialNumber(@Nullable String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder type(@Nullable DeviceCommonDTO.Type type) {
            this.type = type;
            return this;
        }

        public Builder boardType(@NonNull String boardType) {
            this.boardType = boardType;
            return this;
        }

        public Builder configuration(@NonNull String configuration) {
            this.configuration = configuration;
            return this;
        }

        public Builder firmware(@NonNull String firmware) {
            this.firmware = firmware;
            return this;
        }

        public Builder hardware(@NonNull String hardware) {
            this.hardware = hardware;
            return this;
        }

        public Builder publicKey(@NonNull byte[] publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public Builder specialKey(@NonNull byte[] specialKey) {
            this.specialKey = specialKey;
            return this;
        }

        public Builder timezone(@NonNull String timezone) {
            this.timezone = timezone;
            return this;
        }

        public DeviceRequest build() {
            return new DeviceRequest(this);
        }
    }
}
