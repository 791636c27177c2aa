/*
 * Adds to a fragment pager adapter an abstract per-position icon lookup that each subclass must
 * provide.
 */
package com.sellalin.jmsenduserapp.common.view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class SlidingTabLayoutAdapter extends FragmentPagerAdapter{

	public SlidingTabLayoutAdapter(FragmentManager fm) {
		super(fm);
	}

	public abstract int getPageIcon(int position);
}
