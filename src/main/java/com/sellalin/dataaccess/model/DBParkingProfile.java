/*
 * Maps one parking profile to an ORMLite table row, keyed by a string id that the caller supplies
 * rather than one the database generates. Contact details, services, rate and opening-hours type
 * are plain columns. The picture and feature arrays are stored as serialized values. Schedules and
 * tariffs live in child tables and are reached through eagerly loaded foreign collections. Two
 * unannotated lists carry schedule and tariff objects alongside the profile, but they are not
 * columns, so saving the profile row alone never writes them.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local Profile database ORM model.
 *
 */
public class DBParkingProfile {

    // Table Key
    public static final String TABLE_PKEY_ID = "id";

    // Table Fields
    public static final String TABLE_FIELD_LAST_UPDATE_TIMESTAMP = "lastUpdateTimestamp";
    /**
     * Column-name constants are shared with the annotations below, so changing one renames the
     * column and stops it matching tables already created with the old name.
     */
    public static final String TABLE_FIELD_DEFAULT_PICTURE_INDEX = "defaultPictureIndex";
    public static final String TABLE_FIELD_OPENING_HOURS_TYPE = "openingHoursType";
    public static final String TABLE_FIELD_SERVICES = "services";
    public static final String TABLE_FIELD_FEATURES_TYPE = "featuresType";
    public static final String TABLE_FIELD_EMAIL = "email";
    public static final String TABLE_FIELD_PHONE_NUMBER = "phoneNumber";
    public static final String TABLE_FIELD_WEB_SITE = "webSite";
    public static final String TABLE_FIELD_RATE = "rate";
    public static final String TABLE_FIELD_EXTERNAL_LINKS = "externalLinks";

    // Foreign keys
    public static final String TABLE_FKEY_PICTURES = "pictures";
    public static final String TABLE_FKEY_TIME_SCHEDULE = "timeSchedule";
    public static final String TABLE_FKEY_TARIFF = "tariff";

    /**
     * Because the id is not generated, the one-argument constructor's value is the primary key.
     * The no-argument constructor leaves it null until ORMLite fills it on load.
     */
    @DatabaseField(columnName = TABLE_PKEY_ID, id = true)
    private String id;

    @DatabaseField(columnName = TABLE_FIELD_DEFAULT_PICTURE_INDEX)
    private int defaultPictureIndex;

    /**
     * SERIALIZABLE writes the whole array as Java-serialized bytes in one column, so single
     * entries cannot be matched in a query.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE, columnName = TABLE_FKEY_PICTURES)
    private String[] pictures;

    /**
     * Eager collections are read in full whenever the profile is loaded through a DAO. On an
     * object built with new, this field and tariffs stay null, since nothing in this class assigns
     * them.
     */
    @ForeignCollectionField(eager = true, columnName = TABLE_FKEY_TIME_SCHEDULE)
    private ForeignCollection<DBParkingTimeSchedule> timeSchedules;

    @ForeignCollectionField(eager = true, columnName = TABLE_FKEY_TARIFF)
    private ForeignCollection<DBParkingTariff> tariffs;

    /**
     * ENUM_STRING stores the constant's name, so renaming a DBParkingProfileOpeningHoursType
     * constant no longer matches rows already written.
     */
    @DatabaseField(columnName = TABLE_FIELD_OPENING_HOURS_TYPE, dataType = DataType.ENUM_STRING)
    private DBParkingProfileOpeningHoursType openingHoursType;

    @DatabaseField(columnName = TABLE_FIELD_SERVICES)
    private String services;

    @DatabaseField(columnName = TABLE_FIELD_LAST_UPDATE_TIMESTAMP)
    private Date lastUpdateTimestamp;

    /**
     * A boxed Double lets a missing rate be stored and read back as null. By contrast, the int
     * defaultPictureIndex reads as 0 when never set.
     */
    @DatabaseField(columnName = TABLE_FIELD_RATE)
    private Double rate;

    /**
     * Serialized like pictures, so each stored feature list is opaque to SQL filtering.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE, columnName = TABLE_FIELD_FEATURES_TYPE)
    private String[] featuresType;

    @DatabaseField(columnName = TABLE_FIELD_EMAIL)
    private String email;

    @DatabaseField(columnName = TABLE_FIELD_PHONE_NUMBER)
    private String phoneNumber;

    @DatabaseField(columnName = TABLE_FIELD_WEB_SITE)
    private String webSite;

    @DatabaseField(columnName = TABLE_FIELD_EXTERNAL_LINKS)
    private String externalLinks;

    private List<DBParkingTimeSchedule> timeSchedulesToStore = new ArrayList<>();
    private List<DBParkingTariff> tariffsToStore = new ArrayList<>();

    /* required for ormlite */
    public DBParkingProfile() {

    }

    /**
     * Sets only the primary key. Every other column keeps its Java default (null, or 0 for
     * defaultPictureIndex) until a setter runs.
     */
    public DBParkingProfile(String parkingOperatorId) {

        this.id = parkingOperatorId;

    }

    public String getId() {
        return id;
    }

    public int getDefaultPictureIndex() {
        return defaultPictureIndex;
    }

    public void setDefaultPictureIndex(int defaultPictureIndex) {
        this.defaultPictureIndex = defaultPictureIndex;
    }

    public String[] getPictures() {
        return pictures;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    public ForeignCollection<DBParkingTimeSchedule> getTimeSchedules() {
        return timeSchedules;
    }

    public ForeignCollection<DBParkingTariff> getTariffs() {
        return tariffs;
    }

    public DBParkingProfileOpeningHoursType getOpeningHoursType() {
        return openingHoursType;
    }

    public void setOpeningHoursType(DBParkingProfileOpeningHoursType openingHoursType) {
        this.openingHoursType = openingHoursType;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public Date getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(Date lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    /**
     * Returns the live list rather than a copy, so adding to the result changes this profile's
     * pending schedules directly.
     */
    public List<DBParkingTimeSchedule> getTimeSchedulesToStore() {
        return timeSchedulesToStore;
    }

    public void setTimeSchedulesToStore(List<DBParkingTimeSchedule> timeSchedulesToStore) {
        this.timeSchedulesToStore = timeSchedulesToStore;
    }

    public List<DBParkingTariff> getTariffsToStore() {
        return tariffsToStore;
    }

    public void setTariffsToStore(List<DBParkingTariff> tariffsToStore) {
        this.tariffsToStore = tariffsToStore;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String[] getFeaturesType() {
        return featuresType;
    }

    public void setFeaturesType(String[] featuresType) {
        this.featuresType = featuresType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getExternalLinks() {
        return externalLinks;
    }

    public void setExternalLinks(String externalLinks) {
        this.externalLinks = externalLinks;
    }

}
