/*
 * onLayoutChild measures the parent and the child on every layout and places the child at the top
 * that topFor gives for the current state. topFor, maxOffset, the clamp and dispatchOnSlide all
 * read the geometry that onLayoutChild stores. Touches go to a ViewDragHelper made on the first
 * layout. Its callback moves the child between the expanded and collapsed tops and, on release,
 * settles it on the nearest stop. Animated moves advance once per frame in SettleRunnable and
 * commit their target state when they finish. Every state change and every move is passed to the
 * registered callbacks.
 */
package com.sellalin.jmsenduserapp.parking.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.sellalin.jmsenduserapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with a middle stop, as in map apps: collapsed to its peek height, anchored under
 * the parking picture, expanded to the top, or hidden. The child can be dragged between the
 * stops; callers use the plain state numbers below.
 */
public class BottomSheetBehaviorGoogleMapsLike<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * DRAGGING and SETTLING hold only during a drag or an animation. The other values are stops,
     * each with a top given by topFor.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_ANCHOR_POINT = 6;

    /**
     * Told of every state change and of the sheet moving.
     */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    /**
     * Only the XML constructor sets these from dimensions. With the no-argument constructor both
     * stay 0, which puts the collapsed top at the parent's bottom, the same place as hidden.
     */
    private int peekHeight;
    private int anchorTop;
    private int state = STATE_COLLAPSED;
    private int parentHeight;
    /**
     * This is the expanded top: a 1000-pixel parent and an 800-pixel child give 200, and a child
     * taller than the parent gives 0.
     */
    private int minOffset;
    private V child;
    private ViewDragHelper dragHelper;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();

    public BottomSheetBehaviorGoogleMapsLike() {
    }

    public BottomSheetBehaviorGoogleMapsLike(Context context, AttributeSet attrs) {
        super(context, attrs);
        peekHeight = context.getResources().getDimensionPixelSize(R.dimen.parking_header_size);
        anchorTop = context.getResources().getDimensionPixelSize(R.dimen.parking_image_height);
    }

    /**
     * The behavior of a view laid out in a CoordinatorLayout; throws IllegalArgumentException when
     * the view has none of this kind.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehaviorGoogleMapsLike<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehaviorGoogleMapsLike)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehaviorGoogleMapsLike");
        }
        return (BottomSheetBehaviorGoogleMapsLike<V>) behavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The parent's layout puts the child back at its laid-out place. The top is kept here so
        // it can be restored while a drag or an animation is running.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        this.child = child;
        parentHeight = parent.getHeight();
        minOffset = Math.max(0, parentHeight - child.getHeight());
        // The helper is made once, on the first layout, because it needs the parent.
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        if (state != STATE_DRAGGING && state != STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, topFor(state) - child.getTop());
        } else {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        return true;
    }

    /**
     * This is the collapsed top, never above the expanded one. A 1000 parent, 150 peek and 800
     * child give max(200, 850) = 850; a 900 peek would give 200.
     */
    private int maxOffset() {
        return Math.max(minOffset, parentHeight - peekHeight);
    }

    private int topFor(int state) {
        switch (state) {
            case STATE_EXPANDED:
                return minOffset;
            case STATE_ANCHOR_POINT:
                // The anchor is held between the expanded and collapsed tops. With those at 200
                // and 850, an anchorTop of 300 stays 300 and one of 100 becomes 200.
                return Math.min(Math.max(anchorTop, minOffset), maxOffset());
            case STATE_HIDDEN:
                return parentHeight;
            default:
                return maxOffset();
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Moves the sheet to the stop of that state: at once before the first layout, animated after.
     */
    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        // Before the first layout there is no child. The state is only recorded, no callback is
        // told, and onLayoutChild later places the child at that stop.
        if (child == null) {
            this.state = state;
            return;
        }
        int top = topFor(state);
        // This returns false when the child is already at that top, so the state is committed at
        // once.
        if (dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            setStateInternal(state);
        }
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = Math.max(0, peekHeight);
        // Only a collapsed sheet lays out again now; in other states the new height takes effect
        // on the next layout.
        if (child != null && state == STATE_COLLAPSED) {
            child.requestLayout();
        }
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        // A callback added twice is told twice, and each remove drops one occurrence.
        callbacks.add(callback);
    }

    public boolean removeBottomSheetCallback(BottomSheetCallback callback) {
        return callbacks.remove(callback);
    }

    private void setStateInternal(int state) {
        // Repeated states are dropped, so callbacks hear each change once.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Copied, since a callback may remove itself.
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(child, state);
        }
    }

    private void dispatchOnSlide(int top) {
        // The offset is 0 at the collapsed top, 1 at the expanded top, and falls to -1 one peek
        // height below collapsed. With tops 200 and 850 and a 150 peek, top 525 gives 0.5 and top
        // 1000 gives -1. Math.max(1, ...) keeps a zero range from dividing by zero.
        float offset = top > maxOffset()
                ? (float) (maxOffset() - top) / Math.max(1, peekHeight)
                : (float) (maxOffset() - top) / Math.max(1, maxOffset() - minOffset);
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(child, offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // The hidden sheet and an expanded sheet whose content is scrolled keep their touches.
        if (dragHelper == null || !child.isShown() || state == STATE_HIDDEN
                || (state == STATE_EXPANDED && child.canScrollVertically(-1))) {
            return false;
        }
        // Only gestures that start on the sheet are taken.
        if (!parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (dragHelper == null || !child.isShown() || state == STATE_HIDDEN) {
            return false;
        }
        // Once a gesture gets here, every event goes to the drag helper and is consumed.
        dragHelper.processTouchEvent(event);
        return true;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            return view == child && state != STATE_HIDDEN;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // Only the start of a drag is recorded here; the end state comes from onViewReleased.
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Settles on the nearest stop among expanded, anchored and collapsed.
            int top = releasedChild.getTop();
            // Velocity is ignored, and ties keep the earlier candidate. With tops 200, 300 and
            // 850, a release at 500 lands on the anchor (200 away) and a release at 600 collapses
            // (250 away).
            int target = STATE_COLLAPSED;
            int distance = Math.abs(top - topFor(STATE_COLLAPSED));
            for (int candidate : new int[]{STATE_EXPANDED, STATE_ANCHOR_POINT}) {
                int candidateDistance = Math.abs(top - topFor(candidate));
                if (candidateDistance < distance) {
                    distance = candidateDistance;
                    target = candidate;
                }
            }
            // This is true while the child still has to move; SettleRunnable then runs the
            // animation.
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(target))) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, target));
            } else {
                setStateInternal(target);
            }
        }

        @Override
        public int clampViewPositionVertical(View view, int top, int dy) {
            // Drags stay between the expanded and collapsed tops; the hidden state is reached only
            // through setState.
            return Math.max(minOffset, Math.min(top, maxOffset()));
        }

        @Override
        public int clampViewPositionHorizontal(View view, int left, int dx) {
            return view.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View view) {
            // This is the distance between the expanded and collapsed tops, the same span the
            // clamp allows.
            return maxOffset() - minOffset;
        }
    };

    private class SettleRunnable implements Runnable {
        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // The animation advances one step per frame. Once it ends, the target state is
            // committed and the callbacks are told.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                setStateInternal(targetState);
            }
        }
    }
}
