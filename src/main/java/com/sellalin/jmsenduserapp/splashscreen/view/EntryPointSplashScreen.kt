/*
 * Finishes itself immediately and starts SecondarySplashScreenActivity, so this activity does not
 * remain in the back stack.
 */
package com.sellalin.jmsenduserapp.splashscreen.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class EntryPointSplashScreen : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        finish()

        val intent = Intent(this, SecondarySplashScreenActivity::class.java)

        startActivity(intent)
    }
}
