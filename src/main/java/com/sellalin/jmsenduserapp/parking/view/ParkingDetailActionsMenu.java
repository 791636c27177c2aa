/*
 * A RelativeLayout that switches between open and closed each time the main button is clicked,
 * once setup has found its overlay, button container and main button. The opened flag changes
 * before animateMenu runs. The overlay fade's listener reads it to show the container and overlay
 * as opening starts, and to hide them once closing ends. The fields stay null until setup runs, so
 * setup must come before any click or call to close.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sellalin.jmsenduserapp.R;

/**
 * The parking detail's floating actions (book, seasonal, events, favourite, navigate, share): the
 * main button opens them over a dimmed overlay, a touch on the overlay closes them.
 */
public class ParkingDetailActionsMenu extends RelativeLayout {

    /**
     * Length in milliseconds of the overlay fade only; the main button and the rows take their
     * timing from their animation resources.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Overlay opacity while the menu is open; the fade runs from here to 0 when closing.
     */
    private static final float OVERLAY_ALPHA = 0.85f;

    private boolean opened;
    private View viewOverlay;
    private ViewGroup layoutButtonsContainer;
    private View fab;

    public ParkingDetailActionsMenu(Context context) {
        super(context);
    }

    public ParkingDetailActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view must contain the menu with id actions_menu.
     */
    public static ParkingDetailActionsMenu setup(View view) {
        ParkingDetailActionsMenu actionsMenu = view.findViewById(R.id.actions_menu);
        actionsMenu.setup();
        return actionsMenu;
    }

    private void setup() {
        viewOverlay = findViewById(R.id.overlay_view);
        // Every touch on the overlay closes the menu and is consumed, so it never reaches the
        // views beneath.
        viewOverlay.setOnTouchListener((v, event) -> {
            close();
            return true;
        });
        layoutButtonsContainer = findViewById(R.id.layout_buttons_container);
        fab = findViewById(R.id.fab);
        // The main button toggles on the opened flag; open and close also check the flag
        // themselves.
        fab.setOnClickListener(v -> {
            if (opened) {
                close();
            } else {
                open();
            }
        });
        // Starts closed.
        layoutButtonsContainer.setVisibility(GONE);
        viewOverlay.setVisibility(GONE);
        // The view's own alpha stays at 1. The dimming comes only from the AlphaAnimation, which
        // stays at 0.85 after opening.
        viewOverlay.setAlpha(1f);
    }

    private void open() {
        // A second open is ignored, so the animations are not restarted while the menu is already
        // open.
        if (opened) {
            return;
        }
        // The flag is set before the animation starts, because the fade listener reads it in
        // onAnimationStart.
        opened = true;
        animateMenu(R.anim.fab_actions_menu_rotate_forward, R.anim.fab_actions_menu_open, 0f, OVERLAY_ALPHA);
    }

    public void close() {
        if (!opened) {
            return;
        }
        // Cleared before animating, so onAnimationEnd sees a closed menu and hides the views.
        opened = false;
        animateMenu(R.anim.fab_actions_menu_rotate_backward, R.anim.fab_actions_menu_close, OVERLAY_ALPHA, 0f);
    }

    private void animateMenu(int fabAnimation, int itemAnimation, float fromAlpha, float toAlpha) {
        fab.startAnimation(AnimationUtils.loadAnimation(getContext(), fabAnimation));
        // Every shown action row of the container moves, hidden ones (feature off) stay still.
        Animation items = AnimationUtils.loadAnimation(getContext(), itemAnimation);
        for (int i = 0; i < layoutButtonsContainer.getChildCount(); i++) {
            View row = layoutButtonsContainer.getChildAt(i);
            if (row.getVisibility() != GONE) {
                row.startAnimation(items);
            }
        }
        AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
        // fillAfter keeps the overlay at the end alpha of the fade, 0.85 after opening, instead of
        // returning to full opacity.
        fade.setFillAfter(true);
        fade.setDuration(ANIMATION_DURATION);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When opening, the views are made visible as the fade begins, so the fade-in can
                // be seen. When closing, this does nothing, and they stay visible for the whole
                // fade-out.
                if (opened) {
                    layoutButtonsContainer.setVisibility(VISIBLE);
                    viewOverlay.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is read when the fade ends, not when it began, so the views are hidden
                // only if the menu is still closed at that moment.
                if (!opened) {
                    layoutButtonsContainer.setVisibility(GONE);
                    viewOverlay.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewOverlay.startAnimation(fade);
    }
}
