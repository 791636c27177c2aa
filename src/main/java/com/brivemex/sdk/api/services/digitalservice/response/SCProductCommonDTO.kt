/*
 * Holds one service type's product counts and its items and variants. Every field is open and
 * mutable, so subclasses can override it.
 */
package com.brivemex.sdk.api.services.digitalservice.response

open class SCProductCommonDTO {
    open var type: SCServiceTypeDTO? = null
    open var qty: Int? = null
    open var qtyActive: Int? = null
    open var qtyPending: Int? = null
    open var qtyNew: Int? = null
    open var qtyPendingActivation: Int? = null
    open var qtyOnGoing: Int? = null
    open var qtyOnGoingAssignable: Int? = null

    open var items: List<SCProductItemDTO>? = null
    /**
     * Unlike items, variant is non-null and starts empty, so readers can iterate it without a null
     * check.
     */
    open var variant: List<SCProductVariantDTO> = listOf()
}
