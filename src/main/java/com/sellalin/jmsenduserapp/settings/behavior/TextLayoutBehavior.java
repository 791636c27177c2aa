/*
 * Slides a LinearLayout from its expanded place to a place beside the collapsed avatar while an
 * AppBarLayout collapses. As in the avatar behaviour, the first onDependentViewChanged call
 * records start and end coordinates and registers an offset listener; later calls only return
 * true. The listener moves the view's top-left corner linearly with the collapse fraction and
 * leaves its size unchanged.
 */
package com.sellalin.jmsenduserapp.settings.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.google.android.material.appbar.AppBarLayout;

public class TextLayoutBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    private static final float MIN_AVATAR_PERCENTAGE_SIZE = 0.3f;
    private float finalUsernameTextSize;
    private float startPosition;
    private float startToolbarPosition;
    private float customStartToolbarPosition;
    private float customStartXPosition;
    private float customFinalHeight;
    private float customFinalYPosition;
    private float customStartHeight;

    private int startXPosition;
    private int finalXPosition;
    private int finalYPosition;
    private int startYPosition;
    /**
     * Ensures the coordinates come from the first layout pass and the offset listener is
     * registered only once.
     */
    private boolean initialized;

    private int startHeight;

    private float startUsernameTextSize;
    private Context context;

    public TextLayoutBehavior(Context context, AttributeSet attrs) {
        // The XML attributes are not read; the context is kept for resource and status-bar
        // lookups.
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        maybeInitProperties(child, dependency);

        return true;
    }

    private void maybeInitProperties(final LinearLayout child, View dependency) {

        if (!initialized) {
            initialized = true;
            // Y runs from half the app bar height down to half the height
            // JMSUtils.getStatusBarHeight returns.
            startYPosition = dependency.getHeight() / 2;
            finalYPosition = JMSUtils.getStatusBarHeight(context) / 2;
            startHeight = child.getHeight();
            // Start X is the child's laid-out x, shifted right by two margins.
            startXPosition = (int) (child.getX() + (context.getResources().getDimensionPixelOffset(R.dimen.margin) * 2 ));
            // End X equals AvatarImageBehavior's final centre offset plus image_final_width, which
            // places the view to the right of the collapsed avatar.
            finalXPosition = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + context.getResources().getDimensionPixelOffset(R.dimen.image_final_width) + context.getResources().getDimensionPixelOffset(R.dimen.final_image_left_padding);
            startToolbarPosition = dependency.getY() + (dependency.getHeight() / 2);
            startUsernameTextSize = context.getResources().getDimensionPixelOffset(R.dimen.text_size_large) / context.getResources().getDisplayMetrics().density;
            finalUsernameTextSize = context.getResources().getDimensionPixelOffset(R.dimen.text_size_large) / context.getResources().getDisplayMetrics().density;

            ((AppBarLayout) dependency).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    int maxScroll = appBarLayout.getTotalScrollRange();
                    // Collapse fraction: 0 when expanded, 1 when fully collapsed, as in the avatar
                    // behaviour.
                    float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

                    float childPositionY = (startYPosition - finalYPosition) * percentage;
                    float childPositionX = (startXPosition - finalXPosition) * percentage;

                    child.setY (startYPosition - childPositionY);
                    // Unlike the avatar, there is no width correction, so the left edge itself is
                    // interpolated: startX 64, finalX 200 and fraction 0.25 give 64 + 34 = 98.
                    child.setX (startXPosition - childPositionX);
                }
            });
        }
    }
}
