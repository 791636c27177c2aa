/*
 * A DraweeView that passes every touch to both a scale detector and a gesture detector. A pinch
 * multiplies the current scale by the detector's factor and applies the result as the view's
 * scaleX and scaleY, clamped between 1 and MAX_SCALE. This scales the whole view around its pivot
 * rather than the image inside it. A single tap goes to the listener set with setJmsClickListener.
 */
package com.sellalin.jmsenduserapp.parking.view.facebook.zoomable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * A Fresco image that zooms with a pinch (1x to 4x, a double tap resets it) and reports single
 * taps to its JMS click listener.
 */
public class JMSZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {

    /**
     * Upper bound of the zoom.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Starts at 1 and changes only through setScale, so it always stays between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private OnClickListener jmsClickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public JMSZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so multiplying accumulates.
                // At 2x, a factor of 1.5 asks for 3x; at 3x, the same factor asks for 4.5x and is
                // clamped to 4x.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (jmsClickListener != null) {
                    jmsClickListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(1f);
                return true;
            }
        });
    }

    private void setScale(float newScale) {
        // Clamps to the range: 0.5 becomes 1 and 6 becomes 4.
        scale = Math.max(1f, Math.min(newScale, MAX_SCALE));
        setScaleX(scale);
        setScaleY(scale);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a tap can be recognised from the same
        // stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, the pager must not take the gesture as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Returning true claims the whole gesture, so the detectors keep getting the move and up
        // events that follow.
        return true;
    }

    public void setJmsClickListener(OnClickListener jmsClickListener) {
        this.jmsClickListener = jmsClickListener;
    }

    /**
     * A callback with no arguments for a confirmed single tap, kept apart from
     * View.OnClickListener.
     */
    public interface OnClickListener {
        void onClick();
    }
}
