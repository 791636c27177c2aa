/*
 * Fixes the paginated response base to VoucherDTO items with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.voucher

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class VouchersResponse : ResponsePaginatedItems<VoucherDTO>()
