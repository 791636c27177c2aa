/*
 * Blocks user swipes by refusing touch events while swipeEnabled is false, while setCurrentItem
 * called in code still changes pages.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be turned off; pages can still be set in code.
 */
public class ERViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public ERViewPager(Context context) {
        super(context);
    }

    public ERViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false stops the pager from taking over touches, so its children still get
        // them.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags that reach the pager itself are dropped as well.
        return swipeEnabled && super.onTouchEvent(event);
    }
}
