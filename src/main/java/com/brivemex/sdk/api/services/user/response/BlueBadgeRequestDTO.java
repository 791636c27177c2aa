/*
 * Holds a badge request: its ids, status, request and response timestamps, linked parkings and an
 * enabled flag. Nothing in this class sets these, so the getters return whatever was filled in
 * from outside.
 */
package com.brivemex.sdk.api.services.user.response;

import com.google.gson.annotations.SerializedName;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;

import java.io.Serializable;
import java.util.List;

public class BlueBadgeRequestDTO implements Serializable {

    private String id;

    private String userId;

    private String companyId;

    private StatusRequestDTO status;

    /**
     * Both timestamps stay raw strings; no parsing happens here.
     */
    private String requestTimestamp;

    private String responseTimestamp;

    private List<ParkingDTO> parkings;

    /**
     * Primitive, so it reads false when never filled, unlike the nullable fields.
     */
    private boolean enabled;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public StatusRequestDTO getStatus() {
        return status;
    }

    public String getRequestTimestamp() {
        return requestTimestamp;
    }

    public String getResponseTimestamp() {
        return responseTimestamp;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<ParkingDTO> getParkings() {
        return parkings;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public enum StatusRequestDTO {

        @SerializedName("PENDING")
        PENDING,

        @SerializedName("ACCEPTED")
        ACCEPTED,

        @SerializedName("DECLINED")
        DECLINED,
    }

}
