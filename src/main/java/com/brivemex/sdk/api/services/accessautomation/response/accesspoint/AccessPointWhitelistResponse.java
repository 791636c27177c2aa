/*
 * Wraps WhitelistedUserDTO elements in ResponseItems, the list form of the single whitelist item
 * response.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistedUserDTO;

public class AccessPointWhitelistResponse extends ResponseItems<WhitelistedUserDTO> {}
