/*
 * Describes a localized parameter group: its class, display label, optional visibility condition
 * and the addressed items it contains.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON keys label and item map to groupDescription and items.
 */
data class AccessPointParameterLocalizationDTO(
  @SerializedName("class")
  val clazz: ItemClass,
  @SerializedName("label")
  val groupDescription: String,
  @SerializedName("item")
  val items: List<Item>,
  @SerializedName("visibility")
  val visibility: AccessPointParameterDTO.DetailConditionDTO?
) : Serializable {

  /**
   * Each item pairs a numeric code with a description and an address.
   */
  data class Item(
    val code: Int,
    @SerializedName("description")
    val itemDescription: String,
    val address: String
  ) : Serializable

  /**
   * Gson matches these by exact constant name, so any other JSON value yields null.
   */
  enum class ItemClass {
    BUS2EASY_SAFETIES,
    BUS2EASY_COMMANDS,
    BUS2EASY_ENCODER,
    INTERCOM
  }
}
