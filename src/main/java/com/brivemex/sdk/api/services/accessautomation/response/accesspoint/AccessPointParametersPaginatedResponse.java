/*
 * Wraps AccessPointParameterDTO elements in ResponsePaginatedItems, the paginated counterpart of
 * the ResponseItems and ResponseItem parameter responses.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterDTO;

public class AccessPointParametersPaginatedResponse extends ResponsePaginatedItems<AccessPointParameterDTO> {}
