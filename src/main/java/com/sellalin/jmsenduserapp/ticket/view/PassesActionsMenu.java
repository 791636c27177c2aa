/*
 * Runs a floating action menu: tapping the main button opens or closes a row holding a scan button
 * and its label over a dimming overlay. The static setup finds the menu in a host view and wires
 * its listeners and animations, so it must run before the menu can open. The opened flag drives
 * open and close, and each returns at once if the menu is already in that state, so repeated taps
 * don't restart animations. Opening shows the container and overlay as the overlay fade starts,
 * while closing hides them only when the 300 ms fade ends.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sellalin.jmsenduserapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PassesActionsMenu extends RelativeLayout {

    /**
     * Duration in milliseconds of the overlay fades built in open and close; the button and item
     * animations take their timing from their animation resources.
     */
    private static final int ANIMATION_DURATION = 300;
    private Animation fabOpenAnimation;
    private Animation fabCloseAnimation;
    private Animation fabRotateForwardAnimation;
    private Animation fabRotateBackwardAnimation;
    private View viewOverlay;
    private View layoutButtonsContainer;
    private FloatingActionButton fab;
    private FloatingActionButton fabScan;
    private View labelScan;

    /**
     * True from the start of open until close is called; it flips at once, not when animations
     * finish, so a tap on the main button during a closing fade opens the menu again.
     */
    private boolean opened;

    public PassesActionsMenu(Context context) {
        super(context);
    }

    public PassesActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassesActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PassesActionsMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Finds the menu under the id actions_menu inside the given view and initialises it; the
     * lookup result is used without a null check, so the view must contain that id.
     */
    public static PassesActionsMenu setup(View view) {

        final PassesActionsMenu actionsMenu = view.findViewById(R.id.actions_menu);
        actionsMenu.setup();

        return actionsMenu;
    }

    private void setup() {

        fabOpenAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_open);
        fabCloseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_close);

        fabRotateForwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_rotate_forward);
        fabRotateBackwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_rotate_backward);

        viewOverlay = findViewById(R.id.overlay_view);
        // Returning true consumes every touch on the overlay, so touches close the menu and don't
        // reach the views beneath it.
        viewOverlay.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                close();
                return true;
            }
        });
        layoutButtonsContainer = findViewById(R.id.layout_buttons_container);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        fabScan = (FloatingActionButton) findViewById(R.id.fab_scan);
        labelScan = findViewById(R.id.label_scan);

        // Start closed, matching opened == false: the buttons container and the overlay are
        // hidden, and the overlay alpha is 1 so the fade animations alone set its opacity.
        layoutButtonsContainer.setVisibility(GONE);

        viewOverlay.setVisibility(GONE);
        viewOverlay.setAlpha(1f);
    }

    private void toggle() {
        if (opened) {
            close();
        } else {
            open();
        }
    }

    private void open() {

        if (opened) {
            return;
        }

        opened = true;
        fab.startAnimation(fabRotateForwardAnimation);

        openItem(fabScan);

        openItem(labelScan);

        // Fades the overlay from transparent to 85 percent opacity; fillAfter keeps it at 0.85
        // after the 300 ms end instead of snapping back to alpha 1.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.85f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutButtonsContainer.setVisibility(VISIBLE);
                viewOverlay.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewOverlay.startAnimation(alphaAnimation);
        viewOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    public void close() {

        if (!opened) {
            return;
        }
        opened = false;
        fab.startAnimation(fabRotateBackwardAnimation);

        closeItem(fabScan);
        closeItem(labelScan);
        // The container and overlay stay visible and touchable during this fade, so a touch on the
        // overlay then calls close, which returns early because opened is already false.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.85f, 0f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutButtonsContainer.setVisibility(GONE);
                viewOverlay.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewOverlay.startAnimation(alphaAnimation);
    }

    /**
     * Starts the shared open animation on an item only when its parent, which must be a
     * RelativeLayout or the cast fails, is not GONE; for example, if the scan row's parent is
     * hidden, the scan button and label stay still.
     */
    private void openItem(View view) {
        if (((RelativeLayout) view.getParent()).getVisibility() != GONE) {
            view.startAnimation(fabOpenAnimation);
        }
    }

    private void closeItem(View view) {
        if (((RelativeLayout) view.getParent()).getVisibility() != GONE) {
            view.startAnimation(fabCloseAnimation);
        }
    }
}
