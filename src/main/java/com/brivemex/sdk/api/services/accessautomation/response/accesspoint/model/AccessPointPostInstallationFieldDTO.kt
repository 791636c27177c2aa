/*
 * Describes one field a user fills in after installation, with its type, whether it is required,
 * and options for several motors.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName

data class AccessPointPostInstallationFieldDTO(
  val description: String?,
  val isRequired: Boolean?,
  val name: String?,
  val type: Type?,
  val multipleMotorFields: List<AccessPointPostInstallationMultipleMotorFieldsDTO>?,
  val measurementOptions: String?
) {
  /**
   * The JSON values are lowercase, and photo and files map to PICTURES and DOCUMENTS, so the
   * constant names differ from the values.
   */
  enum class Type {
    @SerializedName("string")
    STRING,
    @SerializedName("number")
    NUMBER,
    @SerializedName("photo")
    PICTURES,
    @SerializedName("files")
    DOCUMENTS,
    @SerializedName("date")
    DATE
  }
}
