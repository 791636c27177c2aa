/*
 * Fixes ResponsePaginatedItems to AccessPointDTO, the same type argument AccessPointsResponse
 * uses, differing only in class name.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO;

public class AccessPointsNewResponse extends ResponsePaginatedItems<AccessPointDTO> {}
