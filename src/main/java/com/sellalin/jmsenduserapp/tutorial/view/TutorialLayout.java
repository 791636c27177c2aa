/*
 * A RelativeLayout that hosts one tutorial step: a coloured balloon with title and message, Next
 * and Skip buttons, an optional up or down arrow, and an image that cycles through icons. setup()
 * runs from every constructor and is public. It looks up children by id, then styles and wires
 * only the ones it finds. Missing views stay null. Callers then set labels, arrow, icons and
 * listener, call show(), and later call hide(). Both animations branch on whether an arrow is set
 * and report completion through the Listener, which also receives the button clicks.
 */
package com.sellalin.jmsenduserapp.tutorial.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.digitalticketing.adapter.AnimationAdapter;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class TutorialLayout extends RelativeLayout {

    /**
     * didShow and didHide fire when the balloon's entrance or exit animator set ends. onNext and
     * onSkip fire on the button clicks. Each call is made only when a listener is set.
     */
    public interface Listener {
        void didShow();

        void didHide();

        void onSkip();

        void onNext();
    }

    private TextView textViewTitle;
    private TextView textViewMessage;
    private TextView textViewSkipMessage;
    private FlatButton buttonNext;
    private FlatButton buttonSkip;
    /**
     * Null means no arrow. In that case show and hide scale the balloon instead of sliding it.
     */
    private TutorialArrowView.Arrow arrow;
    private TutorialArrowView viewArrowUp;
    private TutorialArrowView viewArrowDown;
    private View viewBaloon;
    private ImageView imageView;

    /**
     * Drawables cycled by the icon animation. A null or empty array keeps the cycle from starting.
     */
    private Drawable[] icons;
    private Listener listener;

    /**
     * Milliseconds for the balloon animations. Each icon fade uses half of it, 250 ms.
     */
    private int animationsDuration = 500;
    /**
     * Stagger step for the button fades: Next starts after 100 ms and Skip after 200 ms.
     */
    private int animationDelay = 100;
    /**
     * Pixel distance the balloon slides from or to when an arrow is set.
     */
    private int translationDelta = 50;
    /**
     * Index of the next icon to show. It wraps modulo icons.length.
     */
    private int currentIconIndex = 0;
    /**
     * Set once the cycle starts and never cleared, so an instance starts the icon cycle at most
     * once.
     */
    private boolean iconsAnimating = false;

    /********************************************************************************
     * Constructors
     */

    public TutorialLayout(Context context) {
        super(context);

        setup();
    }

    public TutorialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup();
    }

    public TutorialLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setup();
    }

    public TutorialLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setup();
    }

    /********************************************************************************
     * Public
     */

    public void setup() {
        // Asks the parent not to intercept touches that reach this layout. Returning false still
        // lets the event go on to the view's normal handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Each lookup may return null when the child is absent. Every use inside setup checks for
        // that.
        textViewTitle = (TextView) findViewById(R.id.text_view_how_to_title);
        if (textViewTitle != null)
            textViewTitle.setBackgroundColor(WLColors.Type.primary.get());

        textViewMessage = (TextView) findViewById(R.id.text_view_how_to_message);
        if (textViewMessage != null) {
            textViewMessage.setBackgroundColor(WLColors.Type.primary.get());
        }

        textViewSkipMessage = (TextView) findViewById(R.id.text_view_how_to_skip_message);

        buttonNext = (FlatButton) findViewById(R.id.button_next_how_to_step);
        if (buttonNext != null) {
            // Next starts with the inverse button text colours. setupForFirstStep switches it to
            // the regular ones.
            buttonNext.setTextColor(JMSUtils.getColorFromResID(getContext(),
                    R.color.how_to_button_text_colors_inversed));
            buttonNext.setTypeface(WLFonts.Type.bold.getTypeface());
            buttonNext.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onNext();
                }
            });
        }

        buttonSkip = (FlatButton) findViewById(R.id.button_skip_how_to);
        if (buttonSkip != null) {
            buttonSkip.setTextColor(JMSUtils.getColorFromResID(getContext(),
                    R.color.how_to_button_text_colors));
            buttonSkip.setTypeface(WLFonts.Type.bold.getTypeface());
            buttonSkip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSkip();
                }
            });
        }

        viewArrowUp = (TutorialArrowView) findViewById(R.id.view_arrow_up);
        if (viewArrowUp != null) {
            viewArrowUp.setColor(WLColors.Type.primary.get());
            viewArrowUp.setArrow(TutorialArrowView.Arrow.Up);
        }
        viewArrowDown = (TutorialArrowView) findViewById(R.id.view_arrow_down);
        if (viewArrowDown != null) {
            viewArrowDown.setColor(WLColors.Type.primary.get());
            viewArrowDown.setArrow(TutorialArrowView.Arrow.Down);
        }
        // Starts with no arrow, so both arrow views are GONE until a caller picks a direction.
        setArrow(null);

        viewBaloon = findViewById(R.id.view_how_to_baloon);

        imageView = (ImageView) findViewById(R.id.image_view_how_to);
    }

    /**
     * Stores the direction that show and hide use and shows only the matching arrow view. Null
     * hides both.
     */
    public void setArrow(TutorialArrowView.Arrow arrow) {
        this.arrow = arrow;

        if (viewArrowUp != null)
            viewArrowUp.setVisibility(arrow == TutorialArrowView.Arrow.Up ? VISIBLE : GONE);
        if (viewArrowDown != null)
            viewArrowDown.setVisibility(arrow == TutorialArrowView.Arrow.Down ? VISIBLE : GONE);
    }

    /**
     * Places both arrow views so their centre lands at marginLeft by subtracting half the arrow
     * width dimension. Example: 300 with a 40 px arrow gives a leftMargin of 280. Values of 0 or
     * less keep the default horizontal centring. Both arrow views must have been found by setup,
     * because they are used here without a null check.
     */
    public void setArrowMarginLeft(int marginLeft) {
        if (marginLeft > 0) {
            LayoutParams layoutParams = (LayoutParams) viewArrowUp.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.leftMargin = marginLeft - getResources()
                    .getDimensionPixelSize(R.dimen.how_to_arrow_width) / 2;

            layoutParams = (LayoutParams) viewArrowDown.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.leftMargin = marginLeft - getResources()
                    .getDimensionPixelSize(R.dimen.how_to_arrow_width) / 2;
        }
    }

    /**
     * Gives Next the regular text colours and centred text. setupForLastStep reuses this.
     * buttonNext must exist.
     */
    public void setupForFirstStep() {
        buttonNext.setTextColor(JMSUtils.getColorFromResID(getContext(),
                R.color.how_to_button_text_colors));
        buttonNext.setGravity(Gravity.CENTER);
    }

    /**
     * On the last step Skip and its message are hidden, and Next is styled like the first step.
     */
    public void setupForLastStep() {
        hideSkip();
        setupForFirstStep();
    }

    public void setTitleLabel(String label) {
        if (textViewTitle != null) textViewTitle.setText(label);
    }

    /**
     * The skip message is checked for null, but buttonSkip is used directly, so the skip button
     * must exist.
     */
    public void hideSkip() {
        if (textViewSkipMessage != null)
            textViewSkipMessage.setVisibility(GONE);
        buttonSkip.setVisibility(GONE);
    }

    public void setMessageLabel(String label) {
        if (textViewMessage != null) textViewMessage.setText(label);
    }

    public void setSkipMessageLabel(String label) {
        if (textViewSkipMessage != null) textViewSkipMessage.setText(label);
    }

    public void setButtonSkipLabel(String label) {
        if (buttonSkip != null) buttonSkip.setText(label);
    }

    public void setButtonNextLabel(String label) {
        if (buttonNext != null) buttonNext.setText(label);
    }

    /**
     * The array is stored as given. It is picked up by the next show() call that finds the cycle
     * not yet running.
     */
    public void setIcons(Drawable[] icons) {
        this.icons = icons;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts the icon cycle, then brings the balloon in. With no arrow, the balloon grows from 25%
     * to full size while fading in over 500 ms. With an arrow, Next and Skip fade in one after the
     * other, and the balloon slides into place while fading in. didShow depends only on the
     * balloon set.
     */
    public void show() {
        animateIcons();

        if (arrow == null) {
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(viewBaloon, "scaleX", 0.25f, 1.0f);
            animatorScaleX.setDuration(animationsDuration);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(viewBaloon, "scaleY", 0.25f, 1.0f);
            animatorScaleY.setDuration(animationsDuration);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(viewBaloon, "alpha", 0.0f, 1.0f);
            animatorAlpha.setDuration(animationsDuration);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
            animatorSet.addListener(new AnimationAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (listener != null) listener.didShow();
                }
            });
            animatorSet.start();
        } else {
            // Next fades from 100 ms to 700 ms and Skip from 200 ms to 900 ms. Both finish after
            // the 500 ms balloon set that triggers didShow.
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(buttonNext, "alpha", 0.0f, 1.0f);
            animatorAlpha.setDuration(animationsDuration + animationDelay);
            animatorAlpha.setStartDelay(animationDelay);
            animatorAlpha.start();

            animatorAlpha = ObjectAnimator.ofFloat(buttonSkip, "alpha", 0.0f, 1.0f);
            animatorAlpha.setDuration(animationsDuration + 2 * animationDelay);
            animatorAlpha.setStartDelay(2 * animationDelay);
            animatorAlpha.start();

            // Positive Y points down. For Up, the balloon starts 50 px lower and rises to its
            // place. For Down, it starts 50 px higher and drops.
            float translationY = arrow == TutorialArrowView.Arrow.Up
                    ? translationDelta : -translationDelta;
            ObjectAnimator animatorTranslateXY = ObjectAnimator.ofFloat(viewBaloon, "translationY",
                    translationY, 0.0f);
            animatorTranslateXY.setDuration(animationsDuration);
            animatorAlpha = ObjectAnimator.ofFloat(viewBaloon, "alpha", 0.0f, 1.0f);
            animatorAlpha.setDuration(animationsDuration);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorTranslateXY, animatorAlpha);
            animatorSet.addListener(new AnimationAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (listener != null) listener.didShow();
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Mirrors show(): the same durations and staggering with start and end values swapped, and
     * didHide when the balloon set ends. The icon cycle keeps running.
     */
    public void hide() {
        if (arrow == null) {
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(viewBaloon, "scaleX", 1.0f, 0.25f);
            animatorScaleX.setDuration(animationsDuration);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(viewBaloon, "scaleY", 1.0f, 0.25f);
            animatorScaleY.setDuration(animationsDuration);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(viewBaloon, "alpha", 1.0f, 0.0f);
            animatorAlpha.setDuration(animationsDuration);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
            animatorSet.addListener(new AnimationAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (listener != null) listener.didHide();
                }
            });
            animatorSet.start();
        } else {
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(buttonNext, "alpha", 1.0f, 0.0f);
            animatorAlpha.setDuration(animationsDuration + animationDelay);
            animatorAlpha.setStartDelay(animationDelay);
            animatorAlpha.start();
            animatorAlpha = ObjectAnimator.ofFloat(buttonSkip, "alpha", 1.0f, 0.0f);
            animatorAlpha.setDuration(animationsDuration + 2 * animationDelay);
            animatorAlpha.setStartDelay(2 * animationDelay);
            animatorAlpha.start();

            // The balloon leaves toward the same 50 px offset that show() starts from: down for
            // Up, up for Down.
            float translationY = arrow == TutorialArrowView.Arrow.Up
                    ? translationDelta : -translationDelta;
            ObjectAnimator animatorTranslateXY = ObjectAnimator.ofFloat(viewBaloon, "translationY",
                    0.0f, translationY);
            animatorTranslateXY.setDuration(animationsDuration);
            animatorAlpha = ObjectAnimator.ofFloat(viewBaloon, "alpha", 1.0f, 0.0f);
            animatorAlpha.setDuration(animationsDuration);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorTranslateXY, animatorAlpha);
            animatorSet.addListener(new AnimationAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (listener != null) listener.didHide();
                }
            });
            animatorSet.start();
        }
    }

    /********************************************************************************
     * Private
     */

    private void animateIcons() {
        // Does nothing when there are no icons, no image view, or a cycle already running.
        if (icons == null || icons.length == 0 || imageView == null || iconsAnimating) return;
        iconsAnimating = true;

        // The cycle starts with a hide so the first icon fades in from blank. It then loops
        // hideIcon, showIcon, a 3 s wait and hideIcon again with no end. Later show() calls
        // leave the running loop as it is.
        hideIcon();
    }

    /**
     * Shows the icon at currentIconIndex, then advances the index with wrap-around, so three icons
     * go 0, 1, 2, 0. After the 250 ms fade-in it waits 3000 ms through postDelayed and hands back
     * to hideIcon.
     */
    private void showIcon() {
        Drawable icon = icons[currentIconIndex];
        imageView.setImageDrawable(icon);
        currentIconIndex = (currentIconIndex + 1) % icons.length;

        // Animating from 0 to 0 resets the left shift that hideIcon leaves, alongside the fade-in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", 0.0f, 0.0f);
        animator.setDuration(animationsDuration / 2);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f);
        animatorAlpha.setDuration(animationsDuration / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorAlpha);
        animatorSet.addListener(new AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                TutorialLayout.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideIcon();
                    }
                }, 3000);
            }
        });
        animatorSet.start();
    }

    /**
     * Slides the image left by a quarter of its measured height, using integer division, while
     * fading out over 250 ms. It then calls showIcon. Example: a height of 200 gives a shift of
     * -50. Before the image is measured the height is 0, so only the fade happens.
     */
    private void hideIcon() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", 0.0f,
                -imageView.getMeasuredHeight() / 4);
        animator.setDuration(animationsDuration / 2);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f);
        animatorAlpha.setDuration(animationsDuration / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorAlpha);
        animatorSet.addListener(new AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                showIcon();
            }
        });
        animatorSet.start();
    }
}
