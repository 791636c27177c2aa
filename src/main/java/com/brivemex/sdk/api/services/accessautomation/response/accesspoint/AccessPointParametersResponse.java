/*
 * Wraps AccessPointParameterDTO elements in ResponseItems, the non-paginated list form beside the
 * single and paginated parameter responses.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterDTO;

public class AccessPointParametersResponse extends ResponseItems<AccessPointParameterDTO> {}
