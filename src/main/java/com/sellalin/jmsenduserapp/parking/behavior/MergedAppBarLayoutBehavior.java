package com.sellalin.jmsenduserapp.parking.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.sellalin.jmsenduserapp.R;

/**
 * The app bar that shows over the map once the parking's bottom sheet is pulled up to it: it
 * holds the toolbar with the parking name and a close button, in the parking's colour.
 */
public class MergedAppBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    private View appBar;

    public MergedAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws IllegalArgumentException when the view has no behavior of this kind.
     */
    public static MergedAppBarLayoutBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof MergedAppBarLayoutBehavior)) {
            throw new IllegalArgumentException("The view is not associated with MergedAppBarLayoutBehavior");
        }
        MergedAppBarLayoutBehavior mergedBehavior = (MergedAppBarLayoutBehavior) behavior;
        mergedBehavior.appBar = view;
        return mergedBehavior;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof NestedScrollView) {
            try {
                BottomSheetBehaviorGoogleMapsLike.from(dependency);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        appBar = child;
        // Shown once the sheet's top reaches the bottom of the bar.
        child.setVisibility(dependency.getY() <= child.getHeight() ? View.VISIBLE : View.INVISIBLE);
        return false;
    }

    private Toolbar getToolbar() {
        return appBar.findViewById(R.id.expanded_toolbar);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        getToolbar().setNavigationOnClickListener(listener);
    }

    public void setCurrentColorMergedAppBar(int color) {
        View background = appBar.findViewById(R.id.background);
        (background != null ? background : appBar).setBackgroundColor(color);
    }

    public void setToolbarTitle(CharSequence title) {
        getToolbar().setTitle(title);
    }
}
