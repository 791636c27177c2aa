package com.sellalin.jmsenduserapp.common.view.listener;

/**
 * Told the time picked in TimePickerFragment.
 */
public interface TimePickerCallback {
    void onTimeSelected(int hour, int minute);
}
