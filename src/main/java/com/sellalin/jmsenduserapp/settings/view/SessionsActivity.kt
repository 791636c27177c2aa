/*
 * Keeps one SwipeRefreshLayout and exposes setters for enabling it, showing the spinner and
 * attaching a listener, so the pushed sessions fragment can drive pull-to-refresh; those setters
 * must only run after onCreate has assigned the lateinit container.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.brivemex.common.whitelabel.model.style.WLColors

/**
 * Hosts the sessions screen ([SessionsFragment]) inside a swipe-to-refresh container.
 * */
class SessionsActivity : JMSActivity() {
    private lateinit var swipeContainer: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sessions_activity)

        swipeContainer = findViewById(R.id.swipe_to_refresh_sessions)
        // Spinner colours come from the white-label theme's primary colour rather than a fixed
        // resource.
        swipeContainer.setColorSchemeColors(WLColors.Type.primary.get())
        pushFragment(SessionsFragment.newInstance(), R.id.frame_container)
    }

    fun enableSwipeRefresh(enabled: Boolean) {
        swipeContainer.isEnabled = enabled
    }

    fun setSwipeRefreshing(refreshing: Boolean) {
        swipeContainer.isRefreshing = refreshing
    }

    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        swipeContainer.setOnRefreshListener(listener)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the listener so the container stops holding whatever listener was attached
        // through setOnRefreshListener once the activity is destroyed.
        swipeContainer.setOnRefreshListener(null)
    }

    override fun hasParentActivity(): Boolean {
        return true
    }
}
