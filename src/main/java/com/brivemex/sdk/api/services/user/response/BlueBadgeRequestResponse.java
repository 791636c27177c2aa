/*
 * Fixes ResponseItem's payload type to BlueBadgeRequestDTO for single badge-request responses.
 */
package com.brivemex.sdk.api.services.user.response;

import com.brivemex.sdk.api.common.ResponseItem;

public class BlueBadgeRequestResponse extends ResponseItem<BlueBadgeRequestDTO> {
}
