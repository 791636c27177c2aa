/*
 * Paginated response wrapper whose item list deserializes as PlaceDTO entries, typed through
 * ResponsePaginatedItems.
 */
package com.brivemex.sdk.api.services.accessautomation.response.place;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;
import com.brivemex.sdk.api.services.accessautomation.response.place.model.PlaceDTO;

public class PlacesResponse extends ResponsePaginatedItems<PlaceDTO> {
}
