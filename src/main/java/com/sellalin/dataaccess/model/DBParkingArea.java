/*
 * ORMLite entity for one parking area, filled through its setters and read back through the
 * no-argument constructor. Every column is named after its field. No field is foreign, so the link
 * to the parking is only the parkingId string.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Area of a parking, stored with the transient cards that refer to it. The id is set by the
 * caller and parkingId holds the id of the parking the area belongs to.
 */
public class DBParkingArea {

    /**
     * id = true makes this the primary key without generation, so it must be set before the area
     * is stored, and two areas with the same id cannot both have rows.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String parkingId;

    @DatabaseField
    private String name;

    @DatabaseField
    private String shortName;

    @DatabaseField
    private String path;

    @DatabaseField
    private String address;

    /**
     * Boxed Double, so a missing coordinate is stored as null rather than 0.0.
     */
    @DatabaseField
    private Double latitude;

    @DatabaseField
    private Double longitude;

    /**
     * Primitive boolean, so an area whose value was never set is stored as false.
     */
    @DatabaseField
    private boolean bookingAllowed;

    /**
     * Renaming a Type constant leaves rows stored under the old name without a match.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Type type;

    /* required for ormlite */
    public DBParkingArea() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public boolean isBookingAllowed() {
        return bookingAllowed;
    }

    public void setBookingAllowed(boolean bookingAllowed) {
        this.bookingAllowed = bookingAllowed;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Stored by name (ENUM_STRING).
     */
    public enum Type {
        GENERIC, AREA, COMPANY, LOCATION, PARKING, SITE
    }
}
