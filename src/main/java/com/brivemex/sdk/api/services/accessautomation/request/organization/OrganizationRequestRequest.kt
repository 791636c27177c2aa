/*
 * Data class wrapping a single description string, compared by value.
 */
package com.brivemex.sdk.api.services.accessautomation.request.organization

data class OrganizationRequestRequest(val description: String)
