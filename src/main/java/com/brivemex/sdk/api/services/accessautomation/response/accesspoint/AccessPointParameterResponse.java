/*
 * Wraps one AccessPointParameterDTO in ResponseItem; the same DTO also appears in list and
 * paginated responses.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItem;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterDTO;

public class AccessPointParameterResponse extends ResponseItem<AccessPointParameterDTO> {}
