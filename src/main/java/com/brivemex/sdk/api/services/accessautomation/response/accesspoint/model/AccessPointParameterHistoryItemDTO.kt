/*
 * Records one change to an access point parameter as an old and new value, with a type and
 * timestamp.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

data class AccessPointParameterHistoryItemDTO(
  val maintainer: String?,
  val accessPoint: String?,
  val configuration: String?,
  val parameter: AccessPointParameterDTO?,
  val oldValue: String?,
  val newValue: String?,
  val type: Type?,
  val timestamp: String?
) {
  /**
   * Tells whether the change was sent to the access point or reported back by it.
   */
  enum class Type {
    REQUEST_TO_ACCESS_POINT,
    RESPONSE_FROM_ACCESS_POINT
  }
}
