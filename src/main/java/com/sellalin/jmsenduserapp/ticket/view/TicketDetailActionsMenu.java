/*
 * Floating action menu on the ticket detail screen. The static setup finds the menu in an inflated
 * parent, caches its children and animations, and leaves the menu closed with its button container
 * and overlay gone. The main FAB toggles between open() and close(); touching the overlay closes
 * the menu. Both directions rotate the main FAB, play an open or close animation on each of the
 * three action buttons and their labels, and fade the overlay between 0 and 0.85 alpha. Visibility
 * changes are tied to the fade: views appear when the opening fade starts and disappear when the
 * closing fade ends. open() and close() each return early when the menu is already in that state.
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
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TicketDetailActionsMenu extends RelativeLayout {

    /**
     * Duration in milliseconds of the overlay fade.
     */
    private static final int ANIMATION_DURATION = 300;

    private FloatingActionButton fab;
    private FloatingActionButton fabDispose;
    private FloatingActionButton fabHistory;
    private FloatingActionButton fabRestore;

    private View labelDispose;
    private View labelHistory;
    private View labelRestore;

    /**
     * Open state; it changes at the start of open() or close(), not when the animations finish.
     */
    private boolean opened;
    private View viewOverlay;
    private View layoutButtonsContainer;

    private Animation fabOpenAnimation;
    private Animation fabCloseAnimation;
    private Animation fabRotateForwardAnimation;
    private Animation fabRotateBackwardAnimation;

    /**
     * The menu's direct parent; close() sets it non-touchable once the closing fade ends.
     */
    private NonTouchableCoordinatorLayout coordinatorLayout;
    private NonTouchableToolbar expandedToolbar;

    public TicketDetailActionsMenu(Context context) {
        super(context);
    }

    public TicketDetailActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketDetailActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TicketDetailActionsMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Call this method whenever the view is inflated
     */
    public static TicketDetailActionsMenu setup(View parent) {

        // The parent must contain a TicketDetailActionsMenu with this id; otherwise the cast fails
        // or setup is called on null.
        TicketDetailActionsMenu actionsMenu = (TicketDetailActionsMenu) parent.findViewById(R.id.actions_menu_details);

        actionsMenu.setup();

        return actionsMenu;
    }

    private void setup() {

        // The menu's direct parent must be a NonTouchableCoordinatorLayout containing the expanded
        // toolbar, or these casts fail.
        coordinatorLayout = (NonTouchableCoordinatorLayout) getParent();
        expandedToolbar = (NonTouchableToolbar) coordinatorLayout.findViewById(R.id.expanded_toolbar);

        fabOpenAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_open);
        fabCloseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_close);

        fabRotateForwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_rotate_forward);
        fabRotateBackwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_rotate_backward);

        viewOverlay = findViewById(R.id.overlay_view_details);
        viewOverlay.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                close();
                // Returning true consumes every touch on the overlay, so views beneath it receive
                // nothing while the menu is open.
                return true;
            }
        });

        layoutButtonsContainer = findViewById(R.id.layout_buttons_container_details);

        fab = (FloatingActionButton) findViewById(R.id.fab_details);
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });

        // The three action buttons and their labels each need a RelativeLayout parent, because
        // openItem and closeItem cast the parent.
        fabDispose = (FloatingActionButton) findViewById(R.id.fab_dispose);
        fabHistory = (FloatingActionButton) findViewById(R.id.fab_history);
        fabRestore = (FloatingActionButton) findViewById(R.id.fab_restorable);

        labelDispose = findViewById(R.id.label_dispose);
        labelHistory = findViewById(R.id.label_history);
        labelRestore = findViewById(R.id.label_restorable);

        // The menu starts closed: buttons and overlay are gone, matching opened == false. The
        // overlay keeps full view alpha so the fade animation alone sets its opacity.
        layoutButtonsContainer.setVisibility(GONE);
        viewOverlay.setVisibility(GONE);
        viewOverlay.setAlpha(1);
    }

    private void toggle() {
        if (opened) {
            close();
        }
        else {
            open();
        }
    }

    private void open() {
        // Ignores repeated opens so the rotation and fades do not replay.
        if (opened) {
            return;
        }

        opened = true;
        fab.startAnimation(fabRotateForwardAnimation);

        // Each button and its label are animated separately; all six share the same open Animation
        // instance.
        openItem(fabDispose);
        openItem(labelDispose);
        openItem(fabHistory);
        openItem(labelHistory);
        openItem(fabRestore);
        openItem(labelRestore);

        // The overlay fades to 0.85 alpha, and fill-after keeps it there once the fade ends.
        AlphaAnimation fadeAnimation = new AlphaAnimation(0f, 0.85f);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setDuration(ANIMATION_DURATION);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The container and overlay are shown at the start of the fade so the fade-in is
                // visible.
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
        viewOverlay.startAnimation(fadeAnimation);
    }

    public void close() {
        // Ignores close when already closed; the overlay touch listener relies on this.
        if (!opened) {
            return;
        }
        opened = false;
        fab.startAnimation(fabRotateBackwardAnimation);

        closeItem(fabDispose);
        closeItem(labelDispose);
        closeItem(fabHistory);
        closeItem(labelHistory);
        closeItem(fabRestore);
        closeItem(labelRestore);

        // The reverse fade from 0.85 to 0, kept at 0 by fill-after.
        AlphaAnimation fadeAnimation = new AlphaAnimation(0.85f, 0f);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setDuration(ANIMATION_DURATION);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are hidden only after the fade ends, so the fade-out stays visible. The
                // buttons are gone after that, so they cannot be tapped while the menu is closed.
                layoutButtonsContainer.setVisibility(GONE);
                viewOverlay.setVisibility(GONE);

                // Setting the coordinator layout and expanded toolbar non-touchable happens only
                // after the close animation has finished.
                coordinatorLayout.setTouchable(false);
                expandedToolbar.setTouchable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewOverlay.startAnimation(fadeAnimation);
    }

    /**
     * Actions whose RelativeLayout wrapper is GONE are skipped, so hidden actions are not
     * animated.
     */
    private void openItem(View item) {
        final RelativeLayout parent = (RelativeLayout) item.getParent();
        if (parent.getVisibility() != GONE) {
            item.startAnimation(fabOpenAnimation);
        }
    }

    private void closeItem(View item) {
        final RelativeLayout parent = (RelativeLayout) item.getParent();
        if (parent.getVisibility() != GONE) {
            item.startAnimation(fabCloseAnimation);
        }
    }
}
