/*
 * Holds a required quantity, with service type and SKU defaulting to null.
 */
package com.brivemex.sdk.api.services.digitalservice.request

data class AddItemToCartRequest(
  val qty: Int,
  val serviceType: String? = null,
  val sku: String? = null
)
