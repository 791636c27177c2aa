/*
 * Hosts an event's detail screen. start() puts the event id, two optional parking ids and the
 * parent activity's class name into the Intent. onCreate passes only the event id and class name
 * to an EventsDetailFragment. The parking ids are carried on to the parent intent built for up
 * navigation.
 */
package com.sellalin.jmsenduserapp.events.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity

class EventsDetailActivity : JMSActivity() {

    companion object {
        const val EXTRA_EVENT_ID : String = "eventId"

        fun start(context: Context, eventId: String, jwDatabaseParkingId : String?, parkingId: String? ,parentActivityClass: Class<out JMSActivity>) {
            val intent = Intent(context, EventsDetailActivity::class.java)
            intent.putExtra("parent_activity_class", parentActivityClass.name)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
            intent.putExtra("database_parking_id", jwDatabaseParkingId)
            intent.putExtra("parking_id", parkingId)
            context.startActivity(intent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Close this screen instead of navigating up to the parent
        finish()
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Copies the event id and both parking ids from this screen's Intent onto the parent's Intent,
     * so the parent receives the same values; if the base class returns null, null is returned and
     * nothing is copied.
     */
    override fun getSupportParentActivityIntent(): Intent? {
        val parentIntent = super.getSupportParentActivityIntent()
        parentIntent?.putExtra(EventsDetailActivity.EXTRA_EVENT_ID, intent.getStringExtra(EventsDetailActivity.EXTRA_EVENT_ID))
        parentIntent?.putExtra("parking_id", intent.getStringExtra("parking_id"))
        parentIntent?.putExtra("database_parking_id", intent.getStringExtra("database_parking_id"))
        return parentIntent
    }

    override fun hasParentActivity() : Boolean {
        return true
    }

    override fun avoidSnackbarForBluePassEvents() : Boolean {
        return true
    }

    override fun getRootView() : View {
        return findViewById(R.id.main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.events_activity)
        // Missing extras become empty strings rather than null; the fragment later resolves the
        // class name with Class.forName.
        val receivedEventId = intent.getStringExtra(EXTRA_EVENT_ID) ?: ""
        val parentActivity = intent.getStringExtra("parent_activity_class") ?: ""
        val fragment = EventsDetailFragment.newInstance(receivedEventId, parentActivity)
        pushFragment(fragment, R.id.frame_container)
    }

}
