/*
 * Hosts the screen for the user's emails: onCreate pushes a UserEmailsFragment, built with a
 * lazily created UserProvider, into frame_container, under a swipe-to-refresh container tinted
 * with the primary white-label color. The activity attaches no refresh behaviour of its own. The
 * three public methods let callers switch the gesture on or off, show the spinner and set the
 * listener. onDestroy detaches that listener.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.settings.model.UserProvider
import com.brivemex.common.whitelabel.model.style.WLColors

class EditUserEmailActivity : JMSActivity()  {
    /**
     * Built on first access, which happens in onCreate when the fragment is created.
     */
    private val userProvider: UserProvider by lazy {
        UserProvider(this.applicationContext)
    }

    private lateinit var swipeContainer: SwipeRefreshLayout


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.edit_user_email_activity)

        // lateinit, so the public swipe methods throw UninitializedPropertyAccessException if
        // called before this assignment.
        swipeContainer = findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh_user)
        swipeContainer.setColorSchemeColors(WLColors.Type.primary.get())

        pushFragment(UserEmailsFragment.newInstance(userProvider), R.id.frame_container)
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
        // Drops the caller-supplied listener so the container keeps no reference to it after
        // destruction.
        swipeContainer.setOnRefreshListener(null)
    }

    override fun hasParentActivity(): Boolean {
        return true
    }
}
