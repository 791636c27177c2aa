package com.sellalin.jmsenduserapp.aroundme.model;

import java.io.Serializable;

/**
 * A place picked in the search screen, handed back to the map to centre on. The platform
 * geocoder gives no place ids, so the coordinates travel with the names.
 */
public class PlaceAutocomplete implements Serializable {

    public final String placeId;
    public final String primaryText;
    public final String secondaryText;
    public final double latitude;
    public final double longitude;

    public PlaceAutocomplete(String primaryText, double latitude, double longitude) {
        this.placeId = latitude + "," + longitude;
        this.primaryText = primaryText;
        this.secondaryText = null;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
