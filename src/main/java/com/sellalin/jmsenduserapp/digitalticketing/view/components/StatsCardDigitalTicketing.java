/*
 * A card that cycles through the statistics listed in statsTypes, showing one at a time and
 * animating to the next every few seconds. The view model supplies values through fetchData
 * callbacks, which store one StatsCardCharacteristics per type in the shared map. Once every
 * listed type has an entry, setupCard fills the paired "out" views (the shown statistic) and "in"
 * views (the incoming one), then schedules the repeating runnable. Each cycle runs startAnimation,
 * which moves the out views away and the in views into place. It then swaps the contents back so
 * the out views again hold the shown type, and advances currentIndex.
 */
package com.sellalin.jmsenduserapp.digitalticketing.view.components;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.lite.viewmodel.StatsFragmentViewModel;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.statistics.utils.StatsCardCharacteristics;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StatsCardDigitalTicketing extends CardView {


    /**
     * Durations and delays in milliseconds. CIRCLE_OUT_ANIMATION_DURATION is also the start delay
     * of every incoming transition, so the incoming phase begins when the outgoing circle
     * finishes.
     */
    public static final int ANIMATIONS_IN_DURATION = 1000;
    private static final int CIRCLE_OUT_ANIMATION_DURATION = 1500;
    public static final int LABEL_IN_ANIMATIONS_DURATION = 1000;
    public static final int LABEL_OUT_ANIMATIONS_DURATION = 1000;
    public static final int STAY_STATIC = 400;
    public static final int UNDERLINE_AND_MESSAGE_ANIMATION_DURATION = 1000;

    /**
     * Each element exists twice: an "out" view showing the current statistic, and an "in" view
     * that is hidden between cycles and carries the next statistic during an animation.
     */
    private JMSTextView numberInTextView;
    private JMSTextView numberOutTextView;
    private JMSTextView labelInTextView;
    private JMSTextView labelOutTextView;
    private StatsFragmentViewModel viewModel;

    private JMSTextView messageInTextView;
    private JMSTextView messageOutTextView;
    /**
     * Left margins read from the layout in setupCard before any animation moves the messages.
     * startAnimation shifts the margins, and the end listeners restore these values.
     */
    private int originalMessageInLeftMargin;
    private int originalMessageOutLeftMargin;

    private ImageView circleInImageView;
    private ImageView circleOutImageView;

    private CardView transitionsContainer;

    private View underlineIn;
    private View underlineOut;

    /**
     * The order of this array is the display order. Only types listed here are stored in the map
     * and awaited, so MONEY callbacks are ignored.
     */
    private StatsType[] statsTypes = {StatsType.TIME, StatsType.PARKINGS_COUNT};

    /**
     * One entry per type, filled by the fetchData callbacks. setupCard does nothing until this map
     * holds a key for every entry of statsTypes.
     */
    Map<StatsType, StatsCardCharacteristics> statsCardCharacteristicsMap = new HashMap<>();
    /**
     * Index into statsTypes of the statistic currently displayed. It is advanced only when the
     * whole transition set ends.
     */
    int currentIndex = 0;

    /**
     * Both must be true before calculateData fetches anything, so init (from the constructors) and
     * setup may complete in either order.
     */
    private boolean initCalled;
    private boolean setupCalled;

    /**
     * Handler bound to the looper of the thread that constructs the view. The runnable animates,
     * then re-posts itself, giving one change every getChangeTypeDelayMillis ms while it stays
     * scheduled.
     */
    private final Handler changeStatisticHandler = new Handler();
    private final Runnable changeStatisticRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimation();
            changeStatisticHandler.postDelayed(this, getChangeTypeDelayMillis());
        }
    };

    public StatsCardDigitalTicketing(Context context) {
        super(context);
        init();
    }

    public StatsCardDigitalTicketing(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatsCardDigitalTicketing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Looks up the card that roots the transitions and receives the background color. Each
     * constructor calls this, so in practice setup is the call that triggers calculateData.
     */
    public void init() {
        transitionsContainer = findViewById(R.id.card_view);
        initCalled = true;
        calculateData();
    }

    /**
     * Stores the view model that supplies the data. The card shows nothing until this is called.
     */
    public void setup(StatsFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        setupCalled = true;
        calculateData();
    }


    /**
     * Runs only once both flags are set. It binds the child views, then asks the view model for
     * the values of the listed types. Each callback replaces its map entry with a new object and
     * calls setupCard. setupCard stays idle until the last listed type arrives, so the callbacks
     * may come in any order. Example: TIME arrives first and setupCard returns; PARKINGS_COUNT
     * arrives, both keys are present, and the card is filled and the cycle scheduled.
     */
    private void calculateData() {
        if (initCalled && setupCalled) {
            setupViews();

            viewModel.fetchData(new StatsFragmentViewModel.OnDataCalculatedListener() {

                @Override
                public void onTimeDataCalculated(float secondsSpent) {
                    if (Arrays.asList(statsTypes).contains(StatsType.TIME)) {
                        StatsCardCharacteristics statsCardTime = new StatsCardCharacteristics();
                        statsCardTime.setTotal(secondsSpent, false);
                        statsCardTime.setType(StatsType.TIME);

                        statsCardCharacteristicsMap.put(StatsType.TIME, statsCardTime);
                        setupCard();
                    }
                }

                @Override
                public void onCostDataCalculated(float costPayed, boolean moneySaved) {
                    if (Arrays.asList(statsTypes).contains(StatsType.MONEY)) {

                        StatsCardCharacteristics statsCardMoneySaved = new StatsCardCharacteristics();
                        statsCardMoneySaved.setTotal(costPayed, moneySaved);
                        statsCardMoneySaved.setType(StatsType.MONEY);

                        statsCardCharacteristicsMap.put(StatsType.MONEY, statsCardMoneySaved);
                        setupCard();


                    }
                }

                @Override
                public void onParkingCountDataCalculated(float parkingsCount) {
                    if (Arrays.asList(statsTypes).contains(StatsType.PARKINGS_COUNT)) {
                        StatsCardCharacteristics statsCardParkingCount = new StatsCardCharacteristics();
                        statsCardParkingCount.setTotal(parkingsCount, false);
                        statsCardParkingCount.setType(StatsType.PARKINGS_COUNT);

                        statsCardCharacteristicsMap.put(StatsType.PARKINGS_COUNT, statsCardParkingCount);
                        setupCard();
                    }
                }
            }, statsTypes);

        }
    }

    public interface OnDataCalculatedListener {
        void onDataCalculated();
    }

    /**
     * Refreshes values in place without touching the views or rescheduling. New numbers and texts
     * appear at the next cycle, when the in-transition start listeners reread the map. It expects
     * calculateData's callbacks to have already created an entry for each listed type.
     */
    public void notifyDataChanged() {
        if (initCalled && setupCalled) {
            viewModel.fetchData(new StatsFragmentViewModel.OnDataCalculatedListener() {

                @Override
                public void onTimeDataCalculated(float secondsSpent) {


                    if (Arrays.asList(statsTypes).contains(StatsType.TIME)) {

                        StatsCardCharacteristics statsCardTime = statsCardCharacteristicsMap
                                .get(StatsType.TIME);

                        statsCardTime.setTotal(secondsSpent, false);
                        statsCardTime.setType(StatsType.TIME);

                        statsCardCharacteristicsMap.put(StatsType.TIME, statsCardTime);
                    }

                }

                @Override
                public void onCostDataCalculated(float costPayed, boolean moneySaved) {

                    if (Arrays.asList(statsTypes).contains(StatsType.MONEY)) {

                        StatsCardCharacteristics statsCardMoneySaved = statsCardCharacteristicsMap
                                .get(StatsType.MONEY);

                        statsCardMoneySaved.setTotal(costPayed, moneySaved);
                        statsCardMoneySaved.setType(StatsType.MONEY);

                        statsCardCharacteristicsMap.put(StatsType.MONEY, statsCardMoneySaved);
                    }
                }

                @Override
                public void onParkingCountDataCalculated(float parkingsCount) {

                    if (Arrays.asList(statsTypes).contains(StatsType.PARKINGS_COUNT)) {

                        StatsCardCharacteristics statsCardParkingCount = statsCardCharacteristicsMap
                                .get(StatsType.PARKINGS_COUNT);

                        statsCardParkingCount.setTotal(parkingsCount, false);
                        statsCardParkingCount.setType(StatsType.PARKINGS_COUNT);

                        statsCardCharacteristicsMap.put(StatsType.PARKINGS_COUNT, statsCardParkingCount);
                    }


                }
            }, statsTypes);
        }

    }

    /**
     * Child views are found inside transitionsContainer, so init must already have resolved it.
     */
    private void setupViews() {
        numberInTextView = transitionsContainer.findViewById(R.id.number_in);
        numberOutTextView = transitionsContainer.findViewById(R.id.number_out);
        labelInTextView = transitionsContainer.findViewById(R.id.label_in);
        labelOutTextView = transitionsContainer.findViewById(R.id.label_out);
        underlineIn = transitionsContainer.findViewById(R.id.underline_in);
        underlineOut = transitionsContainer.findViewById(R.id.underline_out);
        messageInTextView = transitionsContainer.findViewById(R.id.message_in);
        messageOutTextView = transitionsContainer.findViewById(R.id.message_out);
        circleInImageView = transitionsContainer.findViewById(R.id.circle_icon_in);
        circleOutImageView = transitionsContainer.findViewById(R.id.circle_icon_out);
    }


    /**
     * Fills the out views from the current type and the in views from the next, records the
     * original message margins, and (re)schedules the first animation. With two types and
     * currentIndex 0, the out views show TIME and the in views PARKINGS_COUNT.
     */
    private void setupCard() {

        // Returns until every listed type has data, since the map lookups below need an entry for
        // both the current and the next type.
        if (!statsCardCharacteristicsMap.keySet().containsAll(Arrays.asList(statsTypes))) {
            return;
        }

        //Cartão inicialmente com cor do tipo atual
        transitionsContainer.setCardBackgroundColor(statsCardCharacteristicsMap
                .get(statsTypes[getCurrentIndex()]).getCardColor());

        //Seta valores, labels e mensagens do tipo atual na vista de saida e do seguinte na vista de entrada
        numberOutTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getCurrentIndex()]).getNumberToShow());
        numberInTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()]).getNumberToShow());

        labelOutTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getCurrentIndex()]).getTextToShow(getContext()));
        labelInTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()]).getTextToShow(getContext()));

        messageOutTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getCurrentIndex()]).getMessageText(getContext()));
        // Margins are captured here, before startAnimation alters them, so later restores return
        // to the layout values.
        originalMessageOutLeftMargin = ((RelativeLayout.LayoutParams) messageOutTextView.getLayoutParams()).leftMargin;
        messageInTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()]).getMessageText(getContext()));
        originalMessageInLeftMargin = ((RelativeLayout.LayoutParams) messageInTextView.getLayoutParams()).leftMargin;

        circleOutImageView.setImageDrawable(statsCardCharacteristicsMap.get(statsTypes[getCurrentIndex()])
                .getCircleIcon(getContext()));
        circleInImageView.setImageDrawable(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()])
                .getCircleIcon(getContext()));

        // Removing first keeps a single pending cycle when setupCard runs again on later
        // callbacks. The first change comes 4900 ms after the data is complete.
        changeStatisticHandler.removeCallbacks(changeStatisticRunnable);
        changeStatisticHandler.postDelayed(changeStatisticRunnable, getChangeTypeDelayMillis());

    }

    private int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Wraps to 0 after the last type: with two types, 0 gives 1 and 1 gives 0.
     */
    private int getNextIndex() {
        return (getCurrentIndex() + 1) % statsTypes.length;

    }

    private void incrementIndex() {
        currentIndex = getNextIndex();
    }


    /**
     * Runs one cycle of the card change. Sub-transitions are built with delays and targets,
     * combined into one set and started with beginDelayedTransition; the visibility and margin
     * changes made after that call form the end state. Timeline: out circle 0–1500 ms, out labels
     * and message 500–1500 ms, in circle, labels and message 1500–2500 ms, background color 0–1500
     * ms. End listeners copy the incoming content into the out views and hide the in views, so the
     * next cycle starts from the same layout.
     */
    private void startAnimation() {


        // The outgoing icon grows to 1.7 times its size, fades and slides toward the top.
        final TransitionSet circleIconOutAnimationSet = new TransitionSet()
                .addTransition(new Scale(1.7f))
                .addTransition(new Fade())
                .addTransition(new Slide(Gravity.TOP));

        circleIconOutAnimationSet.setDuration(CIRCLE_OUT_ANIMATION_DURATION);
        circleIconOutAnimationSet.addTarget(circleOutImageView);
        circleIconOutAnimationSet.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // Detaches the view from this transition once it is done.
                circleIconOutAnimationSet.removeTarget(circleOutImageView);
            }
        });

        final TransitionSet circleIconInAnimationSet = new TransitionSet()
                .addTransition(new Slide(Gravity.BOTTOM));
        circleIconInAnimationSet.setDuration(ANIMATIONS_IN_DURATION);
        // Starts when the outgoing circle finishes (1500 ms) and slides the icon in from the
        // bottom for 1000 ms.
        circleIconInAnimationSet.setStartDelay(CIRCLE_OUT_ANIMATION_DURATION);
        circleIconInAnimationSet.addTarget(circleInImageView);
        circleIconInAnimationSet.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Reloads the icon at start. currentIndex is advanced only after the whole set
                // ends, so getNextIndex still points at the incoming type here and in the end
                // listeners below.
                circleInImageView.setImageDrawable(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()])
                        .getCircleIcon(getContext()));

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Swaps back: the out view takes the incoming icon and becomes visible, and the in
                // view is hidden. No delayed transition is pending here, so these changes apply at
                // once.
                circleOutImageView.setImageDrawable(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()])
                        .getCircleIcon(getContext()));
                circleInImageView.setVisibility(View.INVISIBLE);
                circleOutImageView.setVisibility(View.VISIBLE);
                circleIconInAnimationSet.removeTarget(circleInImageView);

            }
        });


        final Transition outAnimationsSet = new Fade();
        outAnimationsSet.addTarget(underlineOut);
        outAnimationsSet.addTarget(labelOutTextView);
        outAnimationsSet.addTarget(numberOutTextView);
        outAnimationsSet.setDuration(LABEL_OUT_ANIMATIONS_DURATION);
        // Fades out between 500 and 1500 ms, finishing as the incoming views start.
        outAnimationsSet.setStartDelay(500);
        outAnimationsSet.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                outAnimationsSet.removeTarget(underlineOut);
                outAnimationsSet.removeTarget(labelOutTextView);
                outAnimationsSet.removeTarget(numberOutTextView);
            }
        });


        // ChangeBounds animates the margin change made at the end of startAnimation, so the old
        // message slides right while it fades.
        final TransitionSet outMessageTransitionSet = new TransitionSet().addTransition(new ChangeBounds())
                .addTransition(new Fade());
        outMessageTransitionSet.setDuration(UNDERLINE_AND_MESSAGE_ANIMATION_DURATION);
        outMessageTransitionSet.setInterpolator(new AccelerateDecelerateInterpolator());
        outMessageTransitionSet.addTarget(messageOutTextView);
        outMessageTransitionSet.setStartDelay(500);
        outMessageTransitionSet.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                outMessageTransitionSet.removeTarget(messageOutTextView);
                // Restores the recorded margin while the view is hidden, so the next cycle starts
                // from the layout position.
                messageOutTextView.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageOutTextView
                        .getLayoutParams();
                layoutParams.setMargins(originalMessageOutLeftMargin,
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin);
                messageOutTextView.setLayoutParams(layoutParams);

            }
        });

        final Transition inAnimationsSet = new Fade();
        inAnimationsSet.addTarget(underlineIn);
        inAnimationsSet.addTarget(labelInTextView);
        inAnimationsSet.addTarget(numberInTextView);
        inAnimationsSet.setDuration(LABEL_IN_ANIMATIONS_DURATION);
        // Fades in from 1500 to 2500 ms, after the outgoing phase.
        inAnimationsSet.setStartDelay(CIRCLE_OUT_ANIMATION_DURATION);
        inAnimationsSet.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Reading the map here picks up values that notifyDataChanged has updated since
                // setupCard.
                labelInTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()])
                        .getTextToShow(getContext()));

                numberInTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()])
                        .getNumberToShow());

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The out views receive the incoming texts and are shown while the in views are
                // hidden. The display looks unchanged, but the layout returns to its resting
                // state.
                labelOutTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()])
                        .getTextToShow(getContext()));
                numberOutTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()])
                        .getNumberToShow());

                underlineOut.setVisibility(View.VISIBLE);
                labelOutTextView.setVisibility(View.VISIBLE);
                numberOutTextView.setVisibility(View.VISIBLE);

                underlineIn.setVisibility(View.INVISIBLE);
                labelInTextView.setVisibility(View.INVISIBLE);
                numberInTextView.setVisibility(View.INVISIBLE);
                inAnimationsSet.removeTarget(underlineIn);
                inAnimationsSet.removeTarget(labelInTextView);
                inAnimationsSet.removeTarget(numberInTextView);
            }
        });


        final TransitionSet inMessageTransitionSet = new TransitionSet().addTransition(new ChangeBounds())
                .addTransition(new Fade());
        inMessageTransitionSet.setDuration(UNDERLINE_AND_MESSAGE_ANIMATION_DURATION);
        inMessageTransitionSet.setStartDelay(CIRCLE_OUT_ANIMATION_DURATION);
        inMessageTransitionSet.setInterpolator(new AccelerateDecelerateInterpolator());
        inMessageTransitionSet.addTarget(messageInTextView);
        inMessageTransitionSet.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                messageInTextView.setText(statsCardCharacteristicsMap.get(statsTypes[getNextIndex()])
                        .getMessageText(getContext()));
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                inMessageTransitionSet.removeTarget(messageInTextView);
                // Hands the incoming message text to the out view, then restores the in view's
                // recorded margin while it is hidden.
                messageOutTextView.setText(messageInTextView.getText());
                messageOutTextView.setVisibility(View.VISIBLE);
                messageInTextView.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageInTextView
                        .getLayoutParams();
                layoutParams.setMargins(originalMessageInLeftMargin,
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin);
                messageInTextView.setLayoutParams(layoutParams);
            }
        });


        // A TransitionSet plays its children together by default, so their order here does not
        // matter; the start delays set the sequence.
        TransitionSet animationSet = new TransitionSet()
                .addTransition(circleIconOutAnimationSet)
                .addTransition(inAnimationsSet)
                .addTransition(outAnimationsSet)
                .addTransition(outMessageTransitionSet)
                .addTransition(inMessageTransitionSet)
                .addTransition(circleIconInAnimationSet);

        animationSet.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // Advanced only after every child transition ends, making the incoming type
                // current for the next cycle's lookups.
                incrementIndex();
            }
        });
        // Must come before the changes below: the current state is recorded now, and the
        // transitions animate to the state those changes produce.
        TransitionManager.beginDelayedTransition(transitionsContainer, animationSet);

        // Out views are hidden and in views shown. Each change is animated by whichever transition
        // targets that view.
        circleOutImageView.setVisibility(View.INVISIBLE);
        circleInImageView.setVisibility(View.VISIBLE);
        underlineOut.setVisibility(View.INVISIBLE);
        underlineIn.setVisibility(View.VISIBLE);
        numberOutTextView.setVisibility(View.INVISIBLE);
        numberInTextView.setVisibility(View.VISIBLE);
        messageOutTextView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams movedOutMessageParams = (RelativeLayout.LayoutParams) messageOutTextView
                .getLayoutParams();
        // Shifts the outgoing message right by half its margin, for example from 40 px to 60 px,
        // which ChangeBounds turns into a slide.
        movedOutMessageParams.setMargins(originalMessageOutLeftMargin*3/2,
                movedOutMessageParams.topMargin,
                movedOutMessageParams.rightMargin,
                movedOutMessageParams.bottomMargin);
        messageOutTextView.setLayoutParams(movedOutMessageParams);
        messageInTextView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams movedInMessageParams = (RelativeLayout.LayoutParams) messageInTextView
                .getLayoutParams();
        // The incoming message is placed at the outgoing message's recorded margin, so it slides
        // there from its own position. Its end listener later restores its own recorded margin.
        movedInMessageParams.setMargins(originalMessageOutLeftMargin,
                movedInMessageParams.topMargin,
                movedInMessageParams.rightMargin,
                movedInMessageParams.bottomMargin);
        messageInTextView.setLayoutParams(movedInMessageParams);
        labelOutTextView.setVisibility(View.INVISIBLE);
        labelInTextView.setVisibility(View.VISIBLE);

        // The background blends from the current type's color to the next one's, in parallel with
        // the transitions.
        int colorFrom = statsCardCharacteristicsMap
                .get(statsTypes[getCurrentIndex()])
                .getCardColor();
        int colorTo = statsCardCharacteristicsMap
                .get(statsTypes[getNextIndex()])
                .getCardColor();
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(250); // milliseconds
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                transitionsContainer.setCardBackgroundColor((int) animator.getAnimatedValue());
            }

        });
        // The last setDuration call applies, so the blend lasts 1500 ms, matching the outgoing
        // circle.
        colorAnimation.setDuration(1500);
        colorAnimation.start();
    }


    /**
     * Interval between cycle starts. With the 2500 ms animation, each statistic stays still for
     * about 2400 ms.
     */
    private int getChangeTypeDelayMillis() {
        return 4900;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the cycle on reattach only when the data is complete, because startAnimation
        // reads every listed type from the map.
        if (statsCardCharacteristicsMap.keySet().containsAll(Arrays.asList(statsTypes))) {
            changeStatisticHandler.removeCallbacks(changeStatisticRunnable);
            changeStatisticHandler.postDelayed(changeStatisticRunnable, getChangeTypeDelayMillis());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending cycle so no animation starts while the view is detached.
        changeStatisticHandler.removeCallbacks(changeStatisticRunnable);
        super.onDetachedFromWindow();
    }
}
