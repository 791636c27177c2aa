/*
 * Binds ResponseItems to AccessPointParameterGroupDTO, giving a concrete type whose items are
 * parameter groups.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterGroupDTO

class AccessPointParameterGroupsResponse :
    ResponseItems<AccessPointParameterGroupDTO>()
