/*
 * Hosts the special-group enrollment list for one parking. onCreate reads the parking id from the
 * intent and pushes the list fragment under a fixed tag, and onActivityResult uses that same tag
 * to pass activity results on to the fragment. startForResult fills the intent extras read here.
 */
package com.sellalin.jmsenduserapp.specialgroups.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.model.business.parking.Parking

class SpecialGroupEnrollListActivity: JMSActivity() {

	override fun getRootView(): View {
		return findViewById(R.id.main)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.buy_seasonal_activity)

		// A missing extra becomes an empty id, which is still handed to the fragment.
		val jwParkingId = intent.getStringExtra(EXTRA_JW_PARKING_ID) ?: ""
		pushFragment(SpecialGroupsEnrollListFragment.newInstance(jwParkingId), R.id.frame_container, "BuySeasonalFragment")
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// This tag must match the one used in onCreate; otherwise no fragment is found and the
		// result is dropped.
		val frag = supportFragmentManager.findFragmentByTag("BuySeasonalFragment")
		frag?.onActivityResult(requestCode, resultCode, data)
	}

	override fun hasParentActivity(): Boolean {
		return true
	}

	override fun avoidSnackbarForBluePassEvents(): Boolean {
		return true
	}

	companion object {

		fun startForResult(context: Activity, parking: Parking, parentActivityClass: Class<out JMSActivity>?) {
			val intent = Intent(context, SpecialGroupEnrollListActivity::class.java)
			// The fragment reads this back and forwards it to the document upload screen; it is
			// null when no parent class is given.
			intent.putExtra("parent_activity_class", parentActivityClass?.name)
			intent.putExtra(EXTRA_JW_PARKING_ID, parking.jwParkingId)
			context.startActivity(intent)
		}

		private const val EXTRA_JW_PARKING_ID = "jwParkingId"
	}

}
