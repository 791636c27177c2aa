/*
 * List response of AccessPointTypeDTO items, unlike the plural class, which lists
 * AccessPointComponentDTO.Type values.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointTypeDTO

class AccessPointTypeResponse : ResponseItems<AccessPointTypeDTO>()
