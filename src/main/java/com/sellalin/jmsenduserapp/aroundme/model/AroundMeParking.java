/*
 * Wraps a Parking so it can be placed and clustered on a Google map. The marker position is taken
 * once from the parking's coordinates, and the cluster key is the parking's JwDatabaseId. The
 * other getters read through to the wrapped parking.
 */
package com.sellalin.jmsenduserapp.aroundme.model;

import com.sellalin.jmsenduserapp.common.ClusterItemWithKey;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.google.android.gms.maps.model.LatLng;

public class AroundMeParking implements ClusterItemWithKey {

    private final LatLng position;
    private Parking parking;

    public AroundMeParking(Parking parking) {
        this.parking = parking;
        // Stored at construction, so later changes to the parking's coordinates do not move this
        // item's position.
        this.position = new LatLng(parking.getLatitude(), parking.getLongitude());
    }

    @Override
    public String getKeyForCluster() {
        return getJwCompanyId();
    }

    public String getJwCompanyId() {
        return parking.getJwDatabaseId();
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return parking.getName();
    }

    public Parking getParking() {
        return parking;
    }

    /**
     * No title or snippet is supplied for the map item; both return null.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public boolean isBookingAllowed() {
        return parking.isBookingAllowed();
    }

    public boolean isOnStreet() {
        return parking.isOnStreet();
    }

    public Parking.Status getStatus(){
        return parking.getStatus();
    }
}
