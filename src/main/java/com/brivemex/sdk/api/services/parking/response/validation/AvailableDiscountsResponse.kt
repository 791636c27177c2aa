/*
 * Fixes the ResponseItems base to DiscountDTO items with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.validation

import com.brivemex.sdk.api.common.ResponseItems

class AvailableDiscountsResponse : ResponseItems<DiscountDTO>()
