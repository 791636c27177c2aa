/*
 * Builds a customer payload whose string fields are never null: create swaps each missing value
 * for an empty string, nests the address fields in Address, and puts first and last name at both
 * levels.
 */
package com.brivemex.sdk.api.services.digitalservice.request

import com.google.gson.annotations.SerializedName

data class CustomerToValidateRequest(
  val email: String,
  val firstName: String,
  val lastName: String,
  @SerializedName("PEC") val pec: String,
  @SerializedName("SDI") val sdi: String,
  val vat: String,
  val rsa: String,
  val address: Address,
  val lastPurchaseRights: Map<String, Any>?
) {
  /**
   * create never sets defaultBilling, so addresses built there always carry true.
   */
  data class Address(
    val country: String,
    val city: String,
    val zipCode: String,
    val street: String,
    val civicNumber: String,
    val firstName: String,
    val lastName: String,
    val scPhoneNumber: String,
    val defaultBilling: Boolean = true
  )
  companion object {
    fun create(
      email: String?,
      firstName: String?,
      lastName: String?,
      pec: String?,
      sdi: String?,
      vat: String?,
      rsa: String?,
      country: String?,
      city: String?,
      zipCode: String?,
      street: String?,
      civicNumber: String?,
      scPhoneNumber: String?,
      lastPurchaseRights: Map<String, Any>?
    ): CustomerToValidateRequest {
      // A null input becomes an empty string instead of being dropped, so city = null still sends
      // a city key.
      val address = Address(
        country = country.orEmpty(),
        city = city.orEmpty(),
        zipCode = zipCode.orEmpty(),
        street = street.orEmpty(),
        civicNumber = civicNumber.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        scPhoneNumber = scPhoneNumber.orEmpty()
      )
      // lastPurchaseRights passes through unchanged and is the only field here that can stay null.
      return CustomerToValidateRequest(
        email = email.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        pec = pec.orEmpty(),
        sdi = sdi.orEmpty(),
        vat = vat.orEmpty(),
        rsa = rsa.orEmpty(),
        address = address,
        lastPurchaseRights = lastPurchaseRights
      )
    }
  }
}
