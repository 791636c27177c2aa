/*
 * Hosts the license plate list by pushing a LicensePlatesFragment into frame_container beneath a
 * swipe container tinted with the primary color. That fragment only loads its data when its
 * activity is this class. getRootView hands the base activity the view with id main. onDestroy
 * detaches any refresh listener.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.settings.model.UserProvider
import com.brivemex.common.whitelabel.model.style.WLColors

class LicensePlateActivity  : JMSActivity() {
    private val userProvider: UserProvider by lazy {
        UserProvider(this.applicationContext)
    }

    private lateinit var swipeContainer: SwipeRefreshLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.license_plates_activity)

        // An explicit cast, so a view with this id that is not a SwipeRefreshLayout throws
        // ClassCastException.
        swipeContainer = findViewById<View>(R.id.swipe_to_refresh_user) as SwipeRefreshLayout
        swipeContainer.setColorSchemeColors(WLColors.Type.primary.get())

        pushFragment(LicensePlatesFragment.newInstance(), R.id.frame_container)
    }

    /**
     * Returns the layout's main view instead of whatever the base class would supply.
     */
    override fun getRootView(): View {
        return findViewById(R.id.main)
    }

    override fun onDestroy() {
        super.onDestroy()
        swipeContainer.setOnRefreshListener(null)
    }

    override fun hasParentActivity(): Boolean {
        return true
    }
}
