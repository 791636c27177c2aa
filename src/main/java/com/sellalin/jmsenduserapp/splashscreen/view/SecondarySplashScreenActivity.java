/*
 * Splash screen variant that shows its own layout with the shared splash behaviour.
 */
package com.sellalin.jmsenduserapp.splashscreen.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;

public class SecondarySplashScreenActivity extends CommonLogicSplashScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set before the inherited onCreate runs.
        setContentView(R.layout.secondary_splash_screen_activity);
        super.onCreate(savedInstanceState);
    }
}
