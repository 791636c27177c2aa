/*
 * A plain view that works as a touch shield. setTouchable(false) makes it visible with a listener
 * that consumes every touch, so views it covers receive none. setTouchable(true) sets it GONE and
 * removes the listener, so touches pass to whatever lies underneath.
 */
package com.sellalin.jmsenduserapp.tutorial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TutorialUntouchableView extends View {

    /********************************************************************************
     * Constructors
     */

    public TutorialUntouchableView(Context context) {
        super(context);
    }

    public TutorialUntouchableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TutorialUntouchableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TutorialUntouchableView(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /********************************************************************************
     * Override
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /********************************************************************************
     * Public
     */

    public void setTouchable(boolean touchable) {
        // Touchable means the shield is out of the way: a GONE view takes no touches, and dropping
        // the listener resets its state.
        if (touchable) {
            setVisibility(GONE);
            setOnTouchListener(null);
        } else {
            setVisibility(VISIBLE);
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }
}
