package com.sellalin.jmsenduserapp.settings.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.brivemex.sdk.api.common.ErrorCode;

/**
 * Saving the edited profile: started, done, failed (error code may be null).
 */
public interface EditUserActionListener extends ViewModelActionListener {
    void showLoader();

    void onDataUpdatedSuccess();

    void onDataUpdatedFail(ErrorCode errorCode, String errorMessage);
}
