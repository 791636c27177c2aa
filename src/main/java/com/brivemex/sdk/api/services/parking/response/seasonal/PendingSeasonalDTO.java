package com.brivemex.sdk.api.services.parking.response.seasonal;

import lombok.Getter;

/**
 * A request to buy a seasonal that needs the operator's approval.
 */
@Getter
public class PendingSeasonalDTO {
    private String id;
    private String note;
    private Status status;
    private SeasonalToBuyDTO contractProfile;
    private Long expireTimeoutInSeconds;
    private SearchedParkingDTO parking;
    private String requestDate;
    private String responseDate;

    public enum Status {
        PENDING, DECLINED, ACCEPTED
    }
}
