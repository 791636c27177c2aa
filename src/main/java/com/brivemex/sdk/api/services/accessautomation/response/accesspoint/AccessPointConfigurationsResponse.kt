/*
 * Concrete type for a paginated list of AccessPointConfigurationDTO items, fixing
 * ResponsePaginatedItems' type argument in a subclass.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointConfigurationDTO

class AccessPointConfigurationsResponse :
    ResponsePaginatedItems<AccessPointConfigurationDTO>()
