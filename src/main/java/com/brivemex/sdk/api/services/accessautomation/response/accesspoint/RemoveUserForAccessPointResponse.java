/*
 * Fixes ResponseItem to RemoveUserForAccessPoinDTO, so its payload is that uuidms list holder.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItem;

public class RemoveUserForAccessPointResponse extends ResponseItem<RemoveUserForAccessPoinDTO> {}
