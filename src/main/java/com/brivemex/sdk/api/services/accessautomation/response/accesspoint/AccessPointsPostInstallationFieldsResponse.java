/*
 * Fixes ResponseItems to AccessPointPostInstallationFieldDTO, giving the list of post-installation
 * fields its own concrete response class.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointPostInstallationFieldDTO;

public class AccessPointsPostInstallationFieldsResponse extends ResponseItems<AccessPointPostInstallationFieldDTO> {}
