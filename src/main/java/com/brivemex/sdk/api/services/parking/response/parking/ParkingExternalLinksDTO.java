/*
 * Holds a parking's external links; each getter replaces a missing value, giving false, 0 or an
 * empty list.
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParkingExternalLinksDTO implements Serializable {
    private Boolean areMandatory;
    private Integer version;
    @SerializedName("links")
    private List<ParkingLinksDTO> links;
    
    public boolean getAreMandatory() {
        return areMandatory != null ? areMandatory : false;
    }
    
    public Integer getVersion() {
        return version != null ? version : 0;
    }
    
    public List<ParkingLinksDTO> getLinks() {
        // The empty list is new on each call, so adding to it stores nothing in this object.
        return links != null ? links : new ArrayList<ParkingLinksDTO>();
    }
}
