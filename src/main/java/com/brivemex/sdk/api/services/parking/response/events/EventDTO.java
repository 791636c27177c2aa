/*
 * Holds one event parsed from JSON by Gson, with read-only Lombok getters; id has an explicit key
 * and the other fields bind by their names.
 */
package com.brivemex.sdk.api.services.parking.response.events;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

public class EventDTO implements Serializable {
    @SerializedName("id")
    @Getter
    private String id;
    @Getter
    private String title;
    @Getter
    private String address;
    @Getter
    private String description;
    @Getter
    private String displayEndDate;
    @Getter
    private String displayStartDate;
    @Getter
    private String email;
    @Getter
    private String image;
    @Getter
    private String imageUrl;
    @Getter
    private String phoneNumber;
    @Getter
    private String webSite;
    /**
     * Returned raw, so callers must handle a null array, a short array or null elements
     * themselves.
     */
    @Getter
    private Double[] coordinates;

}
