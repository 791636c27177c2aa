/*
 * Holds one access point parameter group as Gson reads it from JSON, with its category, related
 * commands and extra parameters.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key class maps to clazz because class is a Kotlin keyword, and the key addBoardtype
 * keeps its lowercase t.
 */
data class AccessPointParameterGroupDTO(
  val id: String,
  val isSubClass: Boolean?,
  val description: String?,
  @SerializedName("class")
  val clazz: String?,
  @SerializedName("addBoardtype")
  val addBoardType: Boolean,
  val position: Int?,
  val category: AccessPointDTO.Category?,
  val relatedCommands: List<AccessPointCommandForParameterGroupDTO>?,
  val extraParameters: List<AccessPointExtraParameterDTO>?
) : Serializable
