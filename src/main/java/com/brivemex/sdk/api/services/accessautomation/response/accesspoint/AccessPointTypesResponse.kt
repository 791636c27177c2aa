/*
 * List response whose items are AccessPointComponentDTO.Type values rather than AccessPointTypeDTO
 * objects.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentDTO

class AccessPointTypesResponse : ResponseItems<AccessPointComponentDTO.Type>()
