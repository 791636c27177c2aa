/*
 * Fixes ResponsePaginatedItems to AccessPointParameterHistoryItemDTO, so parameter history entries
 * come back as a paginated response with its own type.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterHistoryItemDTO;

public class AccessPointParametersHistoryResponse extends ResponsePaginatedItems<AccessPointParameterHistoryItemDTO> {}
