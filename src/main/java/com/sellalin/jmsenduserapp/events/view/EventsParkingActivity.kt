package com.sellalin.jmsenduserapp.events.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

/**
 * Hosts EventsParkingFragment for one parking, whose two ids arrive as extras through start.
 */
class EventsParkingActivity : JMSActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun getRootView(): View {
        return findViewById<View>(R.id.main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.events_activity)

        // Missing extras become empty strings because newInstance takes non-null ids.
        val parkingId = intent.getStringExtra("parking_id") ?: ""
        val databaseId = intent.getStringExtra("database_parking_id") ?: ""

        pushFragment(EventsParkingFragment.newInstance(databaseId, parkingId), R.id.frame_container)
    }

    /**
     * Add parking_id and database_parking_id extras to the Intent for the parent activity
     */
    override fun getSupportParentActivityIntent(): Intent? {
        // The same parking ids are copied onto the parent's intent, so a parent built from it
        // opens on the same parking.
        val parentActivityIntent = super.getSupportParentActivityIntent()
        parentActivityIntent?.putExtra(
            "parking_id",
            intent.getStringExtra("parking_id")
        )
        parentActivityIntent?.putExtra(
            "database_parking_id",
            intent.getStringExtra(
                "database_parking_id"
            )
        )
        return parentActivityIntent
    }

    /**
     * Finish instead of navigating to the parent activity
     */
    override fun onSupportNavigateUp(): Boolean {
        // Closing this screen returns to whatever is beneath it, so the parent intent above is not
        // used here.
        finish()
        return false
    }

    override fun avoidSnackbarForBluePassEvents(): Boolean {
        return true
    }

    override fun hasParentActivity(): Boolean {
        return true
    }

    companion object {

        /**
         * Start activity with extra for parking id
         *
         * @param c                    Context
         * @param jwDatabaseId         JW Database id
         * @param jwParkingId          JW Parking id
         * @param parentActivityClass  Parent Activity class
         */
        fun start(
            c: Context,
            jwDatabaseId: String,
            jwParkingId: String,
            parentActivityClass: Class<out JMSActivity?>?
        ) {
            val i = Intent(c, EventsParkingActivity::class.java)

            // set the parent class
            i.putExtra("parent_activity_class", parentActivityClass?.name)

            // set the parking id
            i.putExtra("parking_id", jwParkingId)
            i.putExtra("database_parking_id", jwDatabaseId)

            c.startActivity(i)
        }
    }
}
