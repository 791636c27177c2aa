/*
 * Typed single-item response wrapper whose payload deserializes as one PlaceDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.place;

import com.brivemex.sdk.api.common.ResponseItem;
import com.brivemex.sdk.api.services.accessautomation.response.place.model.PlaceDTO;

public class PlaceResponse extends ResponseItem<PlaceDTO> {
}
