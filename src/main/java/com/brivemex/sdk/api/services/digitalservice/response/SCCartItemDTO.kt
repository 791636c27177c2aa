/*
 * Mutable record of one cart line: base prices and row totals with and without tax, quantity,
 * product identity and the service type it sells.
 */
package com.brivemex.sdk.api.services.digitalservice.response

class SCCartItemDTO {
    /**
     * Every field starts as null, so each must be checked before use.
     */
    var basePrice: Double? = null
    var basePriceIncludingTax: Double? = null
    var baseRowTotal: Double? = null
    var baseRowTotalIncludingTax: Double? = null
    var name: String? = null
    var itemId: Long? = null
    var productType: String? = null
    var quantity: Int? = null
    var quoteId: Long? = null
    var serviceType: SCServiceTypeDTO? = null
    var simplySalesLot: Int? = null
    var sku: String? = null
    var subscriptionFrequency: Int? = null
    var taxAmount: Double? = null
}
