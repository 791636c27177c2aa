package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * One tariff of a parking profile. The id is built by the caller ("<jwParkingId>_<index>"), and
 * the parkingProfile column holds the id of the owning profile.
 */
public class DBParkingTariff {

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String label;

    @DatabaseField
    private Double value;

    @DatabaseField(foreign = true, columnName = "parkingProfile")
    private DBParkingProfile parkingProfile;

    /* required for ormlite */
    public DBParkingTariff() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public DBParkingProfile getParkingProfile() {
        return parkingProfile;
    }

    public void setParkingProfile(DBParkingProfile parkingProfile) {
        this.parkingProfile = parkingProfile;
    }
}
