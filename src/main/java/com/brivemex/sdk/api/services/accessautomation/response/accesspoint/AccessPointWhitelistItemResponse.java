/*
 * Wraps one WhitelistedUserDTO in ResponseItem; AccessPointWhitelistResponse carries the same DTO
 * as a list.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItem;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistedUserDTO;

public class AccessPointWhitelistItemResponse extends ResponseItem<WhitelistedUserDTO> {}
