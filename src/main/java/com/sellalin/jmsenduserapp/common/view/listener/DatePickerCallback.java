package com.sellalin.jmsenduserapp.common.view.listener;

/**
 * Told the date picked in DatePickerFragment; month is 0-based, as DatePicker gives it.
 */
public interface DatePickerCallback {
    void onDateSelected(int year, int month, int day);
}
