/*
 * Fixes ResponsePaginatedItems to AccessPointDTO, matching AccessPointsNewResponse exactly apart
 * from the class name.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO;

public class AccessPointsResponse extends ResponsePaginatedItems<AccessPointDTO> {}
