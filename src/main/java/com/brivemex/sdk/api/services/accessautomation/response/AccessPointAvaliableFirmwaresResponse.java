/*
 * Binds the paginated wrapper ResponsePaginatedItems to AccessPointAvailableFirmwareDTO elements,
 * giving that pairing its own concrete class name.
 */
package com.brivemex.sdk.api.services.accessautomation.response;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointAvailableFirmwareDTO;

public class AccessPointAvaliableFirmwaresResponse extends ResponsePaginatedItems<AccessPointAvailableFirmwareDTO> {}
