/*
 * A wallet entry carrying only the common product fields; open for subclassing.
 */
package com.brivemex.sdk.api.services.digitalservice.response

open class SCWalletProductDTO : SCProductCommonDTO()
