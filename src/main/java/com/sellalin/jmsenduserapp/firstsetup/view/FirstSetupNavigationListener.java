/*
 * Callbacks that setup step fragments use to ask the host activity for the next or previous step.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FirstSetupNavigationListener {
    void forward(Class<? extends Fragment> currentStep, Bundle bundle);
    void backForward(Class<? extends Fragment> currentStep);
}
