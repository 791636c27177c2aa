/*
 * Hosts PendingSeasonalFragment in a JMSActivity frame container and passes activity results on to
 * it. The launcher puts the parent activity's class name in the intent. onCreate pushes the
 * fragment under a tag, and onActivityResult finds it again by that same tag, so the two strings
 * must match.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class PendingSeasonalActivity : JMSActivity() {

    companion object {
        /**
         * This uses startActivity, so the launch itself asks for no result.
         */
        fun startForResult(
            context: Activity,
            parentActivityClass: Class<out JMSActivity>,
        ) {
            val intent = Intent(context, PendingSeasonalActivity::class.java)
            intent.putExtra("parent_activity_class", parentActivityClass.name)
            context.startActivity(intent)
        }
    }

    override fun getRootView(): View = findViewById(R.id.main)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pending_seasonal_activity)
        pushFragment(
            PendingSeasonalFragment.newInstance(),
            R.id.frame_container,
            "PendingSeasonalFragment"
        )
    }

    override fun hasParentActivity(): Boolean = true

    override fun avoidSnackbarForBluePassEvents(): Boolean = true

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns null if no fragment carries this tag, and the result is then dropped.
        val fragment =
            supportFragmentManager.findFragmentByTag("PendingSeasonalFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
