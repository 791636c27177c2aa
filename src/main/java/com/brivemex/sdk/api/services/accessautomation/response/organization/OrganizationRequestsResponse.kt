/*
 * Types a paginated response whose items are OrganizationRequest values.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class OrganizationRequestsResponse : ResponsePaginatedItems<OrganizationRequest>()
