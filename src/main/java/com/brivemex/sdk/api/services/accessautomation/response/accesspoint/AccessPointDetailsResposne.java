/*
 * Fixes ResponseItem to AccessPointDetailsDTO, giving a single access point details payload its
 * own concrete type.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItem;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDetailsDTO;

public class AccessPointDetailsResposne extends ResponseItem<AccessPointDetailsDTO> {}
