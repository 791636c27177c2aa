/*
 * Single-item response wrapping CheckNonSmartAccessPointComponentsDTO, whose two lists may be
 * null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItem

class CheckNonSmartAccessPointComponentsResponse :
    ResponseItem<CheckNonSmartAccessPointComponentsDTO>()
