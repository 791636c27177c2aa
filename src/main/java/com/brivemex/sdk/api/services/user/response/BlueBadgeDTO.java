/*
 * Holds a badge's picture URL, expiration date, number and active flag. Nothing in this class sets
 * them, so each getter returns null until filled from outside.
 */
package com.brivemex.sdk.api.services.user.response;

import java.io.Serializable;

public class BlueBadgeDTO implements Serializable {

    private String pictureUrl;

    private String expirationDate;

    private String number;

    private Boolean active;


    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Boxed, so null means unknown rather than inactive.
     */
    public Boolean getActive() {
        return active;
    }

}
