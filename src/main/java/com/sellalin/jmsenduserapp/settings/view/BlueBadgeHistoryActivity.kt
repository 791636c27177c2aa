/*
 * Hosts BlueBadgeHistoryFragment in the frame container of the badge layout and closes on up
 * navigation.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class BlueBadgeHistoryActivity : JMSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blue_badge_activity)
        pushFragment(BlueBadgeHistoryFragment.newInstance(), R.id.frame_container)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this activity instead of navigating to a parent, and returns false.
        finish()
        return false
    }

    override fun hasParentActivity(): Boolean {
        return true
    }
}
