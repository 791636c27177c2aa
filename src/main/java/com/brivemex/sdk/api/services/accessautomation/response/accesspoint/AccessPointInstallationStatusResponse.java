/*
 * Fixes ResponseItem to AccessPointInstallationStatusDTO, so an installation status payload gets
 * its own concrete response class.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItem;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointInstallationStatusDTO;

public class AccessPointInstallationStatusResponse extends ResponseItem<AccessPointInstallationStatusDTO> {}
