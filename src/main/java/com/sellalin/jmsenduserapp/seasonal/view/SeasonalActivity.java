/*
 * Hosts the seasonal screens. On creation it pushes a SeasonalsFragment tagged with its class
 * name, passing on the intent flag that says whether to perform the floating button click. start
 * builds that intent. Activity results go to the fragments tagged "PendingSeasonalFragment" and
 * "BuySeasonalFragment", each only when it is added and visible.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;

public class SeasonalActivity extends JMSMenuActivity {

	public static final String KEY_PERFORM_CLICK_FAB_BUTTON = "perform_click_fab_button";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra defaults to false.
		SeasonalsFragment initialFragment = SeasonalsFragment.newInstance(getIntent().getBooleanExtra(KEY_PERFORM_CLICK_FAB_BUTTON, false));

		pushFragment(initialFragment, R.id.frame_container, initialFragment.getClass().getName());
	}

	public static void start(Context context, boolean performClickFabButton){
		Intent starter = new Intent(context, SeasonalActivity.class);
		starter.putExtra(KEY_PERFORM_CLICK_FAB_BUTTON, performClickFabButton);
		context.startActivity(starter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The two lookups are independent, so if both tagged fragments are visible, each receives
		// the same result.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("PendingSeasonalFragment");
		if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
		fragment = getSupportFragmentManager().findFragmentByTag("BuySeasonalFragment");
		if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean avoidSnackbarForBluePassEvents() {
		return true;
	}
}
