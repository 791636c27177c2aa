/*
 * Hosts BuySeasonalFragment for a parking identified by its jwParkingId, and adds it under the tag
 * "BuySeasonalFragment". Results delivered to the activity are forwarded to that fragment by
 * looking it up with the same tag, so the tags in onCreate and onActivityResult must stay
 * identical.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.model.business.parking.Parking

class BuySeasonalActivity : JMSActivity() {

    override fun getRootView(): View = findViewById(R.id.main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_seasonal_activity)

        // A missing extra becomes an empty string rather than null before it reaches the fragment.
        val jwParkingId: String = intent.getStringExtra(EXTRA_JW_PARKING_ID) ?: ""
        pushFragment(
            BuySeasonalFragment.newInstance(jwParkingId),
            R.id.frame_container,
            "BuySeasonalFragment"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment with that tag is attached, the result is dropped without error.
        supportFragmentManager.findFragmentByTag("BuySeasonalFragment")
            ?.onActivityResult(requestCode, resultCode, data)
    }


    override fun avoidSnackbarForBluePassEvents(): Boolean = true
    override fun hasParentActivity(): Boolean = true

    companion object {
        private const val EXTRA_JW_PARKING_ID = "jwParkingId"

        fun startForResult(
            context: Activity,
            parking: Parking,
            parentActivityClass: Class<out JMSActivity?>?
        ) {
            val intent = Intent(context, BuySeasonalActivity::class.java).also {
                // parentActivityClass may be null, in which case the extra is stored as null.
                it.putExtra("parent_activity_class", parentActivityClass?.name)
                it.putExtra(EXTRA_JW_PARKING_ID, parking.jwParkingId)
            }
            context.startActivity(intent)
        }
    }
}
