/*
 * Only quantity is required; mail, purchase code and the SCServiceTypeDTO service type default to
 * null.
 */
package com.brivemex.sdk.api.services.digitalservice.request

import com.brivemex.sdk.api.services.digitalservice.response.SCServiceTypeDTO

data class AssignmentCreateRequest(
  val mail: String? = null,
  val purchaseCode: String? = null,
  val serviceType: SCServiceTypeDTO? = null,
  val quantity: Int
)
