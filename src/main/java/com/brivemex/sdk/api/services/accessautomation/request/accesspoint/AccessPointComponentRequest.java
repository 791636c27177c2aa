/*
 * Request describing one access point component, assembled through a fluent Builder whose setters
 * each store one value and return the same Builder so calls chain. build() passes the Builder to
 * the private constructor, which copies every field across in one step. Nothing is validated, so
 * any setter that is not called leaves its field null. Only five of the stored values have
 * getters; the remaining fields have no accessor in this class.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentDTO;

import java.util.ArrayList;

public class AccessPointComponentRequest {

    private String recognizedComponentTypeId;
    private String serialNumber;
    private String model;
    private String brand;
    private AccessPointComponentDTO.Type type;
    private String lastUnrecognizedCode;
    private String installationDate;
    private String installerWarranty;
    private String sellFiscalDocumentNumber;
    private String sellFiscalDocumentDate;
    /**
     * Both picture lists are kept by reference, not copied, so later changes to a list passed to
     * the Builder show up in every request built from it.
     */
    private ArrayList<String> sellFiscalDocumentPicture;
    private String buyFiscalDocumentNumber;
    private String buyFiscalDocumentDate;
    private ArrayList<String> buyFiscalDocumentPicture;
    private String faacWarranty;
    private Boolean buyFromFaac;
    private String supplier;
    private String id;
    /**
     * Filled from the Builder's componentIds field; the two names differ, so a rename on either
     * side must keep this pairing in the constructor intact.
     */
    private ArrayList<String> componentsIds;
    /**
     * Boxed Boolean: null when the Builder's isActive was never called or was given null, which is
     * a different state from false.
     */
    private Boolean isActive;



    /**
     * Straight copy of each Builder field with no derivation or checks; the Builder stays usable
     * afterwards, so a second build() after more setter calls gives a separate request, though
     * list fields are then shared between the two.
     */
    private AccessPointComponentRequest(Builder builder) {
        recognizedComponentTypeId = builder.recognizedComponentTypeId;
        serialNumber = builder.serialNumber;
        model = builder.model;
        brand = builder.brand;
        type = builder.type;
        lastUnrecognizedCode = builder.lastUnrecognizedCode;
        installationDate = builder.installationDate;
        installerWarranty = builder.installerWarranty;
        sellFiscalDocumentNumber = builder.sellFiscalDocumentNumber;
        sellFiscalDocumentDate = builder.sellFiscalDocumentDate;
        sellFiscalDocumentPicture = builder.sellFiscalDocumentPicture;
        buyFiscalDocumentNumber = builder.buyFiscalDocumentNumber;
        buyFiscalDocumentDate = builder.buyFiscalDocumentDate;
        buyFiscalDocumentPicture = builder.buyFiscalDocumentPicture;
        faacWarranty = builder.faacWarranty;
        buyFromFaac = builder.buyFromFaac;
        supplier = builder.supplier;
        id = builder.id;
        componentsIds = builder.componentIds;
        isActive = builder.isActive;
    }


    public String getRecognizedComponentTypeId() {
        return recognizedComponentTypeId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public AccessPointComponentDTO.Type getType() {
        return type;
    }

    /**
     * Mutable accumulator for the outer fields; its field order differs from the outer class, but
     * each value is copied by name in the constructor, so adding a field means adding it here,
     * giving it a setter and copying it in the constructor.
     */
    public static final class Builder {
        private String recognizedComponentTypeId;
        private String serialNumber;
        private String model;
        private String brand;
        private AccessPointComponentDTO.Type type;
        private String installationDate;
        private String installerWarranty;
        private String sellFiscalDocumentNumber;
        private String sellFiscalDocumentDate;
        private ArrayList<String> sellFiscalDocumentPicture;
        private String buyFiscalDocumentNumber;
        private String buyFiscalDocumentDate;
        private ArrayList<String> buyFiscalDocumentPicture;
        private String faacWarranty;
        private Boolean buyFromFaac;
        private String supplier;
        private  String lastUnrecognizedCode;
        private String id;
        private ArrayList<String> componentIds;
        private Boolean isActive;


        public Builder() {
        }


        public Builder recognizedComponentTypeId(@Nullable String recognizedComponentTypeId) {
            this.recognizedComponentTypeId = recognizedComponentTypeId;
            return this;
        }

        public Builder serialNumber(@NonNull String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder id(@NonNull String id) {
            this.id = id;
            return this;
        }

        /**
         * The list itself is stored, not a copy, so adding ids to it after this call still changes
         * what the built request holds.
         */
        public Builder componentIds(@NonNull ArrayList<String> componentIds) {
            this.componentIds = componentIds;
            return this;
        }

        public Builder model(@Nullable String model) {
            this.model = model;
            return this;
        }

        public Builder brand(@Nullable String brand) {
            this.brand = brand;
            return this;
        }

        public Builder type(@Nullable AccessPointComponentDTO.Type type) {
            this.type = type;
            return this;
        }

        public Builder lastUnrecognizedCode(@Nullable String lastUnrecognizedCode) {
            this.lastUnrecognizedCode = lastUnrecognizedCode;
            return this;
        }

        public Builder installationDate(@Nullable String installationDate) {
            this.installationDate = installationDate;
            return this;
        }

        public Builder installerWarranty(@Nullable String installerWarranty) {
            this.installerWarranty = installerWarranty;
            return this;
        }

        public Builder sellFiscalDocumentNumber(@Nullable String sellFiscalDocumentNumber) {
            this.sellFiscalDocumentNumber = sellFiscalDocumentNumber;
            return this;
        }

        public Builder sellFiscalDocumentDate(@Nullable String sellFiscalDocumentDate) {
            this.sellFiscalDocumentDate = sellFiscalDocumentDate;
            return this;
        }

        public Builder sellFiscalDocumentPicture(@Nullable ArrayList<String> sellFiscalDocumentPicture) {
            this.sellFiscalDocumentPicture = sellFiscalDocumentPicture;
            return this;
        }

        public Builder buyFiscalDocumentNumber(@Nullable String buyFiscalDocumentNumber) {
            this.buyFiscalDocumentNumber = buyFiscalDocumentNumber;
            return this;
        }

        public Builder buyFiscalDocumentDate(@Nullable String buyFiscalDocumentDate) {
            this.buyFiscalDocumentDate = buyFiscalDocumentDate;
            return this;
        }

        public Builder buyFiscalDocumentPicture(@Nullable ArrayList<String> buyFiscalDocumentPicture) {
            this.buyFiscalDocumentPicture = buyFiscalDocumentPicture;
            return this;
        }

        public Builder faacWarranty(@Nullable String faacWarranty) {
            this.faacWarranty = faacWarranty;
            return this;
        }

        /**
         * Takes a primitive boolean, so once this setter is called the stored Boolean can never be
         * null; it stays null only when the setter is never called.
         */
        public Builder buyFromFaac(boolean buyFromFaac) {
            this.buyFromFaac = buyFromFaac;
            return this;
        }

        public Builder supplier(@Nullable String supplier) {
            this.supplier = supplier;
            return this;
        }

        /**
         * Unlike the setter above, this one accepts null, so a flag set earlier can be cleared
         * back to null.
         */
        public Builder isActive(@Nullable Boolean isActive) {
            this.isActive = isActive;
            return this;
        }

        /**
         * Can be called any number of times; each call creates a new request from the Builder's
         * current values.
         */
        public AccessPointComponentRequest build() {
            return new AccessPointComponentRequest(this);
        }


    }
}
