/*
 * Hosts SettingSpecialGroupFragment in frame_container. The fragment checks for this activity type
 * when deciding whether to reload on each resume.
 */
package com.sellalin.jmsenduserapp.specialgroups.view

import android.os.Bundle
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class SettingsSpecialGroupActivity : JMSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_special_group_activity)

        pushFragment(
            SettingSpecialGroupFragment.newInstance(),
            R.id.frame_container
        )

    }

    /**
     * Up navigation finishes this activity and reports it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()

        return true
    }

    override fun hasParentActivity(): Boolean {
        return true
    }
}
