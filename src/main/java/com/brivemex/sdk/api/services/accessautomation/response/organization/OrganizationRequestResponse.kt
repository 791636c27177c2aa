/*
 * Types a single-item response that carries one OrganizationRequest.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

import com.brivemex.sdk.api.common.ResponseItem

class OrganizationRequestResponse : ResponseItem<OrganizationRequest>()
