/*
 * Types a single-item response that carries one OrganizationDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.organization.model.OrganizationDTO

class OrganizationResponse : ResponseItem<OrganizationDTO>()
