/*
 * Launches and hosts the parking session fragment. The companion start method puts the parent
 * activity class name, the parking id, the database parking id and an optional pass id into an
 * intent. When the caller is the passes screen or the ticket detail screen, it launches through
 * the fragment in frame_container for a result with the EDIT_PARKING_SESSION code; any other
 * caller gets a plain start. onCreate reads the same extras back and pushes the fragment into
 * frame_container. Back and up navigation both finish the activity.
 */
package com.sellalin.jmsenduserapp.onstreet.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity
import com.sellalin.jmsenduserapp.ticket.view.PassesFragment
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity
import com.sellalin.jmsenduserapp.ticket.view.TicketsDetailFragment

/**
 * Activity hosting the ParkingSessionFragment
 */
class ParkingSessionActivity : JMSActivity() {
    override fun getRootView(): View = findViewById(R.id.main)
    companion object {
        /**
         * Starts the activity with extras; from the passes or ticket detail screens
         * the hosted fragment starts it for a result
         */
        fun start(context: Context, jwDatabaseParkingId: String, parkingId: String?, parentActivityClass: Class<out JMSActivity>, ticketId: String?) {
            val intent = Intent(context, ParkingSessionActivity::class.java)
            intent.putExtra("parent_activity_class", parentActivityClass.name)
            intent.putExtra("parking_id", parkingId)
            intent.putExtra("database_parking_id", jwDatabaseParkingId)
            // The pass id is only written when ticketId is non-null, so onCreate then reads null
            // for it.
            ticketId?.let { intent.putExtra("pass_id", it) }
            if (context is PassesActivity) {
                // Starting from the hosted fragment rather than the activity sends the result to
                // that fragment's onActivityResult.
                val fragment = context.supportFragmentManager.findFragmentById(R.id.frame_container)
                (fragment as PassesFragment).startActivityForResult(intent, ActivityForResultRequestCode.EDIT_PARKING_SESSION.requestCode)
            } else if (context is TicketDetailActivity) {
                val fragment = context.supportFragmentManager.findFragmentById(R.id.frame_container)
                (fragment as TicketsDetailFragment).startActivityForResult(intent, ActivityForResultRequestCode.EDIT_PARKING_SESSION.requestCode)
            } else {
                // Callers other than those two screens get no result back.
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.parking_session_activity)
        // The keys must match those written in start; missing ids and class names become empty
        // strings, while the pass id stays nullable.
        pushFragment(
            ParkingSessionFragment.newInstance(
                intent.getStringExtra("database_parking_id") ?: "",
                intent.getStringExtra("parking_id") ?: "",
                intent.getStringExtra("parent_activity_class") ?: "",
                intent.getStringExtra("pass_id")
            ),
            R.id.frame_container
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The activity is finished before returning, whatever the returned value.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }

    override fun hasParentActivity(): Boolean = true
}
