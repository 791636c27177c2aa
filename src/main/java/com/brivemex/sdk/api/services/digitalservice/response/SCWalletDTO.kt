/*
 * A wallet: the common product fields plus an array of wallet products, empty by default.
 */
package com.brivemex.sdk.api.services.digitalservice.response

open class SCWalletDTO : SCProductCommonDTO() {
    open var products : Array<SCWalletProductDTO> = arrayOf<SCWalletProductDTO>()
}
