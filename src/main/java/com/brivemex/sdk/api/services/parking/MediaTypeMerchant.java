/*
 * Enumerates ticket media kinds sent as the mediaType query in discount lookups.
 */
package com.brivemex.sdk.api.services.parking;

public enum MediaTypeMerchant {
    BARCODE,

    MAGNETIC,

    LICENSE_PLATE,

    TELEPASS_ID
}
