/*
 * One external link with its url, title and a mandatory flag that reads as false when absent; url
 * and title may be null.
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import java.io.Serializable;

public class ParkingLinksDTO implements Serializable {
    private String url;
    private String title;
    private Boolean isMandatory;
    
    public boolean isMandatory() {
        return isMandatory != null ? isMandatory : false;
    }
    
    public String getUrl() {
        return url;
    }
    
    public String getTitle() {
        return title;
    }
}
