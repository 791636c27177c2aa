/*
 * Adjusts how raised the toolbar looks depending on which fragment class is shown. Two specific
 * fragment classes get a flat toolbar, and every other class gets the standard elevation or shadow
 * back.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.marketingexperience.view.tabs.MarketingExperienceTabsFragment;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.ticket.view.PassesFragment;
import com.sellalin.jmsenduserapp.utils.JMSUtils;

public class TabMenuActivity extends JMSMenuActivity {

	public void setupToolbar(Class<? extends Fragment> clazz) {
		// Classes are compared by name. For the two matched fragments, elevation is zeroed on
		// newer platforms and the shadow view is hidden on every platform.
		if(clazz.getName().equals(PassesFragment.class.getName()) || clazz.getName().equals(MarketingExperienceTabsFragment.class.getName())){
			if(!JMSUtils.isBeforeLollipop()) getSupportActionBar().setElevation(0);
			findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
		}else {
			// On newer platforms the toolbar elevation dimension is set, but the shadow view's
			// visibility is left as it is. Older platforms fall back to showing the separate
			// shadow view.
			if(!JMSUtils.isBeforeLollipop()) getSupportActionBar().setElevation(JMSUtils.getDimensionInDp(this, R.dimen.toolbar_elevation));
			else findViewById(R.id.toolbar_shadow).setVisibility(View.VISIBLE);
		}
	}
}
