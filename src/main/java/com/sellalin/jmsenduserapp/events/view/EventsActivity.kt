/*
 * Hosts the events list screen. start() packs the search filters, an optional location string and
 * the parent activity's class name into an Intent. onCreate unpacks the filters and location to
 * build an EventsFragment, which it pushes into frame_container. Back and up both close the
 * screen.
 */
package com.sellalin.jmsenduserapp.events.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents

class EventsActivity : JMSActivity() {

    companion object {
        const val KEY_FILTERS : String = "filters"
        const val KEY_LOCATION : String = "location"

        fun  start(context: Context, filters: SetFiltersSearchEvents, location: String?, parentActivityClass: Class<out JMSActivity>) {
            val intent = Intent(context, EventsActivity::class.java)
            // Stored as a plain class name under the same key that EventsDetailActivity reads in
            // onCreate.
            intent.putExtra("parent_activity_class", parentActivityClass.name)
            intent.putExtra(KEY_FILTERS, filters)
            intent.putExtra(KEY_LOCATION, location)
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
        // The cast throws if the activity was started without a filters extra, so launch it
        // through start().
        val filters = intent.getSerializableExtra(KEY_FILTERS) as SetFiltersSearchEvents
        // May be null, since start() accepts a null location; it is passed on to the fragment as
        // is.
        val location = intent.getStringExtra(KEY_LOCATION)

        val fragment = EventsFragment.newInstance(filters, location)
        pushFragment(fragment, R.id.frame_container)

    }
}
