/*
 * Describes one request that links an installer to an organization, with its status, request date
 * and an optional admin note. The organization is carried as an OrganizationToSend, and adminNote
 * is the only nullable field.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

import com.brivemex.sdk.api.services.accessautomation.response.organization.model.InstallerDTO

data class OrganizationRequest(val id: String,
                                val installer: InstallerDTO,
                                val organization: OrganizationToSend,
                                val status: OrganizationRequestStatus,
                                val requestDate: String,
                                val adminNote: String?
)
