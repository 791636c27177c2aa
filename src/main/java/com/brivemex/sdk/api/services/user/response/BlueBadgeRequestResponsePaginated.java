/*
 * Fixes ResponsePaginatedItems's element type to BlueBadgeRequestDTO for paged badge-request
 * lists.
 */
package com.brivemex.sdk.api.services.user.response;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;

public class BlueBadgeRequestResponsePaginated extends ResponsePaginatedItems<BlueBadgeRequestDTO> {
}
