/*
 * Groups four nullable fields with no defaults, so each must be passed explicitly.
 */
package com.brivemex.sdk.api.services.digitalservice.request

data class AssignEnterpriseServiceRequest (
  val serviceId: String?,
  val installerId: String?,
  val serviceType: String?,
  val isRenewal: Boolean?
)
