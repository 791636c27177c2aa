/*
 * Carries a parking's profile details such as contacts, features, pictures, schedules and tariffs,
 * each with a Lombok getter except externalLinks.
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

public class ParkingProfileDTO implements Serializable {
    @Getter
    private String email;

    @Getter
    private String phoneNumber;

    @Getter
    private String webSite;

    @Getter
    private List<ParkingProfileFeaturesDTO> features;

    @Getter
    private Double rate;

    @Getter
    private Integer defaultPictureIndex;

    @Getter
    private List<String> pictures;

    /**
     * The JSON keys are singular, "timeSchedule" and "tariff", while the fields are plural lists.
     */
    @Getter
    @SerializedName("timeSchedule")
    private List<ParkingTimeScheduleDTO> timeSchedules;

    @Getter
    @SerializedName("tariff")
    private List<ParkingTariffDTO> tariffs;

    @Getter
    private ParkingProfileOpeningHoursTypeDTO openingHoursType;

    @Getter
    private String services;

    @SerializedName("externalLinks")
    private ParkingExternalLinksDTO externalLinks;
    /**
     * Never returns null: a missing block yields an empty object whose getters give false, 0 and
     * an empty list.
     */
    public ParkingExternalLinksDTO getExternalLinks() {
        return externalLinks != null ? externalLinks : new ParkingExternalLinksDTO();
    }

}
