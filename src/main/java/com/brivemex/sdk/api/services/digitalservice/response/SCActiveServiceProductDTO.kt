/*
 * Common product fields plus nullable activation, expiry and purchase date strings, all
 * overridable.
 */
package com.brivemex.sdk.api.services.digitalservice.response

open class SCActiveServiceProductDTO: SCProductCommonDTO() {
    open var activationDate: String? = null
    open var expiringDate: String? = null
    open var purchaseDate: String? = null
}
