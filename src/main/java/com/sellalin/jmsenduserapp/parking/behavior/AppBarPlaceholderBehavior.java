/*
 * A CoordinatorLayout behavior that keeps a view's top edge tied to an app bar carrying a
 * ScrollingAppBarLayoutBehavior. Each time that app bar moves, the view's top margin is set to its
 * original margin plus the app bar's Y, and never below zero. The original margin is read once, on
 * the first change, and the app bar's behavior is looked up by id and held through a weak
 * reference.
 */
package com.sellalin.jmsenduserapp.parking.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sellalin.jmsenduserapp.R;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class AppBarPlaceholderBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private WeakReference<ScrollingAppBarLayoutBehavior> scrollingAppBarLayoutBehaviorWeakReference;

    private int mCurrentChildY;

    /**
     * -1 means the original margin has not been read yet, so init runs whenever the field still
     * holds -1.
     */
    private float initialTopMargin = -1;

    public AppBarPlaceholderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            try {
                // Only depends on app bars that carry a ScrollingAppBarLayoutBehavior
                ScrollingAppBarLayoutBehavior.from(dependency);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (scrollingAppBarLayoutBehaviorWeakReference == null || scrollingAppBarLayoutBehaviorWeakReference.get() == null) {
            findScrollingAppBarLayoutBehavior(parent);
        }

        // This must run before the margin is computed, or the -1 marker would be used as the base.
        if (initialTopMargin == -1) {
            init(child);
        }

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // For example, a base of 200 with the app bar at Y -150 gives 50, while Y -260 gives -60,
        // which is clamped to 0.
        float topMargin = Math.max(0, initialTopMargin + dependency.getY());
        layoutParams.setMargins(layoutParams.leftMargin, (int) topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        child.setLayoutParams(layoutParams);

        Timber.d("topMargin: " + topMargin);

        return true;
    }
    private void init(View child) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        initialTopMargin = layoutParams.topMargin;

    }

    private void findScrollingAppBarLayoutBehavior(CoordinatorLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The first matching app bar whose behavior resolves is kept. A failed lookup is
            // logged and the scan goes on.
            if (child instanceof AppBarLayout && child.getId() == R.id.app_bar_layout) {
                try {
                    scrollingAppBarLayoutBehaviorWeakReference = new WeakReference<>(ScrollingAppBarLayoutBehavior.from(child));
                    break;
                } catch (IllegalArgumentException e) {
                    Timber.e(e, "getBottomSheetBehavior");
                }
            }
        }
    }
}
