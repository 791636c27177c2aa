package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 * The body of the REST request to be sent to the SDK API to sync the organization of the access point.
 * @property organizationId ID of the organization.
 */
class SyncOrganizationRequest(

  val organizationId: String
)
