/*
 * Hosts AddLicensePlateFragment in frame_container and reports RESULT_CANCELED to the caller when
 * the user leaves through the up or back handlers.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class AddLicensePlateActivity : JMSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.license_plates_activity)

        // The fragment does the saving; this activity only supplies the container and the cancel
        // result on exit.
        pushFragment(AddLicensePlateFragment.newInstance(), R.id.frame_container)
    }

    override fun getRootView(): View {
        return findViewById(R.id.main)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        setResult(Activity.RESULT_CANCELED)
        finish()
        return false
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // Success is reported by the fragment with RESULT_OK, so both of this activity's own exit
        // handlers report cancellation.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun hasParentActivity(): Boolean {
        return true
    }
}
