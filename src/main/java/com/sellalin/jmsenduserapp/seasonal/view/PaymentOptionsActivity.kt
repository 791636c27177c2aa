/*
 * Shows payment options for one seasonal pass. startForResult puts the pass id and the parent
 * class name in the intent. onCreate reads the id back and pushes PaymentOptionsFragment into the
 * frame container.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

/**
 * Seasonal payment options activity.
 */
class PaymentOptionsActivity : JMSActivity() {

    override fun getRootView(): View = findViewById(R.id.main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_options_activity)
        // An absent extra falls back to an empty string, which is still passed on to the fragment.
        val passId = intent.getStringExtra(EXTRA_PASS_ID) ?: ""
        pushFragment(PaymentOptionsFragment.newInstance(passId), R.id.frame_container)
    }

    override fun hasParentActivity(): Boolean = true

    companion object {

        private const val EXTRA_PASS_ID = "pass_id"

        /**
         * seasonalId comes before the context in the parameter list. It is stored under
         * EXTRA_PASS_ID, the same key onCreate reads.
         */
        fun startForResult(
            seasonalId: String,
            context: Activity,
            parentActivityClass: Class<out JMSActivity?>
        ) {
            val intent = Intent(context, PaymentOptionsActivity::class.java).also {
                it.putExtra("parent_activity_class", parentActivityClass.name)
                it.putExtra(EXTRA_PASS_ID, seasonalId)
            }
            context.startActivity(intent)
        }

    }
}
