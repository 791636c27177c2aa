/*
 * Moves and shrinks an avatar image as an AppBarLayout collapses inside a CoordinatorLayout. The
 * first onDependentViewChanged call records start and end positions and sizes from the current
 * layout and resources, then registers an offset listener on the app bar. That listener turns the
 * scroll offset into a collapse fraction and interpolates the image's Y, X and square size
 * linearly between the recorded values.
 */
package com.sellalin.jmsenduserapp.settings.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sellalin.jmsenduserapp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<SimpleDraweeView> {

    /**
     * Side length of the avatar when fully collapsed, read from the finalHeight XML attribute;
     * stays 0 when no attributes are given or the attribute is absent.
     */
    private float customFinalHeight;

    private int startYPosition;
    private int finalYPosition;
    private int startXPosition;
    private int finalXPosition;
    private int startHeight;
    /**
     * Guards the one-time setup, so values are captured from the first layout and only one offset
     * listener is ever added.
     */
    private boolean initialized;

    private Context context;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        if (null != attrs) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);
            customFinalHeight = styledAttrs.getDimension(R.styleable.AvatarImageBehavior_finalHeight, 0);
            styledAttrs.recycle();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, SimpleDraweeView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, SimpleDraweeView child, View dependency) {

        maybeInitProperties(child, dependency);

        // Returning true reports a possible change to the child on every app bar change, while the
        // actual movement is done in the offset listener.
        return true;
    }

    private void maybeInitProperties(final SimpleDraweeView child, View dependency) {

        if (!initialized) {
            initialized = true;
            // Start Y puts the avatar's top one image_width above the app bar's bottom: bar height
            // 500 and image 160 give 340.
            startYPosition = dependency.getHeight() - context.getResources().getDimensionPixelOffset(R.dimen.image_width);
            TypedValue tv = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)){
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
                // Centres the collapsed avatar within the action bar height: a 168 px bar and a 60
                // px avatar give (168 - 60) / 2 = 54; without the theme attribute the avatar ends
                // at the top.
                finalYPosition = (int) ((actionBarHeight - customFinalHeight) / 2);
            }else{
                finalYPosition= 0;
            }
            // startXPosition is the avatar's horizontal centre, and finalXPosition is where that
            // centre should end up.
            startXPosition = (int) (child.getX() + (child.getWidth() / 2));
            finalXPosition = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + context.getResources().getDimensionPixelOffset(R.dimen.final_image_left_padding);
            startHeight = context.getResources().getDimensionPixelOffset(R.dimen.image_width);

            ((AppBarLayout) dependency).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    int maxScroll = appBarLayout.getTotalScrollRange();
                    // 0 when the app bar is expanded, 1 when it is fully collapsed.
                    float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

                    float childPositionY = (startYPosition - finalYPosition) * percentage;
                    // Subtracting half the current width keeps the centre on the line from startX
                    // to finalX: x 100 and width 200 give startX 200, so at fraction 0 the view
                    // stays at 100.
                    float childPositionX = (startXPosition - finalXPosition) * percentage + (child.getWidth() / 2);
                    float scaleHeight = (startHeight - customFinalHeight) * percentage;

                    child.setY (startYPosition - childPositionY);
                    child.setX (startXPosition - childPositionX);

                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                    // Width and height shrink together from image_width to customFinalHeight: 160
                    // to 60 gives 110 halfway.
                    params.width = (int) (startHeight - scaleHeight);
                    params.height = (int) (startHeight - scaleHeight);
                    child.setLayoutParams(params);



                }
            });
        }
    }
}
