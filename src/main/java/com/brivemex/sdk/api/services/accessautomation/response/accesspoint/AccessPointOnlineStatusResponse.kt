/*
 * Single-item response carrying an AccessPointOnlineStatusDTO, declared in this same package.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItem

class AccessPointOnlineStatusResponse : ResponseItem<AccessPointOnlineStatusDTO>()
