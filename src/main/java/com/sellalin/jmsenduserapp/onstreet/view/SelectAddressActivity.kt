/*
 * Opens the address selection screen for a result and hosts SelectAddressFragment. The companion
 * start method writes the parent class name, the parking areas, the required user infos, the
 * current area id and the parking id as extras. It always launches from the calling activity with
 * the CHANGE_ADDRESS_PARKING_SESSION request code. onCreate reads these extras back under the same
 * keys and pushes the fragment into frame_container. Back and up navigation both finish the
 * activity.
 */
package com.sellalin.jmsenduserapp.onstreet.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea

import java.util.ArrayList

/**
 * Activity hosting the SelectAddressFragment
 */
class SelectAddressActivity : JMSActivity() {
    override fun getRootView(): View = findViewById(R.id.main)
    companion object {

        // These keys are shared by start and onCreate so both sides use the same extras; the
        // parking id and parent class keys are literals that match the ones in
        // ParkingSessionActivity.
        const val EXTRA_PARKING_AREAS = "parkingAreas"
        const val EXTRA_REQUIRED_USER_INFOS = "requiredUserInfos"
        const val EXTRA_CURRENT_AREA_ID = "currentAreaID"

        /**
         * Starts the activity with extras of list of parking areas and the parent activity
         */
        fun start(context: Activity, parkingId: String?, currentAreaId: String, parkingAreas: ArrayList<ParkingArea>, requiredUserInfo: ArrayList<Parking.RequiredUserInfo>?, parentActivityClass: Class<out JMSActivity>) {
            val intent = Intent(context, SelectAddressActivity::class.java)
            intent.putExtra("parent_activity_class", parentActivityClass.name)
            intent.putParcelableArrayListExtra(EXTRA_PARKING_AREAS, parkingAreas)
            // A null requiredUserInfo is stored as is and comes back as null in onCreate.
            intent.putParcelableArrayListExtra(EXTRA_REQUIRED_USER_INFOS, requiredUserInfo)
            intent.putExtra(EXTRA_CURRENT_AREA_ID, currentAreaId)
            intent.putExtra("parking_id", parkingId)
            // Started for a result, as the parking session screen starts it, so the caller's
            // onActivityResult gets the chosen area.
            context.startActivityForResult(intent, ActivityForResultRequestCode.CHANGE_ADDRESS_PARKING_SESSION.requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_address_activity)
        // The parking id and parent class fall back to empty strings and the areas to an empty
        // list, while the current area id and required infos can reach the fragment as null.
        pushFragment(
                SelectAddressFragment.newInstance(
                        intent.getStringExtra("parking_id") ?: "",
                        intent.getStringExtra(EXTRA_CURRENT_AREA_ID),
                        intent.getParcelableArrayListExtra(EXTRA_PARKING_AREAS) ?: arrayListOf(),
                        intent.getParcelableArrayListExtra(EXTRA_REQUIRED_USER_INFOS),
                        intent.getStringExtra("parent_activity_class") ?: ""
                ),
                R.id.frame_container
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The activity is finished before returning, so the returned false does not keep it open.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }

    override fun hasParentActivity(): Boolean = true
}
