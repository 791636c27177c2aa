/*
 * Stores a search centre, a radius band, a start and end time and a ParkingCateogrty filter, with
 * no accessors.
 */
package com.brivemex.sdk.api.services.parking.request;

public class ParkingSearchWithFilterRequest {

    private double latitude;

    private double longitude;

    private double minRadius = 0.0;

    private double maxRadius;

    private Long startDate;

    private Long endDate;

    private ParkingCateogrty parkingCategory;


    public ParkingSearchWithFilterRequest(double latitude, double longitude, int radiusInKm, Long startDate, Long endDate, ParkingCateogrty category) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Converts the kilometre radius to metres by integer multiplication, so 5 becomes 5000.0,
        // while minRadius stays at 0.0.
        this.maxRadius = radiusInKm * 1000;
        this.startDate = startDate;
        this.endDate = endDate;
        this.parkingCategory = category;
    }

}
