/*
 * Fixes the ResponseItem base to a VoucherDTO item with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.voucher

import com.brivemex.sdk.api.common.ResponseItem

class VoucherResponse : ResponseItem<VoucherDTO>()
