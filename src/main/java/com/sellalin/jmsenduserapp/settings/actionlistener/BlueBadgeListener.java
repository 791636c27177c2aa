/*
 * Callbacks to open a time picker, report a failed blue badge info load with its message, and
 * refresh the toolbar.
 */
package com.sellalin.jmsenduserapp.settings.actionlistener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

public interface BlueBadgeListener extends ViewModelActionListener {

    void openTimePicker();

    void onErrorGetBlueBadgeInfo(String errorMessage);

    void invalidateToolbarCallback();
}
