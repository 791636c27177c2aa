/*
 * Hosts BlueBadgeFragment in frame_container and finishes on up navigation without setting a
 * result.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class BlueBadgeActivity : JMSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blue_badge_activity)
        pushFragment(BlueBadgeFragment.newInstance(), R.id.frame_container)
    }

    override fun onSupportNavigateUp(): Boolean {
        // No setResult call here, so a caller that started this for a result gets the default
        // RESULT_CANCELED.
        finish()
        return false
    }

    override fun hasParentActivity(): Boolean {
        return true
    }
}
