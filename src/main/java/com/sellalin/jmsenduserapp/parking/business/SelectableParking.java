package com.sellalin.jmsenduserapp.parking.business;

import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.utils.DistanceFormatter;

/**
 * A parking of a pick list together with whether the user has selected it. Two entries are equal
 * when they stand for the same parking id, so a refreshed list keeps the selection.
 */
public class SelectableParking {

    private ImportSeasonalParking parking;
    private boolean selected;

    public SelectableParking(ImportSeasonalParking parking) {
        this.parking = parking;
    }

    public ImportSeasonalParking getParking() {
        return parking;
    }

    /**
     * Takes the newer data of the same parking, keeping the selection.
     */
    public void updateCompany(ImportSeasonalParking parking) {
        this.parking = parking;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return parking.getName();
    }

    public String getAddress() {
        return parking.getAddress();
    }

    public String getDistance() {
        return DistanceFormatter.INSTANCE.getDistance(parking.getDistance());
    }

    public String getDefaultPicture() {
        return parking.getDefaultPicture();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SelectableParking)) {
            return false;
        }
        String id = parking.getJwParkingId();
        return id != null && id.equals(((SelectableParking) other).parking.getJwParkingId());
    }

    @Override
    public int hashCode() {
        return parking.getJwParkingId() != null ? parking.getJwParkingId().hashCode() : 0;
    }
}
