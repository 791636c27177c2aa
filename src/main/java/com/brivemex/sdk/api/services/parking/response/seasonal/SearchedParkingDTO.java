/*
 * Summarises a parking found by a search: its id, name, address, ParkingDTO.Type, default picture
 * and a nullable distance; Lombok @Getter generates the getters.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;

import lombok.Getter;

@Getter
public class SearchedParkingDTO {
    private String jwParkingId;
    private String name;
    private String address;
    private ParkingDTO.Type type;
    private String defaultPicture;
    private Double distance;
}
