/*
 * Shows a full-screen prompt to install a newer app version. start packs the version string into
 * the launching intent, and onCreate reads it back and pushes an InstallNewVersionFragment
 * carrying it into frame_container.
 */
package com.sellalin.jmsenduserapp.splashscreen.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class InstallNewVersionActivity : JMSActivity() {
    companion object {
        const val KEY_NEW_VERSION_TO_INSTALL = "newVersionToInstall"
        fun start(context: Context, newVersion: String) {
            val intent = Intent(context, InstallNewVersionActivity::class.java)
            intent.putExtra(KEY_NEW_VERSION_TO_INSTALL, newVersion)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.events_activity)
        // A missing extra becomes an empty string because newInstance takes a non-null String.
        val newVersionToInstall = intent.getStringExtra(KEY_NEW_VERSION_TO_INSTALL) ?: ""
        pushFragment(InstallNewVersionFragment.newInstance(newVersionToInstall), R.id.frame_container)
    }
}
