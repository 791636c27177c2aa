/*
 * Serializable model of a parking site: identifiers, a latitude/longitude pair, name and address,
 * feature flags, capacity, currency, ratings and several nested settings objects, all assembled
 * through the nested Builder. The package-private constructor copies every builder field by
 * reference. After that, a set of public setters can still change favourite, ratings, status,
 * areas, address, timestamp, blue badge and LPR values. Equality and hashing both rest on
 * jwDatabaseId alone, so that id acts as the identity in sets and maps. RequiredUserInfo is the
 * one type here that also parcels itself, by ordinal.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Parking implements Serializable {

    private Date lastUpdateTimestamp;
    private List<ParkingArea> areas = null;
    private String qualifier;
    private String installationCode;
    private String jwParkingId;
    private String jwAreaId;
    private String jwDatabaseId;
    /**
     * Two slots, read as latitude at index 0 and longitude at index 1; both are null until set.
     */
    private Double[] coordinates = new Double[2];
    private String name;
    private String address;
    /**
     * Primitive, yet exposed through a Boolean getter and setter. The getter never returns null,
     * and setFavourite(null) fails with a NullPointerException when unboxed.
     */
    private boolean isFavourite;
    /**
     * These four flags are boxed and stay null when the builder never set them. Their getters
     * return that null as-is, so callers that unbox the result must check it first.
     */
    private Boolean isTransientAllowed;
    private Boolean isBookingAllowed;
    private Boolean isSeasonalAllowed;
    private Boolean isOccupancyAllowed;
    private boolean qrCodePrefixNeeded;
    private int capacity;
    private boolean digitalTicketingEnabled;
    private String currencyCode;
    /**
     * These initializers are overwritten in the constructor by the builder's values, which also
     * default to 0.
     */
    private double ratingAverage = 0;
    private int ratingCount = 0;
    private ParkingProfile profile;
    private Type type;
    private boolean reviewEnabled;
    private TicketManagement ticketManagement;
    private boolean isOnStreet;
    private OnStreetParkingData onStreetParkingData;
    private Status status;
    private DeleteBookingData deleteBookingData;
    private BookingScheduleType bookingScheduleType;
    private Boolean blueBadgeReady;
    private BlueBadgeStatus blueBadgeRequestStatus;
    /**
     * Both the constructor and setHasLprManagement assign it from a primitive, so it is non-null
     * in objects made here. isHasLprManagement still maps null to false.
     */
    private Boolean hasLprManagement;
    private boolean specialGroupsEnabled;


    /**
     * Package-private, so code outside the package obtains instances through Builder.build().
     * Every field is assigned by reference, so the areas list, the coordinates array and the
     * nested objects are shared with the builder.
     */
    Parking(Builder builder) {

        lastUpdateTimestamp = builder.lastUpdateTimestamp;
        areas = builder.areas;
        qualifier = builder.qualifier;
        installationCode = builder.installationCode;
        jwParkingId = builder.jwParkingId;
        jwAreaId = builder.jwAreaId;
        jwDatabaseId = builder.jwDatabaseId;
        coordinates = builder.coordinates;
        name = builder.name;
        address = builder.address;
        isFavourite = builder.isFavourite;
        isTransientAllowed = builder.isTransientAllowed;
        isBookingAllowed = builder.isBookingAllowed;
        isSeasonalAllowed = builder.isSeasonalAllowed;
        isOccupancyAllowed = builder.isOccupancyAllowed;
        capacity = builder.capacity;
        digitalTicketingEnabled = builder.digitalTicketingEnabled;
        currencyCode = builder.currencyCode;
        ratingAverage = builder.ratingAverage;
        ratingCount = builder.ratingCount;
        profile = builder.profile;
        reviewEnabled = builder.reviewEnabled;
        type = builder.type;
        qrCodePrefixNeeded = builder.qrCodePrefixNeeded;
        ticketManagement = builder.ticketManagement;
        isOnStreet = builder.isOnStreet;
        onStreetParkingData = builder.onStreetParkingData;
        status = builder.status;
        deleteBookingData = builder.deleteBookingData;
        bookingScheduleType = builder.bookingScheduleType;
        blueBadgeReady = builder.blueBadgeReady;
        blueBadgeRequestStatus = builder.blueBadgeRequestStatus;
        hasLprManagement = builder.hasLprManagement;
        specialGroupsEnabled = builder.specialGroupsEnabled;

    }

    public String getQualifier() {
        return qualifier;
    }

    public String getInstallationCode() {
        return installationCode;
    }

    public String getJWParkingId() {
        return jwParkingId;
    }

    /**
     * Returns the internal array itself, so writing into it changes this Parking's location.
     */
    public Double[] getCoordinates() {
        return coordinates;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Boolean isFavourite() {
        return isFavourite;
    }

    public Boolean isTransientAllowed() {
        return isTransientAllowed;
    }

    public Boolean isBookingAllowed() {
        return isBookingAllowed;
    }

    public Boolean isSeasonalAllowed() {
        return isSeasonalAllowed;
    }

    public Boolean isOccupancyAllowed() {
        return isOccupancyAllowed;
    }

    public boolean isQrCodePrefixNeeded() {
        return qrCodePrefixNeeded;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    /**
     * Reads index 0 of coordinates. It returns null if latitude was never set, and throws if
     * setCoordinates supplied null or an empty array.
     */
    public Double getLatitude() {
        return coordinates[0];
    }

    public ParkingProfile getParkingProfile() {
        return profile;
    }

    /**
     * Needs an array of at least two elements. For example, after setCoordinates(new
     * Double[]{45.1}) this throws ArrayIndexOutOfBoundsException, while getLatitude still returns
     * 45.1.
     */
    public Double getLongitude() {
        return coordinates[1];
    }

    /**
     * Returns the stored list, not a copy. It is null unless the builder or setAreas supplied one.
     */
    public List<ParkingArea> getAreas() {
        return areas;
    }

    public double getRatingAverage() {
        return this.ratingAverage;
    }

    /**
     * Ratings can be changed after build(); neither setter checks the range of its value.
     */
    public void setRatingAverage(double ratingAverage) {
        this.ratingAverage = ratingAverage;
    }

    public int getRatingCount() {
        return this.ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isDigitalTicketingEnabled() {
        return digitalTicketingEnabled;
    }

    public void setFavourite(Boolean favourite) {
        isFavourite = favourite;
    }

    public void setLastUpdateTimestamp(Date lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setAreas(List<ParkingArea> areas) {
        this.areas = areas;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Type getType() {
        return type;
    }

    public boolean isReviewEnabled() {
        return reviewEnabled;
    }

    public OnStreetParkingData getOntreetParkingData() {
        return onStreetParkingData;
    }

    public boolean isOnStreet() {
        return isOnStreet;
    }

    public TicketManagement getTicketManagement() {
        return ticketManagement;
    }

    public DeleteBookingData getDeleteBookingData() {
        return deleteBookingData;
    }
    public BookingScheduleType getBookingScheduleType() {
        return bookingScheduleType;
    }

    public Boolean getBlueBadgeReady() {
        return blueBadgeReady;
    }

    public void setBlueBadgeReady(Boolean blueBadgeReady) {
        this.blueBadgeReady = blueBadgeReady;
    }

    public BlueBadgeStatus getBlueBadgeRequestStatus() {
        return blueBadgeRequestStatus;
    }

    public void setBlueBadgeRequestStatus(BlueBadgeStatus blueBadgeRequestStatus) {
        this.blueBadgeRequestStatus = blueBadgeRequestStatus;
    }

    public boolean isHasLprManagement() {
        return hasLprManagement != null ? hasLprManagement : false;
    }

    public void setHasLprManagement(boolean hasLprManagement) {
        this.hasLprManagement = hasLprManagement;
    }

    public String getJwAreaId() {
        return jwAreaId;
    }

    public String getJwDatabaseId() {
        return jwDatabaseId;
    }

    public boolean isSpecialGroupsEnabled() {
        return specialGroupsEnabled;
    }

    /**
     * A null or non-Parking argument gives false through instanceof, and the same reference gives
     * true. Otherwise only jwDatabaseId is compared, so two objects with equal ids but different
     * names or flags are equal. The argument's id is dereferenced, so comparing with a distinct
     * Parking whose jwDatabaseId is null throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = obj instanceof Parking;
        if (result) {
            if (obj == this) {
                result = true;
            } else {
                result = ((Parking) obj).jwDatabaseId.equals(jwDatabaseId);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal objects share a hash; a null id hashes to 0.
        return jwDatabaseId != null ? jwDatabaseId.hashCode() : 0;
    }

    public String getDisplayName() {
        // TextUtils.isEmpty treats null and "" alike. A Parking with name "" and jwParkingId "A12"
        // therefore displays "A12", while any non-empty name is returned unchanged.
        return TextUtils.isEmpty(name) ? jwParkingId : name;
    }

    /**
     * Mutable and reusable, since build() does not reset it. Parking takes this builder's
     * coordinates array by reference, so setLatitude or setLongitude after build() also changes
     * Parkings already built from it.
     */
    public static class Builder {
        private List<ParkingArea> areas = null;
        private String qualifier;
        private String installationCode;
        private String jwParkingId;
        private String jwAreaId;
        private String jwDatabaseId;
        /**
         * A fresh two-slot array per builder, filled by setLatitude and setLongitude or replaced
         * whole by setCoordinates.
         */
        private Double[] coordinates = new Double[2];
        private String name;
        private String address;
        private boolean isFavourite;
        private Boolean isTransientAllowed;
        private Boolean isBookingAllowed;
        private Boolean isSeasonalAllowed;
        private Boolean isOccupancyAllowed;
        private boolean qrCodePrefixNeeded;
        private int capacity;
        private boolean digitalTicketingEnabled;
        private String currencyCode;
        private double ratingAverage = 0.0;
        private int ratingCount = 0;
        private Date lastUpdateTimestamp;
        private ParkingProfile profile;
        private Type type;
        private boolean reviewEnabled;
        private TicketManagement ticketManagement;
        private boolean isOnStreet;
        private OnStreetParkingData onStreetParkingData;
        private Status status;
        private DeleteBookingData deleteBookingData;
        private BookingScheduleType bookingScheduleType;
        private Boolean blueBadgeReady;
        private BlueBadgeStatus blueBadgeRequestStatus;
        /**
         * Primitive here and boxed into the Parking's Boolean field at construction; it defaults
         * to false.
         */
        private boolean hasLprManagement;
        private boolean specialGroupsEnabled;

        /**
         * Replaces the whole array, so calling it after setLatitude or setLongitude discards those
         * values. A null or one-element array makes later setLatitude or setLongitude calls, or
         * the Parking's coordinate getters, throw.
         */
        public Builder setCoordinates(Double[] coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public Builder setLastUpdateTimestamp(Date lastUpdateTimestamp) {
            this.lastUpdateTimestamp = lastUpdateTimestamp;
            return this;
        }

        public Builder setAreas(List<ParkingArea> areas) {
            this.areas = areas;
            return this;
        }

        public Builder setQualifier(String qualifier) {
            this.qualifier = qualifier;
            return this;
        }

        public Builder setInstallationCode(String installationCode) {
            this.installationCode = installationCode;
            return this;
        }

        public Builder setBlueBadgeReady(Boolean blueBadgeReady) {
            this.blueBadgeReady = blueBadgeReady;
            return this;
        }

        public Builder setJwParkingId(String jwParkingId) {
            this.jwParkingId = jwParkingId;
            return this;
        }

        public Builder setJwAreaId(String jwAreaId) {
            this.jwAreaId = jwAreaId;
            return this;
        }

        public Builder setJwDatabaseId(String jwDatabaseId) {
            this.jwDatabaseId = jwDatabaseId;
            return this;
        }

        /**
         * Writes into whichever array is current, so its order relative to setCoordinates decides
         * which values survive.
         */
        public Builder setLatitude(Double latitude) {
            this.coordinates[0] = latitude;
            return this;
        }

        public Builder setLongitude(Double longitude) {
            this.coordinates[1] = longitude;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setFavourite(boolean favourite) {
            this.isFavourite = favourite;
            return this;
        }

        public Builder setTransientAllowed(Boolean transientAllowed) {
            this.isTransientAllowed = transientAllowed;
            return this;
        }

        public Builder setBookingAllowed(Boolean bookingAllowed) {
            this.isBookingAllowed = bookingAllowed;
            return this;
        }

        public Builder setSeasonalAllowed(Boolean seasonalAllowed) {
            this.isSeasonalAllowed = seasonalAllowed;
            return this;
        }

        public Builder setOccupancyAllowed(Boolean occupancyAllowed) {
            this.isOccupancyAllowed = occupancyAllowed;
            return this;
        }

        public Builder setQrCodePrefixNeeded(boolean qrCodePrefixNeeded) {
            this.qrCodePrefixNeeded = qrCodePrefixNeeded;
            return this;
        }

        public Builder setCapacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder setDigitalTicketingEnabled(boolean digitalTicketingEnabled) {
            this.digitalTicketingEnabled = digitalTicketingEnabled;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setRatingAverage(double ratingAverage) {
            this.ratingAverage = ratingAverage;
            return this;
        }

        public Builder setRatingCount(int ratingCount) {
            this.ratingCount = ratingCount;
            return this;
        }

        public Builder setProfile(ParkingProfile profile) {
            this.profile = profile;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setReviewEnabled(boolean reviewEnabled) {
            this.reviewEnabled = reviewEnabled;
            return this;
        }

        public Builder setTicketManagment(TicketManagement ticketManagement) {
            this.ticketManagement = ticketManagement;
            return this;
        }

        /**
         * Takes a Boolean but stores a primitive, so passing null throws NullPointerException on
         * unboxing. If it is never called, isOnStreet stays false.
         */
        public Builder setIsOnStreet(Boolean isOnStreet) {
            this.isOnStreet = isOnStreet;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public Builder setBlueBadgeRequestStatus(BlueBadgeStatus blueBadgeRequestStatus) {
            this.blueBadgeRequestStatus = blueBadgeRequestStatus;
            return this;
        }

        public Builder setOnStreetParkingData(OnStreetParkingData onStreetParkingData) {
            this.onStreetParkingData = onStreetParkingData;
            return this;
        }

        public Builder setDeleteBookingData(DeleteBookingData deleteBookingData) {
            this.deleteBookingData = deleteBookingData;
            return this;
        }

        public Builder setBookingScheduleType(BookingScheduleType type) {
            this.bookingScheduleType = type;
            return this;
        }

        public Builder setHasLprManagement(boolean hasLprManagement) {
            this.hasLprManagement = hasLprManagement;
            return this;
        }

        public Builder setSpecialGroupsEnable(boolean specialGroupsEnabled) {
            this.specialGroupsEnabled = specialGroupsEnabled;
            return this;
        }

        public Parking build() {
            return new Parking(this);
        }
    }

    public enum Type {
        JMS,
        VMS,
        GENERIC
    }

    public enum Status {
        DISABLED,
        ENABLED
    }

    public enum BlueBadgeStatus {
        PENDING,
        ACCEPTED,
        DECLINED
    }

    /**
     * Parcels itself as its ordinal and is rebuilt by indexing values(). Reordering or inserting
     * constants changes what already-written parcels decode to, and a read value outside 0..1
     * throws ArrayIndexOutOfBoundsException. Within Parking's Java serialization, the constants
     * travel by name instead.
     */
    public enum RequiredUserInfo implements Parcelable {
        SPOT_NUMBER,
        LICENSE_PLATE;

        public static final Parcelable.Creator<RequiredUserInfo> CREATOR = new Parcelable.Creator<RequiredUserInfo>() {
            @Override
            public RequiredUserInfo createFromParcel(Parcel source) {
                // values() returns a fresh array on each call, and the int read here must be one
                // that writeToParcel produced.
                return RequiredUserInfo.values()[source.readInt()];
            }

            @Override
            public RequiredUserInfo[] newArray(int size) {
                return new RequiredUserInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // SPOT_NUMBER is written as 0 and LICENSE_PLATE as 1.
            dest.writeInt(this.ordinal());
        }
    }

    public enum BookingScheduleType {
        DAILY,
        HOURLY
    }

    /**
     * Holds a list of RequiredUserInfo values. The list is stored and returned by reference and is
     * null until setRequiredUserInfo is called.
     */
    public static class OnStreetParkingData implements Serializable {
        private List<Parking.RequiredUserInfo> requiredUserInfo;

        public List<RequiredUserInfo> getRequiredUserInfo() {
            return requiredUserInfo;
        }

        public void setRequiredUserInfo(List<RequiredUserInfo> requiredUserInfo) {
            this.requiredUserInfo = requiredUserInfo;
        }
    }

    /**
     * Holder for a drop flag and a drop limit, which default to false and 0. Nothing here ties the
     * limit to the flag or bounds it.
     */
    public static class TicketManagement implements Serializable {
        private boolean dropEnabled;
        private int dropMaxNumber;

        public boolean isDropEnabled() {
            return dropEnabled;
        }

        public void setDropMaxNumber(int dropMaxNumber) {
            this.dropMaxNumber = dropMaxNumber;
        }

        public void setDropEnabled(boolean dropEnabled) {
            this.dropEnabled = dropEnabled;
        }

        public int getDropMaxNumber() {
            return dropMaxNumber;
        }
    }

    /**
     * Holds a delete-allowed flag, a time in minutes and a penalty refund as plain ints. Defaults
     * are false, 0 and 0, and no range is enforced on either number.
     */
    public static class DeleteBookingData implements Serializable {
        private boolean isDeleteAllowed;
        private int timeToDeleteInMinutes;
        private int penaltyRefund;

        public boolean isDeleteAllowed() {
            return isDeleteAllowed;
        }

        public void setDeleteAllowed(boolean deleteAllowed) {
            isDeleteAllowed = deleteAllowed;
        }

        public void setTimeToDeleteInMinutes(int timeToDeleteInMinutes) {
            this.timeToDeleteInMinutes = timeToDeleteInMinutes;
        }

        public int getTimeToDeleteInMinutes() {
            return timeToDeleteInMinutes;
        }

        public int getPenaltyRefund() {
            return penaltyRefund;
        }

        public void setPenaltyRefund(int penaltyRefund) {
            this.penaltyRefund = penaltyRefund;
        }
    }
}
