package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

/**
 * The continue button of the e-mail step, pressed with a valid e-mail.
 */
public interface SetupEmailActionListener {
    void onContinuePressed();
}
