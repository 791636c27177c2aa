/*
 * Holds one access identifier: an area, an identifier string, a linked Parking, raw bytes and a QR
 * reference, set up once through the nested Builder. Area and identifier can only be set at build
 * time, while parking, binary data and QR reference can also be replaced later through their
 * setters.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

import com.sellalin.jmsenduserapp.model.business.parking.Parking;

public class AccessIdentifier {

    private String area;
    private String identifier;
    private Parking parking;
    private byte[] binaryData;
    private String qrReference;

    public String getArea() {
        return area;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Parking getParking() {
        return parking;
    }

    public void setParking(Parking parking) {
        this.parking = parking;
    }

    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    public String getQrReference() {
        return qrReference;
    }

    public void setQrReference(String qrReference) {
        this.qrReference = qrReference;
    }

    /**
     * Copies each builder field as is; the byte array is kept as the same reference, so later
     * writes to that array by whoever passed it show through getBinaryData.
     */
    private AccessIdentifier(final Builder builder) {
        this.area = builder.area;
        this.identifier = builder.identifier;
        this.parking = builder.parking;
        this.binaryData = builder.binaryData;
        this.qrReference = builder.qrReference;
    }

    /**
     * Fields left unset stay null in the built object; build can be called more than once, and
     * each call gives a new instance from the builder's current values.
     */
    public static final class Builder {
        private String area;
        private String identifier;
        private Parking parking;
        private byte[] binaryData;
        private String qrReference;

        public Builder area(String val) {
            area = val;
            return this;
        }

        public Builder setQrReference(String qrReference) {
            this.qrReference = qrReference;
            return this;
        }

        public Builder identifier(String val) {
            identifier = val;
            return this;
        }

        public Builder parking(Parking val) {
            parking = val;
            return this;
        }

        public Builder binaryData(byte[] val) {
            binaryData = val;
            return this;
        }

        public AccessIdentifier build() {
            return new AccessIdentifier(this);
        }
    }
}
