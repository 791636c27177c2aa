/*
 * There is one callback per control and none returns anything; only the social button passes data,
 * the provider chosen.
 */
package com.sellalin.jmsenduserapp.loginsignup.view;

import com.sellalin.jmsenduserapp.model.user.SNProvider;

/**
 * The buttons of the login screen.
 */
public interface LoginFragmentActionListener {
    void onLoginPressed();

    void onForgotPasswordPressed();

    void onSignUpPressed();

    void onSignInTouchID();

    void onSkipPressed();

    void onWalkThroughPressed();

    void onSocialPressed(SNProvider social);
}
