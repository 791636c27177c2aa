/*
 * A floating action menu. The main button toggles a panel with import and buy buttons and their
 * labels, over a dimming overlay. Opening rotates the main button forward, animates each visible
 * item in and fades the overlay from 0 to 0.85 opacity. Closing plays the reverse animations and
 * hides the panel and the overlay once the fade ends. The opened flag makes open and close no-ops
 * when the menu is already in that state. The static setup must run on the inflated content view
 * before any of this, because every view and animation field is filled only there.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.annotation.TargetApi;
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

public class SeasonalsActionsMenu extends RelativeLayout {

	/**
	 * These view fields and the animation fields below are null until setup runs.
	 */
	private FloatingActionButton fab, fabImport, fabBuy;

	private View labelImport, labelBuy, viewOverlay, layoutButtonsContainer;

	private Animation fabOpenAnimation;

	private Animation fabCloseAnimation;

	private Animation fabRotateForwardAnimation;

	private Animation fabRotateBackwardAnimation;

	private boolean opened;

	/**
	 * Length of the overlay fade, in milliseconds.
	 */
	private static final int ANIMATION_DURATION = 300;

	public SeasonalsActionsMenu(Context context) {
		super(context);
	}

	public SeasonalsActionsMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeasonalsActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(21)
	public SeasonalsActionsMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Finds the menu by the actions_menu id inside the given content view; if that id is absent,
	 * the lookup gives null and the setup call throws.
	 */
	public static SeasonalsActionsMenu setup(View activityContentView) {
		SeasonalsActionsMenu menu = activityContentView.findViewById(R.id.actions_menu);
		menu.setup();
		return menu;
	}

	private void setup() {
		// Each animation is loaded once here and reused on every open and close.
		fabOpenAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_open);
		fabCloseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_close);
		fabRotateForwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_rotate_forward);
		fabRotateBackwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_actions_menu_rotate_backward);

		viewOverlay = findViewById(R.id.overlay_view);
		// The handler returns true, so the overlay consumes every touch event, and the first event
		// closes the menu; later events in the same gesture hit the opened guard and do nothing.
		viewOverlay.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				close();
				return true;
			}
		});

		layoutButtonsContainer = findViewById(R.id.layout_buttons_container);

		fab = findViewById(R.id.fab);
		fab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});

		fabImport = findViewById(R.id.fab_import);
		fabBuy = findViewById(R.id.fab_buy);

		labelImport = findViewById(R.id.label_import);
		labelBuy = findViewById(R.id.label_buy);

		// The menu starts closed. The overlay's own alpha is reset to 1 so the 0.85 fade is not
		// scaled down further.
		layoutButtonsContainer.setVisibility(GONE);
		viewOverlay.setVisibility(GONE);
		viewOverlay.setAlpha(1f);
	}

	private void toggle() {
		if (opened)         close();
		else                open();
	}

	private void open() {

		if (opened)         return;

		opened = true;

		fab.startAnimation(fabRotateForwardAnimation);
		openItem(fabImport);
		openItem(labelImport);
		openItem(fabBuy);
		openItem(labelBuy);

		// With fillAfter, the overlay stays at 0.85 opacity after the fade instead of going back
		// to fully opaque.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 0.85f);

		alphaAnimation.setFillAfter(true);
		alphaAnimation.setDuration(ANIMATION_DURATION);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The container and overlay are shown when the fade starts, so the fade-in is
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

		viewOverlay.startAnimation(alphaAnimation);
		viewOverlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	public void close(){
		if (!opened)        return;

		opened = false;

		fab.startAnimation(fabRotateBackwardAnimation);
		closeItem(fabImport);
		closeItem(labelImport);
		closeItem(fabBuy);
		closeItem(labelBuy);

		// The fade goes from 0.85 to 0. The views are set to GONE only in onAnimationEnd, so the
		// overlay stays visible while it fades out.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.85f, 0);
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

	private void openItem(View item) {
		// Items whose parent RelativeLayout is GONE are not animated, so hidden actions stay
		// still. The cast requires each item's parent to be a RelativeLayout.
		if (((RelativeLayout) item.getParent()).getVisibility() != View.GONE) {
			item.startAnimation(fabOpenAnimation);
		}
	}

	private void closeItem(View item) {
		if (((RelativeLayout) item.getParent()).getVisibility() != View.GONE) {
			item.startAnimation(fabCloseAnimation);
		}
	}

}
