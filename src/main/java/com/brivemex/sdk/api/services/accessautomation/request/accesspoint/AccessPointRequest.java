/*
 * Request describing an access point, built through a fluent Builder and extending
 * AddressInformationRequest so the address values live in the inherited fields. The private
 * constructor copies the Builder's scalar values, mirrors three ids into paired fields (deviceId
 * into device, siteId into site, placeId into place), and unpacks an optional
 * AddressInformationRequest held by the Builder. The class has no getters and performs no
 * validation, so any value left unset remains null.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivemex.sdk.api.common.addressinformation.request.AddressInformationRequest;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.RemoteControlSettingsDTO;
import com.brivemex.sdk.api.services.accessautomation.response.intervention.model.InterventionDTO;

public class AccessPointRequest extends AddressInformationRequest {
    private String id;
    private String name;
    private Boolean isSmart;
    private AccessPointDTO.Manufacturer brand;
    private String deviceId;
    /**
     * Always equal to deviceId after construction; the Builder has no separate setter for it.
     */
    private String device;
    private String accessId;
    private Integer accessIdx;
    private String boardType;
    private AccessPointDTO.Category category;
    private String configuration;
    private String firmware;
    private String hardware;
    private String mobileId;
    private String type;
    private String otherType;
    private String installationDate;
    private String siteId;
    /**
     * Copied from siteId, just as place is copied from placeId below; for example siteId("S1")
     * leaves both siteId and site as "S1", and with no call both stay null.
     */
    private String site;
    private String placeId;
    private String place;
    private RemoteControlSettingsDTO remoteControlSettings;

    /**
     * Array of component entries typed from InterventionDTO, set only through the Builder's
     * components setter.
     */
    private InterventionDTO.ComponentDTO[] components;
    private AccessPointDTO.Typology typology;
    private String nonSmartType;

    private AccessPointRequest(AccessPointRequest.Builder builder) {

            this.id = builder.id;
            this.name = builder.name;
            this.isSmart = builder.isSmart;
            this.brand = builder.brand;
            this.deviceId = builder.deviceId;
            this.device = builder.deviceId;
            // Address values are copied one by one through the inherited setters rather than
            // keeping the given object itself, so replacing a field on that object later does not
            // change this request.
            if (builder.addressInformationRequest != null) {
                this.setLatitude(builder.addressInformationRequest.getLatitude());
                this.setLongitude(builder.addressInformationRequest.getLongitude());
                this.setAddressCountry(builder.addressInformationRequest.getAddressCountry());
                this.setCity(builder.addressInformationRequest.getCity());
                this.setStreet(builder.addressInformationRequest.getStreet());
                this.setCivicNumber(builder.addressInformationRequest.getCivicNumber());
                this.setZipCode(builder.addressInformationRequest.getZipCode());
                this.setAddressString(builder.addressInformationRequest.getAddressString());
            } else {
                this.setAddressString(null);
            }
            // Runs after every address field has been assigned, so it works on the copied values;
            // moving it above the copy block would make it see the parent's initial state instead.
            refreshAddressStringIfNecessary();
            this.accessId = builder.accessId;
            this.accessIdx = builder.accessIdx;
            this.boardType = builder.boardType;
            this.category = builder.category;
            this.configuration = builder.configuration;
            this.firmware = builder.firmware;
            this.hardware = builder.hardware;
            this.mobileId = builder.mobileId;
            this.type = builder.type;
            this.otherType = builder.otherType;
            this.installationDate = builder.installationDate;
            this.siteId = builder.siteId;
            this.site = builder.siteId;
            this.placeId = builder.placeId;
            this.place = builder.placeId;
            this.remoteControlSettings = builder.remoteControlSettings;


            // The array is stored by reference, so changing its elements after build() also
            // changes the request.
            this.components = builder.components;
            this.typology = builder.typology;
            this.nonSmartType = builder.nonSmartType;
    }

    /**
     * Holds pending values; address data is kept as a whole AddressInformationRequest object and
     * only unpacked into the request's inherited fields when build() runs.
     */
    public static final class Builder {
        private String id;
        private String name;
        private AccessPointDTO.Manufacturer brand;
        private Boolean isSmart;
        private String deviceId;
        private AddressInformationRequest addressInformationRequest;

        private String accessId;
        private Integer accessIdx;
        private String boardType;
        private AccessPointDTO.Category category;
        private String configuration;
        private String firmware;
        private String hardware;
        private String mobileId;
        private String type;
        private String otherType;
        private String installationDate;
        private String siteId;
        private String placeId;
        private RemoteControlSettingsDTO remoteControlSettings;

        private InterventionDTO.ComponentDTO[] components;
        private AccessPointDTO.Typology typology;
        private String nonSmartType;

        public Builder() {
        }


        public Builder id(@NonNull String id) {
            this.id = id;
            return this;
        }

        public Builder name(@Nullable String name) {
            this.name = name;
            return this;
        }

        public Builder brand(@Nullable AccessPointDTO.Manufacturer brand) {
            this.brand = brand;
            return this;
        }


        public Builder deviceId(@Nullable String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder isSmart(@Nullable Boolean isSmart) {
            this.isSmart = isSmart;
            return this;
        }


        /**
         * The only setter here with a set prefix; passing null, or never calling it, builds a
         * request whose addressString is null.
         */
        public Builder setAddressInformationRequest(@Nullable AddressInformationRequest addressInformationRequest) {
            this.addressInformationRequest = addressInformationRequest;
            return this;
        }


        public Builder accessId(@NonNull String accessId) {
            this.accessId = accessId;
            return this;
        }

        public Builder accessIdx(@NonNull Integer accessIdx) {
            this.accessIdx = accessIdx;
            return this;
        }

        public Builder boardType(@NonNull String boardType) {
            this.boardType = boardType;
            return this;
        }

        public Builder category(@Nullable AccessPointDTO.Category category) {
            this.category = category;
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

        public Builder mobileId(@NonNull String mobileId) {
            this.mobileId = mobileId;
            return this;
        }

        public Builder siteId(@Nullable String siteId) {
            this.siteId = siteId;
            return this;
        }


        /**
         * paceId is the setter that stores placeId; it is the only way to supply both placeId and
         * the mirrored place field.
         */
        public Builder paceId(@Nullable String placeId) {
            this.placeId = placeId;
            return this;
        }

        public Builder type(@Nullable String type) {
            this.type = type;
            return this;
        }

        public Builder otherType(@Nullable String otherType) {
            this.otherType = otherType;
            return this;
        }

        public Builder installationDate(@Nullable String installationDate) {
            this.installationDate = installationDate;
            return this;
        }

        public Builder remoteControlSettings(@NonNull RemoteControlSettingsDTO remoteControlSettings) {
            this.remoteControlSettings = remoteControlSettings;
            return this;
        }

        public Builder components(@NonNull InterventionDTO.ComponentDTO[] components) {
            this.components = components;
            return this;
        }

        public Builder typology(@NonNull AccessPointDTO.Typology typology) {
            this.typology = typology;
            return this;
        }

        public Builder nonSmartType(@Nullable String nonSmartType) {
            this.nonSmartType = nonSmartType;
            return this;
        }

        /**
         * Each call makes a new request from the current Builder values, so one Builder can
         * produce several requests.
         */
        public AccessPointRequest build() {
            return new AccessPointRequest(this);
        }
   }

}
