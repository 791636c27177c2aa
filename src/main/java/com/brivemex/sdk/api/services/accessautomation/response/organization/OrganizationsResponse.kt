/*
 * Types a paginated response whose items are OrganizationDTO values.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.organization.model.OrganizationDTO

class OrganizationsResponse : ResponsePaginatedItems<OrganizationDTO>()
