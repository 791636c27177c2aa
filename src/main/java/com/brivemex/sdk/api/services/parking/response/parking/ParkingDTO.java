/*
 * Models one parking site read by Gson from JSON, linking its profile, ticket, deletion and
 * on-street settings. Most fields are read-only through Lombok getters, while name, address,
 * coordinates, qualifier, installation code and the loyalty fields also have setters so they can
 * be changed after parsing. Optional flags are Boolean so that a missing key stays null.
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class ParkingDTO implements Serializable {
    /**
     * Wire values are lowercase, so "enabled" parses to ENABLED.
     */
    public enum Status {
        @SerializedName("disabled")
        DISABLED,
        @SerializedName("enabled")
        ENABLED
    }
    public enum Type {
        JMS,
        VMS,
        GENERAL,
        JPBOX
    }
    /**
     * JSON values differ from the constant names: "bay-number" maps to SPOT_NUMBER and
     * "licence-plate" to LICENSE_PLATE.
     */
    public enum RequiredUserInfo {
        @SerializedName("bay-number")
        SPOT_NUMBER,
        @SerializedName("licence-plate")
        LICENSE_PLATE
    }
    
    /**
     * Lists which user details on-street parking asks for, in the order given by the JSON.
     */
    public static class OnStreetParkingDataDTO implements Serializable {
        @Getter
        private List<RequiredUserInfo> requiredUserInfo;
    }

    public enum BookingScheduleType {
        @SerializedName("daily")
        DAILY,
        @SerializedName("hourly")
        HOURLY
    }

    public enum BlueBadgeStatus {
        PENDING,
        ACCEPTED,
        DECLINED
    }
    
    @Getter
    private String name;

    @Getter
    private ParkingProfileDTO profile;

    @Getter
    private double ratingAverage;

    @Getter
    private int ratingCount;

    @Getter
    private String currencyCode;

    @Getter
    private int capacity;

    private Double[] coordinates;

    /**
     * Lombok keeps the is prefix for a primitive boolean, so the getter is isFavourite(); the same
     * holds for isOnStreet.
     */
    @Getter
    private boolean isFavourite;

    @Getter
    private String address;

    @Getter
    private boolean digitalTicketingEnabled;

    @Getter
    private boolean reviewEnabled;

    @Getter
    private Type type;

    @Getter
    private Status status;

    @Getter
    private boolean isOnStreet;

    @Getter
    private Boolean blueBadgeReady;

    @Getter
    private OnStreetParkingDataDTO onStreetParkingData = null;

    @Getter
    private DeleteBookingDataDTO deleteBookingData = null;

    @Getter
    BookingScheduleType bookingScheduleType;

    @Getter
    private BlueBadgeStatus blueBadgeRequestStatus;

    @Getter
    @Setter
    private boolean loyaltyEnabled;

    @Getter
    @Setter
    private String loyaltyReference;

    /**
     * Read from the JSON "id" key and exposed only through getJWParkingId below.
     */
    @SerializedName("id")
    private String jwParkingId;

    public String getJWParkingId() {
        return jwParkingId;
    }

    private String qualifier;

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public String getInstallationCode() {
        return installationCode;
    }

    public void setInstallationCode(String installationCode) {
        this.installationCode = installationCode;
    }

    private String installationCode;

    private Boolean transientAllowed;

    private Boolean bookingAllowed;

    private Boolean subscriptionAllowed;

    private Boolean occupancyAllowed;

    private Boolean qrCodePrefixNeeded;

    /**
     * These return the raw Boolean, which is null when the key was absent, so unboxing without a
     * check throws NullPointerException.
     */
    public Boolean isTransientAllowed() {
        return transientAllowed;
    }

    public Boolean isBookingAllowed() {
        return bookingAllowed;
    }

    public Boolean isSubscriptionAllowed() {
        return subscriptionAllowed;
    }

    public Boolean isOccupancyAllowed() {
        return occupancyAllowed;
    }

    public Boolean isQrCodePrefixNeeded() {
        return qrCodePrefixNeeded;
    }

    /**
     * Unlike the getters above, a missing value reads as false.
     */
    public boolean isHasLprManagement() {
        return hasLprManagement != null ? hasLprManagement : false;
    }

    private Boolean hasLprManagement;

    /**
     * Filled from the "areaId" key; Lombok names its getter getJwAreaId().
     */
    @Getter
    @SerializedName("areaId")
    private String jwAreaId;

    /**
     * Adds the area id only when it is non-empty: parking "P1" with area "A2" gives "P1_A2", and
     * with a null or empty area just "P1".
     */
    public String calculateDatabaseId() {
        return (jwAreaId == null || jwAreaId.isEmpty()) ?
                jwParkingId :
                jwParkingId + "_" + jwAreaId;
    }

    private Boolean specialGroupsEnabled;

    public boolean getSpecialGroupsEnabled() {
        return specialGroupsEnabled != null ? specialGroupsEnabled : false;
    }

    @Getter
    private TicketManagementDTO ticketManagement;

    /**
     * Accepts two or more elements and ignores any extra: [51.5, -0.12, 10] gives latitude 51.5
     * and longitude -0.12; null, a shorter array or a null entry gives 0.
     */
    public double getLatitude() {
        return (coordinates != null && coordinates.length >= 2 && coordinates[0] != null) ? coordinates[0] : 0;
    }

    public double getLongitude() {
        return (coordinates != null && coordinates.length >= 2 && coordinates[1] != null) ? coordinates[1] : 0;
    }

    public void setCoordinates(Double[] coordinates) {
        this.coordinates = coordinates;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public void setName(String name) { this.name = name; };
}
