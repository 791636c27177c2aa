package com.sellalin.jmsenduserapp.firstsetup.view;

/**
 * Opens the terms of service or the privacy policy from a setup step.
 */
public interface TosAndPpsListener {
    void onTermsOfServicePressed();

    void onPrivacyAndPolicyPressed();
}
