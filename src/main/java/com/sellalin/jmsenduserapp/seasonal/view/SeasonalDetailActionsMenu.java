/*
 * Drives an expandable floating action menu shown over a dimming overlay. The static setup finds
 * the instance by id in a root view and wires it: it loads four animations, finds the child views
 * and sets the closed starting state. Setup must run before toggle, open or close, because they
 * use the fields it fills. The main button toggles the menu and a touch on the overlay closes it,
 * while the opened flag turns a repeated open or close into a no-op.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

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

public class SeasonalDetailActionsMenu extends RelativeLayout {

	private static final int ANIMATION_DURATION = 300;

	private Animation fabOpenAnimation;
	private Animation fabCloseAnimation;
	private Animation fabRotateForwardAnimation;
	private Animation fabRotateBackwardAnimation;
	private boolean opened;
	private View viewOverlay;
	private View layoutButtonsContainer;
	private FloatingActionButton fab;
	private FloatingActionButton fabDefault;
	private View labelDefault;


	public SeasonalDetailActionsMenu(Context context) {
		super(context);
	}

	public SeasonalDetailActionsMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeasonalDetailActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SeasonalDetailActionsMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * The view under actions_menu_details must exist in rootView, because the result is used at
	 * once.
	 */
	public static SeasonalDetailActionsMenu setup(View rootView) {
		SeasonalDetailActionsMenu instance = rootView.findViewById(R.id.actions_menu_details);
		instance.setup();
		return instance;
	}

	private void setup() {
		fabOpenAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_open);
		fabCloseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_close);
		fabRotateForwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_rotate_forward);
		fabRotateBackwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_rotate_backward);

		viewOverlay = findViewById(R.id.overlay_view_details);
		// Returning true consumes every overlay touch, including the first down event, so views
		// beneath the overlay do not receive it.
		viewOverlay.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				close();
				return true;
			}
		});

		layoutButtonsContainer = findViewById(R.id.layout_buttons_container_details);
		fab = findViewById(R.id.fab_details);
		fab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});

		fabDefault = findViewById(R.id.fab_dispose);
		labelDefault = findViewById(R.id.label_dispose);

		// Starts closed: the container and overlay are hidden, matching opened == false. The
		// overlay view alpha stays 1 so the fade animation alone sets its transparency.
		layoutButtonsContainer.setVisibility(View.GONE);
		viewOverlay.setVisibility(View.GONE);
		viewOverlay.setAlpha(1);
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
		// Views become visible before the fade starts, so they show while it runs.
		layoutButtonsContainer.setVisibility(View.VISIBLE);
		viewOverlay.setVisibility(View.VISIBLE);
		fab.startAnimation(fabRotateForwardAnimation);
		openItem(fabDefault);
		openItem(labelDefault);

		// This fades the overlay from 0 to 0.85 over 300 ms, and fill-after holds it at 0.85 once
		// the fade ends.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 0.85f);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setDuration(ANIMATION_DURATION);
		// Nothing happens at the end of the opening fade, because the views were already made
		// visible above.
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		viewOverlay.startAnimation(alphaAnimation);
	}

	/**
	 * This is public so code outside the menu can close it; it returns at once when the menu is
	 * already closed.
	 */
	public void close() {
		if (!opened) {
			return;
		}
		opened = false;
		fab.startAnimation(fabRotateBackwardAnimation);
		closeItem(fabDefault);
		closeItem(labelDefault);

		// This is the reverse fade, from 0.85 down to 0, with the same duration.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.85f, 0);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setDuration(ANIMATION_DURATION);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding waits for the fade to end; hiding the views at once would cut the fade
				// short.
				layoutButtonsContainer.setVisibility(View.GONE);
				viewOverlay.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		viewOverlay.startAnimation(alphaAnimation);
	}

	private void openItem(View view) {
		// An item animates only when its parent is not GONE, so hidden entries are skipped; the
		// parent must be a RelativeLayout or the cast fails.
		if (((RelativeLayout) view.getParent()).getVisibility() != View.GONE) {
			view.startAnimation(fabOpenAnimation);
		}
	}

	private void closeItem(View view) {
		if (((RelativeLayout) view.getParent()).getVisibility() != View.GONE) {
			view.startAnimation(fabCloseAnimation);
		}
	}
}
