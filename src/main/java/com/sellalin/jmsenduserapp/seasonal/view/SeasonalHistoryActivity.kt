/*
 * Shows SeasonalHistoryFragment for one pass id, and on back opens SeasonalDetailActivity for that
 * same id. The id travels as the "pass_id" extra. start also copies it into a companion field that
 * outlives this activity. onCreate and onBackPressed read the id the same way, so the history
 * screen and the detail screen it returns to use one id.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.ticket.view.JPPassDetailActivity

class SeasonalHistoryActivity : JMSActivity() {
    override fun getRootView(): View = findViewById(R.id.main)!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.history_seasonal_activity)
        // The id comes from the intent extra, falling back to the companion field set by start.
        // It is empty if only startForResult has run.
        pushFragment(
            SeasonalHistoryFragment.newInstance(intent.getStringExtra("pass_id") ?: jwSeasonalId),
            R.id.frame_container
        )


    }

    /**
     * The default back handling runs first. Then the detail screen is started with the id resolved
     * as in onCreate, and finish closes this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, SeasonalDetailActivity::class.java)
        intent.putExtra("pass_id", getIntent().getStringExtra("pass_id") ?: jwSeasonalId)
        startActivity(intent)
        finish()
    }

    override fun avoidSnackbarForBluePassEvents(): Boolean = true

    override fun hasParentActivity(): Boolean = true

    companion object {

        private const val EXTRA_JW_PARKING_ID = "jwParkingId"
        /**
         * Shared by every instance in the process and kept between launches. It holds the id from
         * the most recent start call and stays empty until start runs.
         */
        private var jwSeasonalId: String = ""

        fun startForResult(
            context: Activity,
            parentActivityClass: Class<out JMSActivity>,
        ) {
            val intent = Intent(context, SeasonalHistoryActivity::class.java)
            intent.putExtra("parent_activity_class", parentActivityClass.name)
            context.startActivity(intent)

        }

        /**
         * Writes the id both to the extra and to the companion field before launching, so later
         * fallbacks see this id.
         */
        fun start(context: Context, jwSeasonalId: String, parentActivityClass: Class<out JPPassDetailActivity>) {
            val intent = Intent(context, SeasonalHistoryActivity::class.java)
            intent.putExtra("pass_id", jwSeasonalId)
            SeasonalHistoryActivity.jwSeasonalId = jwSeasonalId
            intent.putExtra(
                "parent_activity_class",
                parentActivityClass.name
            )
            context.startActivity(intent)
        }
    }


}
