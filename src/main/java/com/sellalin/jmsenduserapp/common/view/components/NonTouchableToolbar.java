/*
 * A Toolbar whose touch interception and navigation button are switched off together. The listener
 * given to setNavigationOnClickListener is kept in mOnNavigationClickListener, and the superclass
 * holds it only while touchable is true. setTouchable installs or removes it, so the listener
 * survives being disabled and returns when touchable is set back to true.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

public class NonTouchableToolbar extends Toolbar {
    private boolean touchable = true;
    private OnClickListener mOnNavigationClickListener;

    public NonTouchableToolbar(Context context) {
        super(context);
    }

    public NonTouchableToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NonTouchableToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setTouchable(boolean touchable){
        this.touchable = touchable;
        // true reinstalls the stored listener and false clears it. If no listener was ever set,
        // null is installed either way.
        super.setNavigationOnClickListener(touchable ? mOnNavigationClickListener : null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        mOnNavigationClickListener = listener;
        // The listener is always remembered, whatever the current state. It reaches the toolbar
        // only while touchable is true.
        super.setNavigationOnClickListener(!touchable ? null : listener);
    }
}
