/*
 * Drives the digital ticketing screen: it builds a view model from the fragment arguments, binds
 * it to the layout, and turns the view model's listener callbacks into UI changes. Those changes
 * include fading between a stats card and a status card, morphing an abort button, showing pass or
 * voucher choices in a swipe stack over a blurred background, starting manual mobile payment and
 * running a three-step tutorial showcase. The view model created in onCreate must exist before
 * onCreateView binds it, and most other methods reach through it. The card in transientCardToPay
 * is kept from openManualPayment until the payment result callbacks. Rx subscriptions share one
 * CompositeDisposable, which onDestroy clears.
 */
package com.sellalin.jmsenduserapp.digitalticketing.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.DAOFactory;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.bluepass.DigitalOperation;
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker;
import com.sellalin.jmsenduserapp.common.ServerObjectsSynchronizer;
import com.sellalin.jmsenduserapp.common.listener.NavigationButtonListener;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.morphing.MorphingAnimation;
import com.sellalin.jmsenduserapp.common.view.components.morphing.MorphingButton;
import com.sellalin.jmsenduserapp.common.view.components.morphing.TypeScale;
import com.sellalin.jmsenduserapp.databinding.DigitalTicketingFragmentBinding;
import com.sellalin.jmsenduserapp.digitalticketing.adapter.PassesSwipeStackAdapter;
import com.sellalin.jmsenduserapp.digitalticketing.adapter.VoucherSwipeStackAdapter;
import com.sellalin.jmsenduserapp.digitalticketing.view.components.DigitalTicketingButton;
import com.sellalin.jmsenduserapp.digitalticketing.view.components.StatsCardDigitalTicketing;
import com.sellalin.jmsenduserapp.digitalticketing.view.components.StatusCard;
import com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.lite.viewmodel.StatsFragmentViewModel;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.JMSTutorial;
import com.sellalin.jmsenduserapp.tutorial.TutorialActivity;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.BlurEngine;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.voucher.view.VouchersSelectionActivity;
import com.github.amlcurran.showcaseview.CircularShowcaseDrawer;
import com.github.amlcurran.showcaseview.RectangularShowcaseDrawer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivemex.common.tracking.model.Trace;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import link.fls.swipestack.SwipeStack;

import timber.log.Timber;

/**
 * Acts as both the view model's listener, receiving status changes and selection requests, and the
 * mobile payment result listener. Results come back through onActivityResult and are routed into
 * the same view model.
 */
public class DigitalTicketingFragment extends JMSGenericFragment implements DigitalTicketingViewModel.DigitalTicketingViewModelListener, MobilePaymentActivity.OnMobilePaymentEventListener
{

    /**
     * Fade length in milliseconds for every card fade that cardsCarousel starts through
     * ViewPropertyAnimator.setDuration.
     */
    public static final int CARDS_FADE_DURATION = 500;
    /**
     * Read from the arguments in onCreate. Either flag being true makes the view model start in
     * notification mode. onActivityCreated tracks the background flag first, so it wins when both
     * are set.
     */
    private boolean startedFromBkgNotification;
    private boolean startedFromInAppNotification;


    /**
     * Trace returned by the page-opened tracking call, kept so the matching close event can be
     * linked to it; null while no open is pending.
     */
    private Trace trace;

    /**
     * Overlay parts for pass and voucher selection: the swipe stack, its container and a bottom
     * button whose text and click action are set anew by each proposal method.
     */
    private SwipeStack swipeStack;
    /**
     * Source view for the blur; its drawing cache is enabled in onCreateView and it is passed to
     * BlurEngine.blur together with blurDestinationView.
     */
    private View blurredView;
    private Button swipeStackButton;
    private ImageView blurDestinationView;
    private View swipeStackLayout;
    private FloatingActionButton selectVoucherFab;
    /**
     * Replaced by a new engine each time a selection overlay opens; hideSwipeStackLayoutView stops
     * whichever engine is current, if any.
     */
    private BlurEngine blurEngine;
    /**
     * Created with the field so onCreate can already add the user sync subscription before any
     * view exists.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Completion hook that the view model hands over with a status change. updateInfo calls it
     * once the status card's content is fully transparent or has faded in, so the new information
     * can be applied at that point.
     */
    public interface OnInfoUpdatedListener
    {
        void onInfoUpdated();
    }

    /**
     * Card being paid manually, stored by openManualPayment before the payment screen starts. The
     * payment callbacks pass it back to the view model as is, so it stays null until
     * openManualPayment has run.
     */
    private TransientCard transientCardToPay;

    private DigitalTicketingViewModel viewModel;
    /**
     * Created only when analytics is enabled; otherwise it stays null and the stats card is never
     * set up.
     */
    private StatsFragmentViewModel statsViewModel;

    private DigitalTicketingButton passButton;
    private StatusCard statusCard;
    private StatsCardDigitalTicketing statsCard;
    private RelativeLayout containerButtonAbort;
    private JMSTextView labelButtonAbort;
    /**
     * Morphs between a 60-pixel transparent circle, which effectively hides it, and a rectangle
     * sized like the fake container placeholder, which offers abort.
     */
    private MorphingButton buttonAbort;
    /**
     * Cards area whose measured height sizes the highlight and positions the balloon in the third
     * showcase step.
     */
    private android.view.View layoutCards;


    /**
     * Returns false before onCreate has built the view model, so it is safe to ask early in the
     * lifecycle.
     */
    public boolean isProcessing()
    {
        return viewModel != null && viewModel.isProcessing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        startedFromBkgNotification = false;
        startedFromInAppNotification = false;

        // Stays null when there are no arguments, when pass_type matches neither class or when the
        // lookup throws; the view model then receives no preselected pass.
        JPPass jpPass = null;
        Bundle extras = getArguments();
        if (extras!=null)
        {
            startedFromBkgNotification = extras.getBoolean("startedFromBkgNotification", false);
            startedFromInAppNotification = extras.getBoolean("startedFromInAppNotification", false);
            String passId = extras.getString("pass_id");
            // The pass type arrives as a serialized Class object and is compared by identity with
            // the two supported classes.
            Class passType = (Class) extras.getSerializable("pass_type");
            if(passType == Seasonal.class)
            {
                try
                {
                    // Loads the stored seasonal record by pass_id through the DAO and maps it to
                    // the business model.
                    jpPass= SeasonalMapperKt.toSeasonal(
                            DAOFactoryProxy.INSTANCE
                                    .getSeasonalDAO(getActivity())
                                    .get(passId)
                    );
                }
                catch (DAOException e)
                {
                    // A failed lookup is only logged, so the screen still opens without a
                    // preselected pass.
                    Timber.e(e);
                }
            }
            else if(passType == TransientCard.class)
            {
                try
                {
                    // The transient card is looked up by its database id type, and the mapper also
                    // receives the parking DAO for its conversion.
                    jpPass = TransientCardMapperKt.toTransientCard(
                            DAOFactoryProxy.INSTANCE
                                    .getTransientCardDAO(getActivity())
                                    .get(passId, DBTransientCardDao.DBTransientCardIdType.DB),
                            DAOFactory.getInstance().getParkingDAO(getActivity())
                    );
                }
                catch (DAOException e)
                {
                    Timber.e(e);
                }
            }
        }
        // The view model only needs to know whether a notification opened the screen; which kind
        // it was matters only for tracking.
        boolean startedFromNotification = startedFromBkgNotification || startedFromInAppNotification;

        // The cast means the host activity must be a JMSActivity, or a ClassCastException is
        // thrown here.
        viewModel = new DigitalTicketingViewModel((JMSActivity)getActivity(), startedFromNotification, jpPass);
        viewModel.setListener(this);

        // Stats are read from the local database by default and from the web when a logged-in user
        // is present in Settings.
        StatsFragmentViewModel.FetchFrom from = StatsFragmentViewModel.FetchFrom.DATABASE;
        if(Settings.get(getActivity()).getUser()!=null) {
            from = StatsFragmentViewModel.FetchFrom.WEB;
        }
        if(AvailableFeaturesChecker.INSTANCE.isAnalyticsEnabled())
        {
            statsViewModel = new StatsFragmentViewModel(getActivity(), null, from);
        }

        setHasOptionsMenu(true);

        {
            // The sync call can return null, so only a real subscription is added, letting
            // onDestroy cancel it.
            Disposable disposable = ServerObjectsSynchronizer.INSTANCE.synchronizeUser(getActivity(), false);
            if (disposable != null) {
                disposables.add(disposable);
            }
        }
    }

    /**
     * Runs after onCreateView, so swipeStackLayout already exists when the overlay is hidden here
     * at start.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Starts with the selection overlay closed and the title and toolbar set for the plain
        // screen.
        hideSwipeStackLayoutView();
        if(startedFromBkgNotification)
        {
            DigitalTicketingTracker.getInstance().execute(getActivity(), new DigitalOperation.Builder(TrackerAction.DIGITAL_TICKETING_STARTED_FROM_BKG_NOTIFICATION).build());
        }
        else if(startedFromInAppNotification)
        {
            DigitalTicketingTracker.getInstance().execute(getActivity(), new DigitalOperation.Builder(TrackerAction.DIGITAL_TICKETING_STARTED_FROM_IN_APP_NOTIFICATION).build());
        }
    }

    /**
     * Tracks page open and close as the fragment's visibility changes, pairing each close with the
     * trace of the preceding open.
     */
    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // Any NullPointerException raised while tracking is logged here instead of propagating out
        // of the visibility callback.
        try
        {
            if (visible)
            {
                // Every visible call starts a new trace, so two visible calls in a row keep only
                // the newer one.
                trace = Tracker.track(TrackerAction.DIGITAL_TICKETING_PAGE_OPENED);
            }
            // A close is tracked only after an open, and the trace is then cleared.
            if (!visible && trace != null)
            {
                Tracker.track(TrackerAction.DIGITAL_TICKETING_PAGE_CLOSED, null, trace);
                trace = null;
            }
        }
        catch (NullPointerException e)
        {
            Timber.e(e, "setUserVisibleHint");
        }
    }

    /**
     * Inflates and binds the layout to the view model that onCreate built, looks up every view the
     * callbacks use, and sets the starting visual state: both cards hidden, the far-away status
     * and the abort button collapsed.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.digital_ticketing_fragment, container, false);
        // The binding gets the same view model instance that the pass button and status card are
        // set up with below.
        DigitalTicketingFragmentBinding binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        passButton = view.findViewById(R.id.pass_button);
        passButton.setup(viewModel);

        containerButtonAbort = view.findViewById(R.id.container_button_abort);
        labelButtonAbort = view.findViewById(R.id.labelButtonAbort);
        buttonAbort = view.findViewById(R.id.button_abort);
        // The abort button only forwards the tap; whether anything is in progress to abort is left
        // to the view model.
        buttonAbort.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View view)
            {
                viewModel.abort();
            }
        });

        statusCard = view.findViewById(R.id.status_card);
        statusCard.setup(viewModel);
        // Both cards start transparent so the first carousel call can fade one of them in. Both
        // cards also start INVISIBLE so the visibility checks let either of them appear.
        statusCard.setAlpha(0f);
        statusCard.setVisibility(View.INVISIBLE);
        statsCard = view.findViewById(R.id.stats_card);
        // Without analytics there is no stats view model, so the stats card keeps its default
        // content and is never faded in by cardsCarousel.
        if(statsViewModel!=null)
        {
            statsCard.setup(statsViewModel);
        }
        statsCard.setAlpha(0f);
        statsCard.setVisibility(View.INVISIBLE);

        selectVoucherFab = view.findViewById(R.id.fab);
        // prepare blur view of main container
        {
            blurredView = view.findViewById(R.id.blurred_view);
            // The drawing cache is enabled and built on the blur source view, which the proposal
            // methods later pass to BlurEngine.blur.
            blurredView.setDrawingCacheEnabled(true);
            blurredView.buildDrawingCache(true);
            blurDestinationView = view.findViewById(R.id.blur_view);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(container.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        swipeStack = view.findViewById(R.id.swipe_stack);
        swipeStackLayout = view.findViewById(R.id.swipe_stack_layout);
        swipeStackButton = view.findViewById(R.id.bottom_button);
        // Puts the view model into the far-away state before the first carousel call, which uses
        // the same status.
        viewModel.onFarAway();

        layoutCards = view.findViewById(R.id.layout_cards);
        // Posted to the main handler so the carousel runs after the view has been attached and
        // returned. With analytics enabled, the hidden stats card fades to alpha 1 over 500 ms
        // while the status card fades to 0 and becomes INVISIBLE; without analytics, the status
        // card is faded in instead.
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                cardsCarousel(DigitalTicketingViewModel.Status.FAR_AWAY);
            }
        });

        // A zero duration collapses the abort button at once, and its end listener hides the whole
        // abort container.
        morphToCircle(0);

        // With the how_to argument the tutorial starts after layout, because the showcase steps
        // read measured widths and heights of the views.
        if (getArguments() != null && getArguments().getBoolean("how_to", false))
        {
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    loadShowcase();
                    startShowcase();
                }
            });
        }
        return view;
    }

    /**
     * Expands the abort button to fill the fake placeholder container, shifting its fill from the
     * error colour to a version darkened by 0.25 and scaling the label up. It needs getView to be
     * non-null when the runnable runs.
     */
    private void morphToSquare(int duration)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                android.view.View fakeContainerButtonAbort = getView().findViewById(R.id.fake_container_button_abort);
                containerButtonAbort.setVisibility(android.view.View.VISIBLE);
                @ColorInt int colorStartFill = WLColors.Type.error.get();
                @ColorInt int colorEndFill = WLColors.darken(colorStartFill, 0.25);

                // Width and height come from the placeholder's current size, so it must already be
                // laid out or the morph targets zero size.
                MorphingButton.Params square = MorphingButton.Params.create().duration(duration).cornerRadius(getResources().getDimensionPixelSize(R.dimen.raised_button_corner_radius)).setTextView(labelButtonAbort)
                        .width(fakeContainerButtonAbort.getWidth()).height(fakeContainerButtonAbort.getHeight()).setTypeOfScaleTextView(TypeScale.TypeOfScale.UP).color(colorEndFill).colorPressed(colorEndFill).colorStartFill(colorStartFill).colorEndFill(colorEndFill);
                buttonAbort.morph(square);
            }
        });
    }

    /**
     * Shrinks the abort button to a 60 by 60 circle with corner radius 60, a transparent fill and
     * empty text. Once the morph ends the abort container becomes INVISIBLE, so a zero-duration
     * call hides it right away.
     */
    private void morphToCircle(int duration)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                @ColorInt int colorStartFill = WLColors.Type.error.get();
                @ColorInt int colorEndFill = Color.TRANSPARENT;
                MorphingButton.Params circle = MorphingButton.Params.create().duration(duration).cornerRadius(60).width(60).height(60).color(colorEndFill).text("").setTypeOfScaleTextView(TypeScale.TypeOfScale.DOWN).
                        setTextView(labelButtonAbort).colorPressed(Color.TRANSPARENT).colorStartFill(colorStartFill).colorEndFill(colorEndFill).animationListener(new MorphingAnimation.Listener()
                {
                    @Override
                    public void onAnimationEnd()
                    {
                        containerButtonAbort.setVisibility(android.view.View.INVISIBLE);
                    }
                });
                buttonAbort.morph(circle);
            }
        });

    }

    /*******************************************************
     * Override here JMSGenericFragment/JMSActivity methods
     *******************************************************/
    @Override
    protected boolean onSupportNavigateUp()
    {
        hideSwipeStackLayoutView();
        return false;
    }

    @Override
    public TrackerAction getResumeTrackerAction()
    {
        return getSettings().isShowingLiteVersion() ? null : TrackerAction.DIGITAL_TICKETING_PAGE_OPENED;
    }

    @Override
    public TrackerAction getPauseTrackerAction()
    {
        return getSettings().isShowingLiteVersion() ? null : TrackerAction.DIGITAL_TICKETING_PAGE_CLOSED;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        disposables.clear();
        viewModel.onDestroy();
    }

    /*******************************************************
     * Callbacks for DigitalTicketingViewModelListener
     *******************************************************/
    @Override
    public void onTransactionStatusChanged(final DigitalTicketingViewModel.Status oldStatus, final DigitalTicketingViewModel.Status newStatus,
            final DigitalTicketingButton.Action action, final OnInfoUpdatedListener completionListener)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                final FragmentActivity activity = getActivity();
                if (activity == null)
                {
                    return;
                }
                if (newStatus == DigitalTicketingViewModel.Status.PROCESSING)
                {
                    // A LandingLiteActivity handles locking itself; any other host is cast to
                    // JMSActivity, so it must be one.
                    if (activity instanceof LandingLiteActivity)
                    {
                        ((LandingLiteActivity) activity).lockOnDigitalTicketing();
                    }
                    else
                    {
                        ((JMSActivity) activity).hideToolBar();
                        if (activity instanceof JMSMenuActivity)
                        {
                            ((JMSMenuActivity) activity).hideLeftDrawer();
                        }
                    }
                }
                else if (oldStatus == DigitalTicketingViewModel.Status.SUCCESS || oldStatus == DigitalTicketingViewModel.Status.ERROR || oldStatus == DigitalTicketingViewModel.Status.CANCELED
                        || oldStatus == DigitalTicketingViewModel.Status.SOFT_ERROR)
                {
                    if (activity instanceof LandingLiteActivity)
                    {
                        ((LandingLiteActivity) activity).unlockFromDigitalTicketing();
                    }
                    else
                    {
                        ((JMSActivity) activity).showToolBar();
                        if (activity instanceof JMSMenuActivity)
                        {
                            ((JMSMenuActivity) activity).showLeftDrawer();
                        }
                    }
                }
                // After a successful transaction the stats card is told its data changed, because
                // the counts it shows may now differ.
                if (newStatus == DigitalTicketingViewModel.Status.SUCCESS)
                {
                    statsCard.notifyDataChanged();
                }
                cardsCarousel(newStatus);
                if (passButton != null)
                {
                    passButton.onTransactionStatusChanged(oldStatus, newStatus, action, viewModel.getTransactionType(), viewModel.getDeviceType());
                }

                if (statusCard != null)
                {
                    // Only the first child of the status card is faded, so the card keeps its
                    // frame while its content changes.
                    updateInfo(completionListener, statusCard.getChildAt(0));
                }
                // Only the lite landing shows the parking name, taken from the view model after
                // the status change.
                if(activity instanceof LandingLiteActivity)
                {
                    ((LandingLiteActivity) activity).setParkingName(viewModel.getParkingName());
                }
            }
        });
    }

    /**
     * Shows the stats card for FAR_AWAY when analytics is enabled and the status card in every
     * other case, including FAR_AWAY without analytics. Each branch returns early when its target
     * card is already VISIBLE, so repeated statuses do not restart the fades. A card becomes
     * VISIBLE when its fade-in starts and INVISIBLE when its fade-out ends.
     */
    private void cardsCarousel(DigitalTicketingViewModel.Status newStatus)
    {
        // Before onCreateView the cards do not exist, so calls at that point are ignored.
        if (statsCard == null || statusCard == null)
        {
            return;
        }
        if (newStatus == DigitalTicketingViewModel.Status.FAR_AWAY && AvailableFeaturesChecker.INSTANCE.isAnalyticsEnabled())
        {
            // An already visible stats card means this state is already on screen; both fades are
            // skipped.
            if (statsCard.getVisibility() == View.VISIBLE)
            {
                return;
            }
            Timber.d("cardsCarousel: start carousel");
            statsCard.animate().alpha(1f).setListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    // Visibility is switched at the start so the fade from alpha 0 can actually be
                    // seen.
                    statsCard.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            }).setDuration(CARDS_FADE_DURATION).start();
            statusCard.animate().alpha(0f).setListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Hidden only after the fade, which lets the visibility check in the other
                    // branch see this card as gone the next time.
                    statusCard.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            }).setDuration(CARDS_FADE_DURATION).start();
        }
        else
        {
            Timber.d("cardsCarousel: stop carousel");
            // An already visible status card means nothing has to change, so the fades are
            // skipped.
            if (statusCard.getVisibility() == View.VISIBLE)
            {
                return;
            }
            statsCard.animate().alpha(0f).setListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Hiding at the end of the fade lets the next far-away call pass its
                    // visibility check and fade this card back in.
                    statsCard.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            }).setDuration(CARDS_FADE_DURATION).start();
            statusCard.animate().alpha(1f).setListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    // Made visible as soon as the fade-in starts, so the card is never faded while
                    // still INVISIBLE.
                    statusCard.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            }).setDuration(CARDS_FADE_DURATION).start();
        }
    }

    /**
     * Opens the detail screen for the pass type: transient cards by id and seasonals by their Jw
     * seasonal id. Any other pass type is ignored.
     */
    @Override
    public void onShowPass(JPPass jpPass)
    {
        if (jpPass instanceof TransientCard)
        {
            TicketDetailActivity.start(getActivity(), ((TransientCard) jpPass).getId(), false, DigitalTicketingActivity.class, TicketDetailActivity.class);
        }
        else if (jpPass instanceof Seasonal)
        {
            SeasonalDetailActivity.start(getActivity(), ((Seasonal) jpPass).getJwSeasonalId(), false, DigitalTicketingActivity.class, SeasonalDetailActivity.class);
        }
    }

    /**
     * Hides the voucher button and removes its click listener, so its earlier voucher list can no
     * longer open the overlay.
     */
    @Override
    public void hideVoucherFabButton()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                selectVoucherFab.setVisibility(android.view.View.GONE);
                selectVoucherFab.setOnClickListener(null);
            }
        });
    }

    /**
     * Offers abort by expanding the button over 250 ms.
     */
    @Override
    public void proposeAbortButton()
    {
        morphToSquare(250);
    }

    /**
     * Withdraws the abort offer by collapsing the button over 250 ms.
     */
    @Override
    public void hideAbortButton()
    {
        morphToCircle(250);
    }

    /**
     * Starts manual payment for a transient card. Without a Jw ticket id the failure is reported
     * to the view model at once; with a detached activity nothing happens. When voucher
     * application is enabled, voucher selection is opened for a result; otherwise the pay request
     * runs on the io scheduler, with its result delivered on the main thread.
     */
    @Override
    public void openManualPayment(final TransientCard transientCard)
    {
        if(transientCard.getJwTicketId() == null)
        {
            viewModel.onMobilePaymentFailed(transientCard);
            return;
        }
        final JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null)
        {
            return;
        }
        // Stored before either screen opens, so the payment callbacks can hand this card back to
        // the view model.
        transientCardToPay = transientCard;
        if(AvailableFeaturesChecker.INSTANCE.isVoucherApplicationEnabled())
        {
            VouchersSelectionActivity.Companion.startForResult(this, transientCard.getJwTicketId(), false, true);
        }
        else
        {
            activity.showProgressDialog();
            Tracker.track(TrackerAction.DIGITAL_TICKETING_ON_PAYMENT_REQUESTED);

            // Added to the shared disposables so that onDestroy disposes the request if it has not
            // finished yet.
            disposables.add(JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(transientCard.getJwTicketId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PaymentUrlResponse>()
                    {
                        @Override
                        public void accept(PaymentUrlResponse paymentUrlResponse) throws Exception
                        {
                            activity.hideProgressDialog();
                            // The pay response item is opened in the mobile payment screen as a
                            // transient card; its result comes back through onActivityResult.
                            MobilePaymentActivity.startForResult(DigitalTicketingFragment.this, new OpenWith(OpenWith.Type.TRANSIENT_CARD, paymentUrlResponse.item), DigitalTicketingActivity.class);
                        }
                    }, new Consumer<Throwable>()
                    {
                        @Override
                        public void accept(Throwable throwable) throws Exception
                        {
                            // On a request error the progress dialog is closed, a generic alert is
                            // shown and the view model is told that this card's payment failed.
                            Tracker.track(TrackerAction.DIGITAL_TICKETING_ON_PAYMENT_FAILED_EXIT);
                            activity.hideProgressDialog();
                            activity.showOkAlertDialog(
                                    JWLocalizer.get(R.string.mobilePayment_error_generic, getActivity()),
                                    JWLocalizer.get(R.string.generic_error, getActivity()));
                            viewModel.onMobilePaymentFailed(transientCard);
                        }
                    }));
        }
    }

    /**
     * The item id, type and origin are ignored; the stored card is what is passed to the view
     * model.
     */
    @Override
    public void onMobilePaymentCompleted(String itemId, OpenWith.Type type, int origin)
    {
        Tracker.track(TrackerAction.DIGITAL_TICKETING_ON_SUCCESSFULLY_PAYMENT);
        viewModel.onMobilePaymentCompleted(transientCardToPay);
    }

    /**
     * On failure the abort button collapses over 250 ms before the stored card is reported to the
     * view model as unpaid.
     */
    @Override
    public void onMobilePaymentFailed(String itemId, OpenWith.Type type, MobilePaymentFragment.ResultOperationWebView resultOperationWebView, int origin)
    {
        Tracker.track(TrackerAction.DIGITAL_TICKETING_ON_PAYMENT_FAILED_EXIT);
        morphToCircle(250);
        viewModel.onMobilePaymentFailed(transientCardToPay);
    }

    /**
     * Shows or hides the host activity's progress dialog on the UI thread; a detached fragment
     * ignores the call.
     */
    @Override
    public void showLoader(boolean show)
    {
        final JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null)
        {
            return;
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (show)
                {
                    activity.showProgressDialog();
                }
                else
                {
                    activity.hideProgressDialog();
                }
            }
        });
    }

    /**
     * MobilePaymentActivity.onActivityResult gets the result first, with this fragment as
     * listener. When it returns true the result is consumed here and not passed on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this))
        {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes a card's content with a fade and calls the listener when the new content should be
     * applied. A view that is not fully opaque is animated to alpha 1, and the listener fires when
     * that ends. An opaque view blinks: 500 ms from 1 to 0, then reversed once, 1000 ms in total.
     * The listener fires at the repeat, 500 ms in, while the view is fully transparent.
     */
    public void updateInfo(final OnInfoUpdatedListener listener, final android.view.View view)
    {
        // AlphaAnimation does not change the view's alpha property, so after a blink the view
        // still reports 1 and the next call blinks again.
        boolean newCardInfoAvailable = view.getAlpha() != 1f;

        if (newCardInfoAvailable)
        {
            view.animate().alpha(1f).setListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    if (listener != null)
                    {
                        listener.onInfoUpdated();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            }).start();
        }
        else
        {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            // Together with the single reverse repeat, fillAfter leaves the view at its reversed
            // end state, fully opaque.
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimation.setDuration(500);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(1);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                }

                // The repeat callback marks the point where the view has just become fully
                // transparent, so the content swap happens unseen.
                @Override
                public void onAnimationRepeat(Animation animation)
                {
                    if (listener != null)
                    {
                        listener.onInfoUpdated();
                    }
                }
            });
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * Shows the pass choice overlay for a peripheral; an empty list shows nothing. Choosing a card
     * closes the overlay and runs the operation matching the peripheral's device type. The bottom
     * button asks for a new ticket instead and is shown only for entry devices when the view model
     * allows a new ticket.
     */
    @Override
    public void proposePassSelection(final List<JPPass> passList, final JPPeripheral peripheral)
    {
        if (passList.isEmpty())
        {
            return;
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                swipeStack.setOnCardSelectedListener(new SwipeStack.OnCardSelectionListener()
                {
                    @Override
                    public void onCardSelect(Object item)
                    {
                        hideSwipeStackLayoutView();
                        // EXIT and PAYMENT_STATION_AND_EXIT share the exit path. Device types not
                        // listed here close the overlay without starting any operation.
                        switch (peripheral.getDeviceType())
                        {
                            case ENTRY:
                                viewModel.executeEntry((JPPass) item);
                                break;
                            case PASS_BY_STATION:
                                viewModel.executePassBy((JPPass) item);
                                break;
                            case PAYMENT_STATION:
                                viewModel.executePayment((JPPass) item);
                                break;
                            case EXIT:
                            case PAYMENT_STATION_AND_EXIT:
                                viewModel.executeExit((JPPass) item);
                                break;
                        }
                    }
                });
                swipeStackButton.setText(JWLocalizer.get(R.string.digitalTicketing_requestNewTicket, getActivity()));
                swipeStackButton.setOnClickListener(new android.view.View.OnClickListener()
                {
                    @Override
                    public void onClick(android.view.View view)
                    {
                        hideSwipeStackLayoutView();
                        // A null pass asks the view model to enter with a new ticket instead of an
                        // existing pass.
                        viewModel.executeEntry(null);
                    }
                });
                swipeStackButton.setVisibility(peripheral.getDeviceType() == JWBleDevice.DeviceType.ENTRY && viewModel.canTakeNewTicket() ? android.view.View.VISIBLE : android.view.View.GONE);

                // A new engine blurs the source view into the destination view once, since
                // Repeat.NO is given, and replaces any earlier engine.
                blurEngine = new BlurEngine(getActivity().getApplicationContext());
                blurEngine.blur(blurredView, blurDestinationView, BlurEngine.Algorithm.FAST);
                blurEngine.start(BlurEngine.Repeat.NO);
                final FragmentActivity currentActivity = getActivity();
                if (currentActivity instanceof JMSActivity)
                {
                    ((JMSActivity) currentActivity).showToolBar();
                }
                // The transparent action bar shows the selection title, and its up button closes
                // the overlay.
                setTransparentActionBar(JWLocalizer.get(R.string.digitalTicketing_selectPass, getActivity()),  new NavigationButtonListener()
                {
                    @Override
                    public boolean onSupportNavigateUp()
                    {
                        hideSwipeStackLayoutView();
                        return false;
                    }
                });
                swipeStack.setAdapter(new PassesSwipeStackAdapter(getActivity(), passList, peripheral));


                // The header shows the number of passes, passing passList.size() to the localized
                // template.
                swipeStackLayout.setVisibility(android.view.View.VISIBLE);
                ((TextView) swipeStackLayout.findViewById(R.id.text_view_header)).setText(JWLocalizer.get(R.string.tickets_all_header, getActivity(), passList.size()));

            }
        });
    }

    /**
     * Voucher lists only make the floating button appear; an empty list leaves it unchanged. The
     * overlay with the vouchers opens when that button is tapped, and its bottom button just
     * closes the overlay again.
     */
    @Override
    public void proposeVoucherSelection(final List<Voucher> voucherList)
    {
        if (voucherList.isEmpty())
        {
            return;
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                selectVoucherFab.setVisibility(android.view.View.VISIBLE);
                selectVoucherFab.setOnClickListener(new android.view.View.OnClickListener()
                {
                    @Override
                    public void onClick(android.view.View v)
                    {
                        // The bottom button is reused from pass selection, so its text, action and
                        // visibility are all set again here.
                        swipeStackButton.setText(JWLocalizer.get(R.string.digitalTicketing_selectVoucher_button, getActivity()));
                        swipeStackButton.setOnClickListener(new android.view.View.OnClickListener()
                        {
                            @Override
                            public void onClick(android.view.View view)
                            {
                                hideSwipeStackLayoutView();
                            }
                        });
                        swipeStackButton.setVisibility(android.view.View.VISIBLE);

                        // As with passes, each opening creates and starts a new single-run blur
                        // engine.
                        blurEngine = new BlurEngine(getActivity().getApplicationContext());
                        blurEngine.blur(blurredView, blurDestinationView, BlurEngine.Algorithm.FAST);
                        blurEngine.start(BlurEngine.Repeat.NO);
                        final FragmentActivity currentActivity = getActivity();
                        if (currentActivity instanceof JMSActivity)
                        {
                            ((JMSActivity) currentActivity).showToolBar();
                        }
                        setTransparentActionBar(JWLocalizer.get(R.string.digitalTicketing_selectVoucher_title, getActivity()),  new NavigationButtonListener()
                        {
                            @Override
                            public boolean onSupportNavigateUp()
                            {
                                hideSwipeStackLayoutView();
                                return false;
                            }
                        });
                        swipeStack.setAdapter(new VoucherSwipeStackAdapter(getActivity(), voucherList));


                        // The voucher overlay hides the header, which only pass selection fills
                        // in.
                        swipeStackLayout.setVisibility(android.view.View.VISIBLE);
                        ((TextView) swipeStackLayout.findViewById(R.id.text_view_header)).setVisibility(android.view.View.GONE);

                    }
                });
            }
        });
    }

    /**
     * Closes the selection overlay: it clears the title, hides the overlay and stops the blur,
     * then restores the menu icon. Inside DigitalTicketingActivity it also restores the up arrow
     * and the transparent toolbar. It needs an attached JMSActivity host and the views from
     * onCreateView.
     */
    private void hideSwipeStackLayoutView()
    {
        getActivity().setTitle(null);

        swipeStackLayout.setVisibility(android.view.View.GONE);
        if (blurEngine != null)
        {
            blurEngine.stop();
        }
        ((JMSActivity) getActivity()).showCorrectMenuIcon();
        if (getActivity() instanceof DigitalTicketingActivity)
        {
            DigitalTicketingActivity digitalTicketingActivity = (DigitalTicketingActivity) getActivity();
            digitalTicketingActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            digitalTicketingActivity.setToolbarTransparent(true);
        }
    }

    /**
     * Asks whether to resume a card that was disposed by the app. The dialog cannot be cancelled,
     * so the view model always gets an answer: the card on OK, or null on Cancel.
     */
    @Override
    public void askToResumeDisposedByApp(final TransientCard transientCard)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle(JWLocalizer.get(R.string.generic_warning, getActivity()));
                builder.setMessage(JWLocalizer.get(R.string.ticket_resume, getActivity()));
                builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, getActivity()), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        viewModel.resumeDisposedByApp(transientCard);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, getActivity()), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        viewModel.resumeDisposedByApp(null);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Puts the view model into showcase mode before the tutorial steps run.
     */
    @Override
    public void loadShowcase()
    {
        viewModel.showcaseStart();
    }

    public void stopShowcase()
    {
        viewModel.showcaseStop();
    }

    /**
     * Opens the home activity chosen by JMSMenuActivity and finishes the current one, so back does
     * not return here.
     */
    public void startHome()
    {
        Intent intent = new Intent(getActivity(), JMSMenuActivity.getHomeActivity());
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Always begins the tutorial at its first step; each step opens the next one from its next
     * handler.
     */
    @Override
    public void startShowcase()
    {
        startShowcase1();
    }


    /**
     * First step: puts the view model into the far-away demo state, makes the root view not
     * clickable, and circles the pass button. For a measured width of 1080 the circle radius is
     * (1080 - 3) / 3 = 359 and the gradient radius is 540. Next opens step two. Skip leaves for
     * home, through the tutorial activity when one hosts the screen outside the lite version.
     */
    private void startShowcase1()
    {
        viewModel.showcaseFarAway();
        {
            android.view.View rootView = getView();
            if(rootView!=null)
            {
                rootView.getRootView().setClickable(false);
            }
        }
        CircularShowcaseDrawer circularShowcaseDrawer = new CircularShowcaseDrawer((getView().getMeasuredWidth() - 3) / 3);
        circularShowcaseDrawer.setGradientRadius(getView().getMeasuredWidth() / 2);
        showCaseStep(R.layout.how_to_digital_ticketing, R.string.howTo_step1_message, passButton, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startShowcase2();
            }
        })
                .showcaseDrawer(circularShowcaseDrawer)
                .arrow(TutorialArrowView.Arrow.Up).onSkipClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                stopShowcase();
                if (!getSettings().isShowingLiteVersion() && getActivity() instanceof TutorialActivity)
                {
                    ((TutorialActivity) getActivity()).startHome();
                }
                else
                {
                    startHome();
                }
            }
        }).listener(new JMSTutorial.Listener()
        {
            @Override
            public void onPrepareContentView(View tutorialView)
            {
                android.view.View view_how_to_baloon = tutorialView.findViewById(R.id.view_how_to_baloon);
                // The balloon starts just below the pass button. In the lite version it moves down
                // a further two margin_double values, for example 32 more pixels if margin_double
                // is 16.
                int topMargin = passButton.getMeasuredHeight();

                if (getSettings().isShowingLiteVersion())
                {
                    topMargin += getResources().getDimensionPixelSize(R.dimen.margin_double) * 2;
                }

                ((RelativeLayout.LayoutParams) view_how_to_baloon.getLayoutParams()).topMargin = topMargin;
                // position the buttons at top of baloon, no matter how the baloon is positioned

                ((RelativeLayout.LayoutParams) tutorialView.findViewById(R.id.view_how_to_buttons).getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                android.view.View buttons_layout = tutorialView.findViewById(R.id.view_how_to_buttons);
                ((RelativeLayout.LayoutParams) buttons_layout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                buttons_layout.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.margin_double), 0, 0);
            }
        }).skippable(true)
                .build((JMSActivity) getActivity()).show();
    }


    /**
     * Second step: puts the view model into the inbound-at-gate demo state and uses the same
     * circle around the pass button, with the same balloon and skip handling as the first step.
     * Next opens step three.
     */
    private void startShowcase2()
    {
        viewModel.showcaseInboundAtGate();
        CircularShowcaseDrawer circularShowcaseDrawer = new CircularShowcaseDrawer((getView().getMeasuredWidth() - 3) / 3);
        circularShowcaseDrawer.setGradientRadius(getView().getMeasuredWidth() / 2);
        showCaseStep(R.layout.how_to_digital_ticketing, R.string.howTo_step2_message, passButton, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startShowcase3();
            }
        })
                .showcaseDrawer(circularShowcaseDrawer)
                .arrow(TutorialArrowView.Arrow.Up).onSkipClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                stopShowcase();
                if (!getSettings().isShowingLiteVersion() && getActivity() instanceof TutorialActivity)
                {
                    ((TutorialActivity) getActivity()).startHome();
                }
                else
                {
                    startHome();
                }
            }
        }).listener(new JMSTutorial.Listener()
        {
            @Override
            public void onPrepareContentView(View tutorialView)
            {
                android.view.View view_how_to_baloon = tutorialView.findViewById(R.id.view_how_to_baloon);
                int topMargin = passButton.getMeasuredHeight();

                if (getSettings().isShowingLiteVersion())
                {
                    topMargin += getResources().getDimensionPixelSize(R.dimen.margin_double) * 2;
                }

                ((RelativeLayout.LayoutParams) view_how_to_baloon.getLayoutParams()).topMargin = topMargin;
                // position the buttons at top of baloon, no matter how the baloon is positioned

                ((RelativeLayout.LayoutParams) tutorialView.findViewById(R.id.view_how_to_buttons).getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                android.view.View buttons_layout = tutorialView.findViewById(R.id.view_how_to_buttons);
                ((RelativeLayout.LayoutParams) buttons_layout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                buttons_layout.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.margin_double), 0, 0);
            }
        }).skippable(true)
                .build((JMSActivity) getActivity()).show();
    }

    /**
     * Third step: highlights the status card with a rounded rectangle whose gradient covers the
     * full width and the height of the cards area. Next ends the showcase and moves to the passes
     * showcase of the lite landing or tutorial activity, or finishes with RESULT_OK. Skip does
     * nothing further in the lite version.
     */
    private void startShowcase3()
    {
        RectangularShowcaseDrawer rectangularShowcaseDrawer =
                new RectangularShowcaseDrawer(statusCard.getWidth(), statusCard.getHeight(),
                        getResources().getDimensionPixelOffset(R.dimen.digital_ticketing_card_corner_radius));
        rectangularShowcaseDrawer.setGradientWidth(getView().getMeasuredWidth());
        rectangularShowcaseDrawer.setGradientHeight(layoutCards.getMeasuredHeight());

        showCaseStep(R.layout.how_to_digital_ticketing, R.string.howTo_step3_message, statusCard, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewModel.showcaseStop();
                final FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof LandingLiteActivity)
                {
                    ((LandingLiteActivity) activity).startPassesShowcase();
                }
                else if (activity != null && activity instanceof TutorialActivity)
                {
                    stopShowcase();
                    // In the lite version a tutorial host only stops the showcase and does not
                    // move on to the passes showcase.
                    if (!getSettings().isShowingLiteVersion())
                    {
                        ((TutorialActivity) getActivity()).startPassesShowcase();
                    }
                }
                else
                {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        })
                .showcaseDrawer(rectangularShowcaseDrawer)
                .arrow(TutorialArrowView.Arrow.Down).onSkipClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                stopShowcase();
                // Skipping in the lite version only stops the showcase; otherwise the tutorial
                // goes home, or another host finishes with RESULT_OK.
                if (!getSettings().isShowingLiteVersion())
                {
                    if (getActivity() != null && getActivity() instanceof TutorialActivity)
                    {
                        ((TutorialActivity) getActivity()).startHome();
                    }
                    else
                    {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        }).listener(new JMSTutorial.Listener()
        {
            @Override
            public void onPrepareContentView(View tutorialView)
            {
                RelativeLayout.LayoutParams view_how_to_baloon = (RelativeLayout.LayoutParams) tutorialView.findViewById(R.id.view_how_to_baloon).getLayoutParams();
                view_how_to_baloon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The balloon is anchored to the bottom and lifted above the cards. For example, a
                // cards area 600 pixels high and a margin_double of 32 give a bottom margin of
                // 632.
                view_how_to_baloon.bottomMargin = layoutCards.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.margin_double);

                // position the buttons at top of baloon, no matter how the baloon is positioned
                android.view.View buttons_layout = tutorialView.findViewById(R.id.view_how_to_buttons);
                ((RelativeLayout.LayoutParams) buttons_layout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                buttons_layout.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.margin_double), 0, 0);
            }
        }).build((JMSActivity) getActivity()).show();
    }

    /**
     * Supplies no title for the screen, matching hideSwipeStackLayoutView, which clears the
     * activity title.
     */
    @Override
    public String getTitle()
    {
        return null;
    }
}
