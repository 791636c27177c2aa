/*
 * Hosts ReceiptMailConfigurationFragment in frame_container, reusing the payments history layout;
 * navigating up simply finishes the activity.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class ReceiptMailConfigurationActivity: JMSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_history_activity)
        pushFragment(ReceiptMailConfigurationFragment.newInstance(), R.id.frame_container)
    }

    override fun hasParentActivity(): Boolean {
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
