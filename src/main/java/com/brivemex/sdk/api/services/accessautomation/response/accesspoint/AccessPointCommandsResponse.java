/*
 * Fixes ResponsePaginatedItems to AccessPointCommandDTO elements so this paginated command
 * response has its own concrete type.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointCommandDTO;

public class AccessPointCommandsResponse extends ResponsePaginatedItems<AccessPointCommandDTO> {}
