/*
 * Hosts the autopilot screen. The companion start method stores the caller's class name as an
 * intent extra. onCreate copies that extra into the fragment's arguments under the same key before
 * pushing the fragment into the frame container.
 */
package com.sellalin.jmsenduserapp.autopilot.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class AutopilotActivity : JMSActivity() {

    override fun getRootView(): View {
        return findViewById(R.id.main)
    }

    companion object {
        fun start(context: Context, parentActivityClass: Class<out JMSActivity>) {
            val intent = Intent(context, AutopilotActivity::class.java).apply {
                putExtra("parent_activity_class", parentActivityClass.name)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.first_setup_activity)

        // The fragment reads this name when opening credit cards. It uses it to decide whether
        // this activity should finish, and passes it on to the credit-card screen.
        val args = Bundle().apply {
            putString("parent_activity_class", intent.getStringExtra("parent_activity_class"))
        }
        pushFragment(AutopilotFragment.newInstance(args), R.id.frame_container)
    }

    override fun hasParentActivity(): Boolean {
        return true
    }

    override fun avoidSnackbarForConnectionStatusEvents(): Boolean {
        return true
    }

    override fun avoidSnackbarForBluePassEvents(): Boolean {
        return true
    }
}
