/*
 * Binds the generic ResponseItems container to VoucherDTO so voucher replies parse into a typed
 * item collection.
 */
package com.brivemex.sdk.api.services.parking.response.voucher;

import com.brivemex.sdk.api.common.ResponseItems;

public class VouchersResponseItems extends ResponseItems<VoucherDTO> {

    public VouchersResponseItems() {
    }

}
