/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview), in the fork the app was written
 * against: the served 5.4.3 lacks the fill, rectangular and circular drawers, the drawers'
 * background bitmap and gradient size, and Builder.setContentView(View). Written from the app's
 * calls.
 * A full-window overlay over an activity that draws its drawer around the target and holds a
 * content view. Touches on the showcased area reach the view under it unless all touches are
 * blocked; a touch elsewhere hides the showcase when it hides on touch outside.
 */
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseView extends FrameLayout {

    private final Activity activity;
    private ViewTarget target;
    private ShowcaseDrawer drawer;
    private OnShowcaseEventListener listener;
    private boolean hideOnTouchOutside;
    private boolean blockAllTouches;
    private float showcaseX;
    private float showcaseY;

    private ShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
    }

    /** Takes the showcase off the screen, telling the listener before and after. */
    public void hide() {
        if (getParent() == null) {
            return;
        }
        if (listener != null) {
            listener.onShowcaseViewHide(this);
        }
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onShowcaseViewDidHide(this);
        }
    }

    private void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShowcaseViewShow(this);
        }
    }

    /** The target's centre in this view's coordinates; the middle when there is no target. */
    private void updateShowcasePoint() {
        if (target == null) {
            showcaseX = getWidth() / 2f;
            showcaseY = getHeight() / 2f;
            return;
        }
        Point point = target.getPoint();
        int[] location = new int[2];
        getLocationInWindow(location);
        showcaseX = point.x - location[0];
        showcaseY = point.y - location[1];
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        updateShowcasePoint();
        if (drawer != null) {
            drawer.draw(canvas, showcaseX, showcaseY, getWidth(), getHeight());
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateShowcasePoint();
        boolean inShowcase = drawer != null && drawer.showcaseContains(event.getX() - showcaseX, event.getY() - showcaseY);
        if (!inShowcase && hideOnTouchOutside) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                hide();
            }
            return true;
        }
        if (inShowcase && !blockAllTouches) {
            return false;
        }
        if (listener != null) {
            listener.onShowcaseViewTouchBlocked(event);
        }
        return true;
    }

    public static class Builder {

        private final ShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new ShowcaseView(activity);
        }

        public Builder setTarget(ViewTarget target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setShowcaseDrawer(ShowcaseDrawer drawer) {
            showcaseView.drawer = drawer;
            return this;
        }

        public Builder hideOnTouchOutside() {
            showcaseView.hideOnTouchOutside = true;
            return this;
        }

        public Builder blockAllTouches() {
            showcaseView.blockAllTouches = true;
            return this;
        }

        /** The view shown over the overlay, filling it. */
        public Builder setContentView(View contentView) {
            showcaseView.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return this;
        }

        public Builder setShowcaseEventListener(OnShowcaseEventListener listener) {
            showcaseView.listener = listener;
            return this;
        }

        /** Puts the showcase on the activity's window and returns it. */
        public ShowcaseView build() {
            showcaseView.show();
            return showcaseView;
        }
    }
}
