/*
 * Mutable shopping-cart record that extends IdDTO and is filled field by field after construction
 * with no arguments; it holds the line items, totals, currency, status and owning user.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO

class SCCartDTO: IdDTO() {
    var baseGrandTotal: Double? = null
    var cartId: Long? = null
    var creationDate: String? = null
    var guestCartId: String? = null
    /**
     * Items start as an empty array, not null, so reading them needs no null check.
     */
    var items: Array<SCCartItemDTO> = arrayOf()
    var price: Double? = null
    var quoteCurrencyCode: String? = null
    var role: UserDTO.Role? = null
    var status: SCCartStatusDTO? = null
    var subtotal: Double? = null
    var total: Double? = null
    var updateDate: String? = null
    var userId: String? = null
}
