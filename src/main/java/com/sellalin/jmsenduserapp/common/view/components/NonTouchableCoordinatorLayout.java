/*
 * A CoordinatorLayout whose touch interception can be switched off with setTouchable. touchable
 * starts as true, so the layout behaves like a plain CoordinatorLayout until it is changed. While
 * touchable is false, onInterceptTouchEvent always returns false, so the layout never takes a
 * gesture away from its children and they still receive events.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class NonTouchableCoordinatorLayout extends CoordinatorLayout {
    private boolean touchable = true;

    public NonTouchableCoordinatorLayout(Context context) {
        super(context);
    }

    public NonTouchableCoordinatorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NonTouchableCoordinatorLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setTouchable(boolean touchable){
        this.touchable = touchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }
}
