package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItem

/**
 * The wrapper is internal, but the AccessPointOnlineStatusDTO it carries is public.
 */
internal class AccessPointOnlineStatusResponse : ResponseItem<AccessPointOnlineStatusDTO>()
