package com.sellalin.jmsenduserapp.aroundme.listener;

/**
 * Told by the booking form whenever a field changes, so the book button state can be refreshed.
 */
public interface ButtonBookEnableCheckListener {

    void checkButtonState();
}
