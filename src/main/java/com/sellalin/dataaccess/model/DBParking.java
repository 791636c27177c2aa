/*
 * Maps a parking record to a local database table through ORMLite annotations, with one annotated
 * field per column and getters and setters over them. Column names come from the public constants,
 * which the annotations reuse so schema and code share one spelling. Enums are stored by name, and
 * the parking profile is held as a foreign row that ORMLite reloads whenever a parking is read.
 * The getters for the favourite and digital ticketing flags turn a missing value into false, while
 * the other Boolean getters pass null through.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * The class represents a local db Parking schema.
 */
@SuppressWarnings("WeakerAccess")
@Deprecated
public class DBParking {

    /**
     * Actual class constants for local DB schema generation.
     */
    public static final String TABLE_FKEY_PROFILE = "profile";
    /**
     * Names the primary key column; the key field is marked id = true without generatedId, so
     * ORMLite never makes its value and it must be set, for example through the one-argument
     * constructor, before the row is created or looked up by id.
     */
    public static final String TABLE_PKEY_JW_PARKING_ID = "jwParkingId";

    /**
     * Each constant is the column name its field is annotated with; changing a string changes the
     * column ORMLite reads and writes, so rows saved under the old name no longer map to that
     * field.
     */
    public static final String TABLE_FIELD_ADDRESS = "address";
    public static final String TABLE_FIELD_CAPACITY = "capacity";
    public static final String TABLE_FIELD_STATUS = "status";
    public static final String TABLE_FIELD_TYPE = "type";
    public static final String TABLE_FIELD_IS_TRANSIENT_ALLOWED = "transientAllowed";
    public static final String TABLE_FIELD_IS_FAVOURITE = "favourite";
    public static final String TABLE_FIELD_TIME_TO_DELETE_BOOKING_IN_MINUTES = "timeToDeleteBookingInMinutes";
    public static final String TABLE_FIELD_DELETE_BOOKING_PENALTY_REFUND = "deleteBookingPenaltyRefund";
    public static final String TABLE_FIELD_LATITUDE = "latitude";
    public static final String TABLE_FIELD_IS_DIGITAL_TICKETING_ENABLED = "digitalTicketingEnabled";
    public static final String TABLE_FIELD_LONGITUDE = "longitude";
    public static final String TABLE_FIELD_NAME = "name";
    public static final String TABLE_FIELD_QUALIFIER = "qualifier";
    public static final String TABLE_FIELD_INSTALLATION_CODE = "installationCode";
    public static final String TABLE_FIELD_RATING_AVERAGE = "ratingAverage";
    public static final String TABLE_FIELD_RATING_COUNT = "ratingCount";
    public static final String TABLE_FIELD_LAST_UPDATE_TIMESTAMP = "lastUpdateTimestamp";
    public static final String TABLE_FIELD_IS_BOOKING_ALLOWED = "bookingAllowed";
    public static final String TABLE_FIELD_BOOKING_SCHEDULE_TYPE = "bookingScheduleType";
    public static final String TABLE_FIELD_IS_SEASONAL_ALLOWED = "seasonalAllowed";
    public static final String TABLE_FIELD_IS_OCCUPANCY_ALLOWED = "occupancyAllowed";
    public static final String TABLE_FIELD_ON_STREET = "onStreet";
    public static final String TABLE_FIELD_CURRENCY_CODE = "currencyCode";
    public static final String TABLE_FIELD_IS_REVIEW_ENABLED = "reviewEnabled";
    public static final String TABLE_FIELD_DROP_ENABLE = "dropEnabled";
    public static final String TABLE_FIELD_DROP_MAX_NUMBER = "dropMaxNumber";
    public static final String TABLE_FIELD_QR_CODE_PREFIX_NEEDED = "qrCodePrefixNeeded";
    public static final String TABLE_FIELD_DELETE_BOOKING_ALLOWED = "deleteBookingAllowed";
    public static final String TABLE_FIELD_BLUE_BADGE_READY = "blueBadgeReady";
    public static final String TABLE_FIELD_BLUE_BADGE_REQUEST_STATUS = "blueBadgeRequestStatus";
    public static final String TABLE_FIELD_HAS_LPR_MANAGEMENT = "hasLprManagement";

    /**
     * Attributes schemas.
     */
    @DatabaseField(id = true, columnName = TABLE_PKEY_JW_PARKING_ID) private String jwParkingId;
    @DatabaseField(columnName = TABLE_FIELD_NAME) private String name;
    @DatabaseField(columnName = TABLE_FIELD_ADDRESS) private String address;
    @DatabaseField(columnName = TABLE_FIELD_QUALIFIER) private String qualifier;
    @DatabaseField(columnName = TABLE_FIELD_INSTALLATION_CODE) private String installationCode;
    /**
     * capacity and the other primitive fields below, such as ratingAverage, ratingCount and
     * onStreet, cannot hold null, so an unset value reads as 0 or false rather than as missing.
     */
    @DatabaseField(columnName = TABLE_FIELD_CAPACITY) private long capacity;
    @DatabaseField(columnName = TABLE_FIELD_LATITUDE) private Double latitude;
    @DatabaseField(columnName = TABLE_FIELD_LONGITUDE) private Double longitude;
    /**
     * defaultValue sets the column default in the table ORMLite creates; the Java field itself
     * still starts as null, and isDigitalTicketingEnabled and isFavourite turn that null into
     * false.
     */
    @DatabaseField(columnName = TABLE_FIELD_IS_DIGITAL_TICKETING_ENABLED, defaultValue = "false") private Boolean isDigitalTicketingEnabled;
    @DatabaseField(columnName = TABLE_FIELD_IS_FAVOURITE, defaultValue = "false") private Boolean isFavourite;
    @DatabaseField(columnName = TABLE_FIELD_RATING_AVERAGE) private double ratingAverage;
    @DatabaseField(columnName = TABLE_FIELD_LAST_UPDATE_TIMESTAMP) private Date lastUpdateTimestamp;
    @DatabaseField(columnName = TABLE_FIELD_RATING_COUNT) private int ratingCount;
    @DatabaseField(columnName = TABLE_FIELD_CURRENCY_CODE) private String currencyCode;
    @DatabaseField(columnName = TABLE_FIELD_IS_TRANSIENT_ALLOWED) private Boolean transientAllowed;
    @DatabaseField(columnName = TABLE_FIELD_IS_BOOKING_ALLOWED) private Boolean bookingAllowed;
    @DatabaseField(columnName = TABLE_FIELD_IS_SEASONAL_ALLOWED) private Boolean seasonalAllowed;
    @DatabaseField(columnName = TABLE_FIELD_IS_OCCUPANCY_ALLOWED) private Boolean occupancyAllowed;
    @DatabaseField(columnName = TABLE_FIELD_ON_STREET) private boolean onStreet;
    /**
     * Unlike the Boolean columns, dropEnabled and dropMaxNumber are primitives, so an instance
     * made with new holds false and 0 until setDropEnabled and setDropMaxNumber run; the "true"
     * and "1" values are column settings, not field initialisers.
     */
    @DatabaseField(columnName = TABLE_FIELD_DROP_ENABLE, defaultValue = "true") private boolean dropEnabled;
    @DatabaseField(columnName = TABLE_FIELD_DROP_MAX_NUMBER, defaultValue = "1") private int dropMaxNumber;
    @DatabaseField(columnName = TABLE_FIELD_QR_CODE_PREFIX_NEEDED) private boolean qrCodePrefixNeeded;
    @DatabaseField(columnName = TABLE_FIELD_TIME_TO_DELETE_BOOKING_IN_MINUTES) private int timeToDeleteBookingInMinutes;
    @DatabaseField(columnName = TABLE_FIELD_DELETE_BOOKING_ALLOWED, defaultValue = "false") private boolean deleteBookingAllowed;
    @DatabaseField(columnName = TABLE_FIELD_BLUE_BADGE_READY, defaultValue = "false") private Boolean blueBadgeReady;
    @DatabaseField(columnName = TABLE_FIELD_HAS_LPR_MANAGEMENT, defaultValue = "false") private Boolean hasLprManagement;
    @DatabaseField(columnName = TABLE_FIELD_DELETE_BOOKING_PENALTY_REFUND) private int deleteBookingPenaltyRefund;
    /**
     * ENUM_STRING stores each constant's name, so reordering the nested enums at the end of the
     * class leaves stored rows readable, but renaming a constant breaks the match for rows already
     * saved with the old name.
     */
    @DatabaseField(columnName = TABLE_FIELD_BOOKING_SCHEDULE_TYPE, dataType = DataType.ENUM_STRING) private BookingScheduleType bookingScheduleType;
    @DatabaseField(columnName = TABLE_FIELD_STATUS, dataType = DataType.ENUM_STRING) private Status status;
    @DatabaseField(columnName = TABLE_FIELD_TYPE, dataType = DataType.ENUM_STRING) private Type type;
    @DatabaseField(columnName = TABLE_FIELD_IS_REVIEW_ENABLED, defaultValue = "true") private Boolean reviewEnabled;
    @DatabaseField(columnName = TABLE_FIELD_BLUE_BADGE_REQUEST_STATUS, dataType = DataType.ENUM_STRING) private BlueBadgeStatus blueBadgeRequestStatus;
    /**
     * Only the profile's id is written into the profile column; foreignAutoRefresh makes ORMLite
     * run an extra query for the full DBParkingProfile whenever a parking is loaded, so
     * getParkingProfile returns a filled object rather than one holding just its id.
     */
    @DatabaseField(columnName = TABLE_FKEY_PROFILE, foreign = true, foreignAutoRefresh = true) private DBParkingProfile parkingProfile;

    /**
     * ORMLite builds instances through this no-argument constructor when it reads rows, so it has
     * to stay.
     */
    public DBParking() {
    }

    /**
     * Sets only the key; every other field keeps its Java default of null, 0 or false, including
     * the drop fields whose column defaults differ.
     */
    public DBParking(String jwParkingId) {
        this.jwParkingId = jwParkingId;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public void setInstallationCode(String installationCode) {
        this.installationCode = installationCode;
    }

    public String getJWParkingId() {
        return jwParkingId;
    }

    public String getQualifier() {
        return qualifier;
    }

    public String getInstallationCode() {
        return installationCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    /**
     * A null flag, whether read from a row or passed to setFavourite, comes back as false here;
     * isTransientAllowed and the other plain Boolean getters return null instead, so callers that
     * unbox those must handle it.
     */
    public boolean isFavourite() {
        return isFavourite != null ? isFavourite : false;
    }

    public void setFavourite(Boolean favourite) {
        isFavourite = favourite;
    }

    public Boolean isTransientAllowed() {
        return transientAllowed;
    }

    public void setTransientAllowed(Boolean transientAllowed) {
        this.transientAllowed = transientAllowed;
    }

    public Boolean isBookingAllowed() {
        return bookingAllowed;
    }

    public void setBookingAllowed(Boolean bookingAllowed) {
        this.bookingAllowed = bookingAllowed;
    }

    public Boolean isSeasonalAllowed() {
        return seasonalAllowed;
    }

    public void setSeasonalAllowed(Boolean seasonalAllowed) {
        this.seasonalAllowed = seasonalAllowed;
    }

    public Boolean isOccupancyAllowed() {
        return occupancyAllowed;
    }

    public void setOccupancyAllowed(Boolean occupancyAllowed) {
        this.occupancyAllowed = occupancyAllowed;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public double getRatingAverage() {
        return ratingAverage;
    }

    public void setRatingAverage(double ratingAverage) {
        this.ratingAverage = ratingAverage;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Same null-to-false rule as isFavourite, applied to the digital ticketing flag.
     */
    public boolean isDigitalTicketingEnabled() {
        return isDigitalTicketingEnabled != null ? isDigitalTicketingEnabled : false;
    }

    public void setDigitalTicketingEnabled(Boolean digitalTicketingEnabled) {
        isDigitalTicketingEnabled = digitalTicketingEnabled;
    }

    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(Date lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public DBParkingProfile getParkingProfile() {
        return parkingProfile;
    }

    /**
     * Only the stored foreign key changes here; foreignAutoCreate is not set, so ORMLite does not
     * create or update the profile row itself when this parking is saved.
     */
    public void setParkingProfile(DBParkingProfile profile) {
        this.parkingProfile = profile;
    }

    /**
     * Returns the raw Boolean, which is null when never set, even though the column default is
     * true.
     */
    public Boolean getReviewEnabled() {
        return reviewEnabled;
    }

    public void setReviewEnabled(Boolean mReviewEnabled) {
        this.reviewEnabled = mReviewEnabled;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setQrCodePrefixNeeded(boolean prefixNeeded) {
        this.qrCodePrefixNeeded = prefixNeeded;
    }

    public void setDropEnabled(boolean dropEnabled) {
        this.dropEnabled = dropEnabled;
    }

    public void setDropMaxNumber(int dropMaxNumber) {
        this.dropMaxNumber = dropMaxNumber;
    }

    public boolean isQrCodePrefixNeeded() {
        return qrCodePrefixNeeded;
    }

    public boolean isDropEnabled() {
        return dropEnabled;
    }

    public int getDropMaxNumber() {
        return dropMaxNumber;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Named with get rather than is, unlike the other primitive boolean accessors in this class.
     */
    public boolean getOnStreet() {
        return onStreet;
    }

    public void setOnStreet(boolean onStreet) {
        this.onStreet = onStreet;
    }

    public boolean isDeleteBookingAllowed() {
        return deleteBookingAllowed;
    }

    public void setDeleteBookingAllowed(boolean deleteBookingAllowed) {
        this.deleteBookingAllowed = deleteBookingAllowed;
    }

    public int getTimeToDeleteBookingInMinutes() {
        return timeToDeleteBookingInMinutes;
    }

    public void setTimeToDeleteBookingInMinutes(int timeToDeleteBookingInMinutes) {
        this.timeToDeleteBookingInMinutes = timeToDeleteBookingInMinutes;
    }

    public int getDeleteBookingPenaltyRefund() {
        return deleteBookingPenaltyRefund;
    }

    public void setDeleteBookingPenaltyRefund(int deleteBookingPenaltyRefund) {
        this.deleteBookingPenaltyRefund = deleteBookingPenaltyRefund;
    }

    public BookingScheduleType getBookingScheduleType() {
        return bookingScheduleType;
    }

    public void setBookingScheduleType(BookingScheduleType bookingScheduleType) {
        this.bookingScheduleType = bookingScheduleType;
    }

    /**
     * Like getHasLprManagement, this returns the boxed value, so a null stored before the false
     * column default applied is passed through unchanged.
     */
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

    public Boolean getHasLprManagement() {
        return hasLprManagement;
    }

    public void setHasLprManagement(Boolean hasLprManagement) {
        this.hasLprManagement = hasLprManagement;
    }

    /**
     * Each nested enum is stored by constant name in its column; a stored name that matches no
     * constant here cannot be mapped back to the enum.
     */
    public enum Type {
        JMS, VMS, GENERIC
    }

    /**
     * Held in the status column; a parking with no status set keeps null here, not DISABLED.
     */
    public enum Status {
        DISABLED, ENABLED
    }

    /**
     * Held in bookingScheduleType, which has no column default, so it stays null until
     * setBookingScheduleType runs.
     */
    public enum BookingScheduleType {
        DAILY, HOURLY
    }

    /**
     * Held in blueBadgeRequestStatus, separate from the blueBadgeReady flag, and null until a
     * status is set.
     */
    public enum BlueBadgeStatus {
        PENDING, ACCEPTED, DECLINED
    }
}
