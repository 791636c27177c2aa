/*
 * Three categories for filtering a parking search: all, garage or on-street.
 */
package com.brivemex.sdk.api.services.parking.request;

public enum ParkingCateogrty {
    ALL,
    GARAGE,
    ON_STREET;
}
