/*
 * Wrapper that binds the shared ResponseItem type to a LoyaltyDetailsDTO payload.
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import com.brivemex.sdk.api.common.ResponseItem;

public class LoyaltyDetailsResponse extends ResponseItem<LoyaltyDetailsDTO> {
}
