package com.sellalin.jmsenduserapp.voucher.adapter;

/**
 * Tells the vouchers pager that the active or the closed (used, expired) vouchers changed.
 */
public interface VouchersDataSetNotifier {
    void notifyActiveVouchersDataSetChanged();

    void notifyClosedVouchersDataSetChanged();
}
