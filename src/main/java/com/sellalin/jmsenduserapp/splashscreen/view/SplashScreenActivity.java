/*
 * Splash screen using the inherited behaviour unchanged.
 */
package com.sellalin.jmsenduserapp.splashscreen.view;

public class SplashScreenActivity extends CommonLogicSplashScreen {
}
