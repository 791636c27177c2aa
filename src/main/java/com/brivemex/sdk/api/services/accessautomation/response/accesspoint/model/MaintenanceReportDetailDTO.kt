/*
 * Holds one access point maintenance report: installer, start and end times, a finished flag, and
 * parameters pairing old and new values.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.authentication.response.UserDTO

@SuppressWarnings("unused")
class MaintenanceReportDetailDTO(
   val id: String?,
   val accessPointId: String?,
   val organizationId: String?,
   val organizationName: String?,
   val installer: UserDTO?,
   val finished: Boolean?,
   val startTime: String?,
   val endTime: String?,
   val parameters: List<Parameter>?
) {
   /**
    * Declared inner, so each Parameter is tied to an enclosing report instance.
    */
   inner class Parameter(
      val idx: Int = 0,
      val description: String?,
      val oldValue: Long?,
      val newValue: Long?,
      val type: AccessPointParameterDTO.Type?,
      val isNumWithDisable: Boolean?,
      val exp: Long?,
      val struct: Map<Long, String>?,
      @SerializedName("udm")
      val unitOfMeasurement: String?
   )
}
