/*
 * Hosts the extended signup flow. start packs three launch options into the Intent, and onCreate
 * copies them under the same keys into a Bundle for ExtendedSignupFragment, which it pushes into
 * frame_container.
 */
package com.sellalin.jmsenduserapp.extendsignup.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class ExtendedSignupActivity : JMSActivity()
{


    companion object {

        /**
         * Because parentActivityClass has no default and comes last, Kotlin callers must pass it
         * by name to skip the two defaulted flags.
         */
        @JvmOverloads
        fun start(context: Context, showLostTicketAfterSkip: Boolean = false, goToHomeActivity: Boolean = false, parentActivityClass: Class<out JMSActivity>)
        {

            val intent = Intent(context, ExtendedSignupActivity::class.java).apply {
                putExtra("parent_activity_class", parentActivityClass.name)
                putExtra("showLostTicketAfterSkip", showLostTicketAfterSkip)
                putExtra("goToHomeActivity", goToHomeActivity)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.first_setup_activity)
        pushFragment(ExtendedSignupFragment.newInstance(Bundle().apply {
            // If the extra is absent this stores null, while the two booleans below fall back to
            // false.
            putString("parent_activity_class", intent.getStringExtra("parent_activity_class"))
            putBoolean("showLostTicketAfterSkip", intent.getBooleanExtra("showLostTicketAfterSkip", false))
            putBoolean("goToHomeActivity", intent.getBooleanExtra("goToHomeActivity", false))
        }), R.id.frame_container)
    }

    override fun hasParentActivity(): Boolean = true

    override fun getRootView(): View = findViewById(R.id.main)

    override fun avoidSnackbarForConnectionStatusEvents(): Boolean = true

    override fun avoidSnackbarForBluePassEvents(): Boolean = true


}
