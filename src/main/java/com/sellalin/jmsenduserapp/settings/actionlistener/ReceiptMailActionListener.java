/*
 * Callbacks to show and hide a loader, and to report a failed user request and a successful or
 * failed data update.
 */
package com.sellalin.jmsenduserapp.settings.actionlistener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * Receipt Mail actions
 */

public interface ReceiptMailActionListener extends ViewModelActionListener{
    void showLoader();
    void hideLoader();
    void onGetUserRequestFailed();
    void onDataUpdatedSuccess();
    void onDataUpdatedFail();
}
