/*
 * Request object that can only be created through its nested Builder: the private constructor
 * copies every builder field, and build refuses to create an instance until six required values
 * are present. Each builder setter assigns one field and returns the builder for chaining, so
 * values can be given in any order before build. timeToExitInMinutes and binaryData are never
 * checked and may stay null.
 */
package com.brivemex.sdk.api.services.parking.request;

public class CreateTransientCardRequest {
    private String installationCode;
    private String identifier;
    private String mediaType;
    private String reference;
    private Long creationDate;
    /**
     * Kept as an Integer while creationDate is a Long; the two are set separately and neither is
     * derived from the other.
     */
    private Integer creationDateGmt;
    private Integer timeToExitInMinutes;
    private byte[] binaryData;

    /**
     * Private, so the only way in is Builder.build, which has already rejected null values for the
     * six required fields.
     */
    private CreateTransientCardRequest(Builder builder) {
        installationCode = builder.installationCode;
        identifier = builder.identifier;
        mediaType = builder.mediaType;
        reference = builder.reference;
        creationDate = builder.creationDate;
        creationDateGmt = builder.creationDateGmt;
        timeToExitInMinutes = builder.timeToExitInMinutes;
        // Only the array reference is assigned, so the request and the caller share the same byte
        // array.
        binaryData = builder.binaryData;
    }


    /**
     * Mirrors the outer class's eight fields; the empty constructor leaves every one null until
     * its setter is called.
     */
    public static final class Builder {
        private String installationCode;
        private String identifier;
        private String mediaType;
        private String reference;
        private Long creationDate;
        private Integer creationDateGmt;
        private Integer timeToExitInMinutes;
        private byte[] binaryData;


        public Builder() {
        }

        public Builder installationCode(String installationCode) {
            this.installationCode = installationCode;
            return this;
        }

        public Builder identifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder reference(String reference) {
            this.reference = reference;
            return this;
        }

        public Builder creationDate(Long creationDate) {
            this.creationDate = creationDate;
            return this;
        }

        public Builder creationDateGmt(Integer creationDateGmt) {
            this.creationDateGmt = creationDateGmt;
            return this;
        }

        public Builder timeToExitInMinutes(Integer timeToExitInMinutes) {
            this.timeToExitInMinutes = timeToExitInMinutes;
            return this;
        }

        public Builder binaryData(byte[] binaryData) {
            this.binaryData = binaryData;
            return this;
        }

        /**
         * Checks run in field order and stop at the first null, so a builder missing both
         * identifier and reference reports only identifier.
         */
        public CreateTransientCardRequest build() {
            if (installationCode == null) throw new IllegalArgumentException("installationCode is mandatory");
            if (identifier == null) throw new IllegalArgumentException("identifier is mandatory");
            if (mediaType == null) throw new IllegalArgumentException("mediaType is mandatory");
            if (reference == null) throw new IllegalArgumentException("reference is mandatory");
            if (creationDate == null) throw new IllegalArgumentException("creationDate is mandatory");
            if (creationDateGmt == null) throw new IllegalArgumentException("creationDateGmt is mandatory");
            return new CreateTransientCardRequest(this);
        }
    }
}
