/*
 * Runs one step of an on-screen tutorial. The nested builder collects labels, a target view, a
 * drawer and callbacks, and build() inflates and configures a TutorialLayout from them. show()
 * marks the activity as running a showcase and, after a delay, wraps the target in a ShowcaseView
 * whose content is that layout. The layout reports next and skip back through
 * TutorialLayout.Listener. Whenever the showcase finishes hiding, the next-step listener fires
 * unless the step was skipped. Clearing the activity field makes next and skip act at most once
 * between them.
 */
package com.sellalin.jmsenduserapp.tutorial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialLayout;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.brivemex.common.utils.JWLocalizer;

public class JMSTutorial implements TutorialLayout.Listener, OnShowcaseEventListener {

    /**
     * Set to null by the first onNext or onSkip, so a repeated or competing callback finds it null
     * and does nothing.
     */
    private JMSActivity activity;
    private boolean isFirstStep = false;
    /**
     * Decides whether onNext ends the whole tutorial (clearing the settings flag) or just
     * advances.
     */
    private boolean isLastStep = false;
    /**
     * Set only in onSkip, so onShowcaseViewDidHide can tell a skip apart from a normal advance.
     */
    private boolean skipping;

    /**
     * Assigned only inside the delayed runnable in show(), so it stays null until that delay has
     * passed.
     */
    private ShowcaseView showcaseView;
    private final ViewTarget targetView;
    private final TutorialLayout howToLayout;
    private View.OnClickListener onNextClickListener;
    private View.OnClickListener onSkipClickListener;
    private ShowcaseDrawer showcaseDrawer;
    private Listener listener;

    private JMSTutorial(final JMSActivity activity, final JMSShowcaseBuilder builder) {
        super();

        this.activity = activity;
        this.isFirstStep = builder.isFirstStep;
        this.isLastStep = builder.isLastStep;

        this.targetView = builder.targetView;
        this.onNextClickListener = builder.onNextClickListener;
        this.onSkipClickListener = builder.onSkipClickListener;
        this.listener = builder.listener;

        // Inflated without a parent because it is handed to the ShowcaseView as its content view.
        howToLayout = (TutorialLayout) activity.getLayoutInflater().inflate(builder.layoutResId, null);

        howToLayout.setup();
        howToLayout.setTitleLabel(builder.titleLabel);
        howToLayout.setMessageLabel(builder.messageLabel);
        howToLayout.setSkipMessageLabel(builder.messageSkipLabel);
        howToLayout.setButtonNextLabel(builder.buttonNextLabel);
        howToLayout.setButtonSkipLabel(builder.buttonSkipLabel);
        howToLayout.setArrow(builder.arrow);
        howToLayout.setArrowMarginLeft(builder.arrowMarginLeft);
        howToLayout.setIcons(builder.icons);
        howToLayout.setListener(this);

        // If both flags are set, the first-step setup wins and the last-step setup is not applied.
        if (isFirstStep) {
            howToLayout.setupForFirstStep();
        } else if (isLastStep) {
            howToLayout.setupForLastStep();
        }

        if (!builder.skippable) howToLayout.hideSkip();

        this.showcaseDrawer = builder.showcaseDrawer;
        // The overlay colour is applied here, while the background bitmap is set only in show(),
        // after the delay.
        if (showcaseDrawer != null) {
            showcaseDrawer.setBackgroundColour(JMSUtils.getColorFromResID(activity, R.color.showcaseOverlay));
        }
    }

    /**
     * Returns at once; the showcase is built on the UI thread 750 ms later, posted through the
     * activity's root view.
     */
    public void show() {
        activity.setShowcaseRunning(true);
        activity.getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The blurred image is taken at run time, so it reflects the screen as it looks
                // after the delay.
                showcaseDrawer.setBackgroundBitmap(activity.getBlurredImage());

                ShowcaseView.Builder builder = new ShowcaseView.Builder(activity).setTarget(targetView)
                        .setShowcaseDrawer(showcaseDrawer)
                        .hideOnTouchOutside()
                        .blockAllTouches()
                        .setContentView(howToLayout)
                        .setShowcaseEventListener(JMSTutorial.this);

                // Runs before build(), so the caller can change the content view before the
                // showcase shows it.
                if (listener != null) listener.onPrepareContentView(howToLayout);

                showcaseView = builder.build();
            }
        }, 750);
    }

    @Override
    public void onNext() {
        // Shares this lock with onSkip, so only one of them can see a non-null activity and act.
        synchronized (this) {
            if (activity != null) {
                // Only the final step clears the need-to-run setting and the running flag. Earlier
                // steps leave the running flag true for the next step.
                if (isLastStep) {
                    activity.getSettings().setNeedToRunShowcase(false);
                    activity.setShowcaseRunning(false);
                    Tracker.track(TrackerAction.TUTORIAL_FINISHED);
                } else {
                    Tracker.track(TrackerAction.TUTORIAL_NEXT);
                }
                // Hides only the layout; the showcase itself is hidden when didHide is called.
                howToLayout.hide();
                activity = null;
            }
        }
    }

    @Override
    public void onSkip() {
        synchronized (this) {
            if (activity != null) {
                Tracker.track(TrackerAction.TUTORIAL_SKIPPED);
                // Set before the showcase is hidden, so the hide callback already sees it and does
                // not fire the next listener.
                skipping = true;
                activity.getSettings().setNeedToRunShowcase(false);
                activity.setShowcaseRunning(false);

                if (onSkipClickListener != null) {
                    // The skip listener is called with a null view, so it must not rely on its
                    // argument.
                    onSkipClickListener.onClick(null);
                }
                showcaseView.hide();
                activity = null;
            }
        }
    }

    /**
     * Called from the layout. Its hide leads to onShowcaseViewDidHide, which advances to the next
     * step.
     */
    @Override
    public void didHide() {
        showcaseView.hide();
    }

    @Override
    public void didShow() {

    }

    @Override
    public void onShowcaseViewHide(final ShowcaseView showcaseView) {
    }

    /**
     * Runs for every hide, whether it came from the layout, a touch outside (hideOnTouchOutside)
     * or a skip. Only the skipping flag stops it from advancing.
     */
    @Override
    public void onShowcaseViewDidHide(final ShowcaseView showcaseView) {
        if (!skipping) {
            if (onNextClickListener != null) onNextClickListener.onClick(null);
        }
    }

    @Override
    public void onShowcaseViewTouchBlocked(final MotionEvent motionEvent) {

    }

    @Override
    public void onShowcaseViewShow(final ShowcaseView showcaseView) {
        // The layout is revealed only once the showcase reports it is shown.
        howToLayout.show();
    }

    /**
     * Fluent setters each store one value and return the same builder. Nothing is validated before
     * build().
     */
    public static class JMSShowcaseBuilder {

        private int layoutResId;
        private boolean isFirstStep;
        private boolean isLastStep;
        private ViewTarget targetView;
        private String titleLabel;
        private String messageLabel;
        private String messageSkipLabel;
        private String buttonNextLabel;
        private String buttonSkipLabel;
        private View.OnClickListener onNextClickListener;
        private View.OnClickListener onSkipClickListener;
        private ShowcaseDrawer showcaseDrawer;
        private TutorialArrowView.Arrow arrow;
        /**
         * Stays -1 unless set, and is passed to the layout unchanged.
         */
        private int arrowMarginLeft = -1;
        /**
         * Stays true unless set to false; when false, the constructor hides the layout's skip
         * control.
         */
        private boolean skippable = true;
        private Drawable[] icons;
        private Listener listener;

        /**
         * Fills the skip message and the skip button label from localized strings; the next-button
         * label also has a setter to override it.
         */
        public JMSShowcaseBuilder(final Context context) {
            super();

            this.messageSkipLabel = JWLocalizer.get(R.string.howTo_skip_message, context);
            this.buttonNextLabel = JWLocalizer.get(R.string.howTo_next, context);
            this.buttonSkipLabel = JWLocalizer.get(R.string.howTo_skip, context);
        }

        /**
         * Each call inflates a new layout and returns a new tutorial that has not been shown yet;
         * the caller must still call show().
         */
        public JMSTutorial build(final JMSActivity activity) {
            return new JMSTutorial(activity, this);
        }

        public JMSShowcaseBuilder targetView(final View targetView) {
            this.targetView = new ViewTarget(targetView);
            return this;
        }

        public JMSShowcaseBuilder layoutResId(final int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public JMSShowcaseBuilder titleLabel(final String titleLabel) {
            this.titleLabel = titleLabel;
            return this;
        }

        public JMSShowcaseBuilder messageLabel(final String messageLabel) {
            this.messageLabel = messageLabel;
            return this;
        }

        public JMSShowcaseBuilder onNextClickListener(final View.OnClickListener onNextClickListener) {
            this.onNextClickListener = onNextClickListener;
            return this;
        }

        public JMSShowcaseBuilder onSkipClickListener(final View.OnClickListener onSkipClickListener) {
            this.onSkipClickListener = onSkipClickListener;
            return this;
        }

        public JMSShowcaseBuilder showcaseDrawer(final ShowcaseDrawer showcaseDrawer) {
            this.showcaseDrawer = showcaseDrawer;
            return this;
        }

        public JMSShowcaseBuilder buttonNextLabel(final String buttonNextLabel) {
            this.buttonNextLabel = buttonNextLabel;
            return this;
        }

        public JMSShowcaseBuilder firstStep(final boolean isFirstStep) {
            this.isFirstStep = isFirstStep;
            return this;
        }

        public JMSShowcaseBuilder lastStep(final boolean isLastStep) {
            this.isLastStep = isLastStep;
            return this;
        }

        public JMSShowcaseBuilder arrow(TutorialArrowView.Arrow arrow) {
            this.arrow = arrow;
            return this;
        }

        public JMSShowcaseBuilder arrowMarginLeft(int arrowMarginLeft) {
            this.arrowMarginLeft = arrowMarginLeft;
            return this;
        }

        public JMSShowcaseBuilder icons(Drawable[] icons) {
            this.icons = icons;
            return this;
        }

        public JMSShowcaseBuilder skippable(boolean skippable) {
            this.skippable = skippable;
            return this;
        }

        public JMSShowcaseBuilder listener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Lets the caller adjust the content view after the showcase is set up but before it is built.
     */
    public interface Listener {
        public void onPrepareContentView(View contentView);
    }
}
