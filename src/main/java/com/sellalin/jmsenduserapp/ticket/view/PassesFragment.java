/*
 * Shows the user's passes in a tabbed pager and drives the actions around them: paying a ticket,
 * scanning or importing a pass, a three-step guided tutorial and a Bluetooth-driven "park now"
 * shortcut. TicketsPagerAdapter supplies the pages, and a card's pay button is routed into pay().
 * That method may first associate a transient card or open voucher selection; otherwise it fetches
 * a payment URL and starts MobilePaymentActivity. The payment result comes back through
 * onActivityResult, which hands it to MobilePaymentActivity.onActivityResult with this fragment as
 * listener; the completion path then refreshes the local database and the adapter. BLE callbacks,
 * registered only between onResume and onPause, keep isPeripheralDetect up to date, and the
 * park-now action reads it. A broadcast receiver registered in onActivityCreated and unregistered
 * in onDestroy lets other code force a reload of active passes.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.bluepass.BPUtils;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayout;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.databinding.PassesFragmentBinding;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.Status;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.scanner.view.ScanPassActvity;
import com.sellalin.jmsenduserapp.seasonal.view.PaymentOptionsActivity;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;
import com.sellalin.jmsenduserapp.ticket.adapter.TicketsPagerAdapter;
import com.sellalin.jmsenduserapp.ticket.listener.JPPassCardClickListenerImpl;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.JMSTutorial;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.sellalin.jmsenduserapp.voucher.view.VouchersSelectionActivity;
import com.github.amlcurran.showcaseview.FillShowcaseDrawer;
import com.github.amlcurran.showcaseview.RectangularShowcaseDrawer;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalResponse;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse;
import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PassesFragment extends JMSGenericFragment implements SeasonalDetailPaymentViewModel.Listener, MobilePaymentActivity.OnMobilePaymentEventListener, JWSdkBle.BluetoothConnectionStatusChangedListener, JWSdkBle.NearDeviceDetectionListener {
    /**
     * Broadcast action that makes this fragment force-fetch active passes; the receiver below is
     * registered for exactly this action.
     */
    public static final String ACTION_FORCE_FETCH_ACTIVE_PASSES = "ACTION_FORCE_FETCH_ACTIVE_PASSES";
    /**
     * Boolean extra put on the host activity's own launch intent, which is then returned as the
     * result in closeFragment.
     */
    public static final String OPEN_BOOKING_POPUP = "openBookingPopup";
    private SlidingTabLayout slidingTabLayout;
    ViewPager viewPager;
    private TicketsPagerAdapter ticketsPagerAdapter;
    private PassesFragmentBinding binding;
    private TicketCardViewModel ticketViewModel;
    /**
     * True while the BLE SDK reports a nearby device. Set by onNear and cleared by onFarAway or by
     * Bluetooth turning off. When true, the park-now action skips its choice dialog.
     */
    private boolean isPeripheralDetect = false;
    /**
     * Registered on the host activity rather than the fragment. It can fire at any time between
     * onActivityCreated and onDestroy, and it relies only on ticketsPagerAdapter, which
     * onCreateView creates earlier.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the action even though the filter admits only this one, so any other
            // intent delivered here is ignored.
            if (ACTION_FORCE_FETCH_ACTIVE_PASSES.equals(intent.getAction())) {
                ticketsPagerAdapter.forceFetchActivePasses();
            }
        }
    };

    /**
     * Toolbar title, localized through JWLocalizer against the current activity.
     */
    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.tickets_title, getActivity());
    }

    /**
     * Tracking events the base fragment reports when this screen resumes and pauses.
     */
    @Override
    public TrackerAction getResumeTrackerAction() {
        return TrackerAction.PASSES_PAGE_OPENED;
    }

    @Override
    public TrackerAction getPauseTrackerAction() {
        return TrackerAction.PASSES_PAGE_CLOSED;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(ACTION_FORCE_FETCH_ACTIVE_PASSES);
        // Paired with unregisterReceiver in onDestroy; both use the activity, so the registration
        // lasts as long as this fragment instance.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Casts the host to PassesActivity to set up its toolbar, so this fragment can only be hosted
     * by that activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((PassesActivity) getActivity()).setupToolbar(PassesFragment.class);
        binding = PassesFragmentBinding.inflate(inflater, container, false);
        // On platforms before Lollipop the separate shadow view in the layout is made visible
        // under the toolbar.
        if (JMSUtils.isBeforeLollipop()) {
            binding.toolbarShadow.setVisibility(View.VISIBLE);
        }
        viewPager = binding.viewPager;
        // The adapter gets the activity, a card click listener whose pay button is redirected to
        // this fragment's pay(), and this fragment itself as a callback target.
        ticketsPagerAdapter = new TicketsPagerAdapter((JMSActivity) getActivity(), new JPPassCardClickListenerImpl(getActivity()) {
            @Override
            public void onPayButtonClicked(PassCardViewModel ticket) {
                pay(ticket);
            }
        }, this);
        viewPager.setAdapter(ticketsPagerAdapter);
        // The adapter also listens to page changes so it can react when the user swipes between
        // tabs.
        viewPager.addOnPageChangeListener(ticketsPagerAdapter);
        slidingTabLayout = binding.tabs;
        slidingTabLayout.setDistributeEvenly(true);
        // Every tab uses the same primary white-label color for its indicator; the position
        // argument is ignored.
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return WLColors.Type.primary.get();
            }

        });
        // Connects the tab strip to the pager after the adapter is set, so the tabs are built from
        // the adapter's pages.
        slidingTabLayout.setViewPager(viewPager);
        PassesActionsMenuViewModel actionsMenuViewModel = new PassesActionsMenuViewModel();
        binding.setActionsViewModel(actionsMenuViewModel);

        // Handles the actions menu: park now, closing the screen, LPR import and scanning.
        binding.getActionsViewModel().setListener(new PassesActionsMenuViewModel.Listener() {
            @Override
            public void openParkNowDialog() {
                // With a nearby BLE device detected, park now goes straight to digital ticketing
                // with no choice dialog.
                if (isPeripheralDetect) {
                    Intent intent = new Intent(getActivity(), DigitalTicketingActivity.class);
                    startActivity(intent);
                    return;
                }

                // When neither scanning nor LPR import is enabled, there is nothing to choose, so
                // it also opens digital ticketing directly.
                if (!AvailableFeaturesChecker.INSTANCE.isScanTransientEnabled() && !AvailableFeaturesChecker.INSTANCE.isLPRImportEnabled()) {
                    Intent intent = new Intent(getActivity(), DigitalTicketingActivity.class);
                    startActivity(intent);
                    return;
                }
                // At least one of the two features is enabled from here on, so the dialog always
                // offers one or two actions plus cancel.
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage(JWLocalizer.get(R.string.parkings_popupChoiceImport_description, getActivity()));

                // Both features enabled: scan is the positive button, LPR import the negative one
                // and cancel the neutral one.
                if (AvailableFeaturesChecker.INSTANCE.isLPRImportEnabled() && AvailableFeaturesChecker.INSTANCE.isScanTransientEnabled()) {
                    alert.setPositiveButton(JWLocalizer.get(R.string.passes_menu_scanPass, getActivity()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Tracker.track(TrackerAction.SCAN_PASS);
                            // The boolean passed to ScanPassActvity.start is false on the scan
                            // path and true on the LPR-import path, matching the tracked action.
                            ScanPassActvity.start(getActivity(), false, PassesActivity.class);
                        }
                    });
                    alert.setNegativeButton(JWLocalizer.get(R.string.passes_menu_lpr_import, getActivity()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Tracker.track(TrackerAction.IMPORT_LPR);
                            ScanPassActvity.start(getActivity(), true, PassesActivity.class);
                        }
                    });
                    alert.setNeutralButton(JWLocalizer.get(R.string.generic_cancel, getActivity()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Exactly one feature is enabled here, so only its button is added next to
                    // cancel.
                    if (AvailableFeaturesChecker.INSTANCE.isScanTransientEnabled()) {
                        alert.setPositiveButton(JWLocalizer.get(R.string.passes_menu_scanPass, getActivity()), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Tracker.track(TrackerAction.SCAN_PASS);
                                ScanPassActvity.start(getActivity(), false, PassesActivity.class);
                            }
                        });
                    } else {
                        alert.setNegativeButton(JWLocalizer.get(R.string.passes_menu_lpr_import, getActivity()), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Tracker.track(TrackerAction.IMPORT_LPR);
                                ScanPassActvity.start(getActivity(), true, PassesActivity.class);
                            }
                        });
                    }
                    alert.setNeutralButton(JWLocalizer.get(R.string.generic_cancel, getActivity()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                alert.create().show();
            }

            // Intentionally empty; this screen has no menu state to close.
            @Override
            public void closeMenu() {

            }

            @Override
            public void closeFragment(boolean openBookingPopup) {
                // Returns RESULT_OK with the activity's original intent, extended with
                // OPEN_BOOKING_POPUP, so the caller can tell whether to open the booking popup.
                getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra(OPEN_BOOKING_POPUP, openBookingPopup));
                getActivity().finish();
            }

            // Starts LPR import directly, without the login check that onScan performs.
            @Override
            public void onImportLpr() {
                ScanPassActvity.start(getActivity(), true, PassesActivity.class);
            }

            @Override
            public void onScan() {
                JMSActivity activity = (JMSActivity) getActivity();
                // Scanning requires a logged-in user; without one a login prompt is shown and
                // nothing starts.
                if (activity.getSettings().getUser() == null) {
                    activity.showGoToLoginDialog(activity, R.string.generic_dialog_notLoggedIn, null);
                    return;
                }

                // Uses a plain intent, not ScanPassActvity.start, so no scan/LPR flag or caller
                // class is passed.
                startActivity(new Intent(getActivity(), ScanPassActvity.class));
            }
        });
        // A second page listener with only empty callbacks; page changes have no effect here
        // beyond the adapter's own listener.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return binding.getRoot();
    }

    /**
     * Shows the given message in an OK dialog titled with the localized success or error string.
     */
    @Override
    public void showAlertSuccessError(boolean isSuccess, String generalMessage) {
        if (isSuccess) {
            ((JMSActivity) getActivity()).showOkAlertDialog(generalMessage, JWLocalizer.get(R.string.generic_success, getActivity()));
        } else {
            ((JMSActivity) getActivity()).showOkAlertDialog(generalMessage, JWLocalizer.get(R.string.generic_error, getActivity()));
        }
    }

    /**
     * Loader callbacks map to the host activity's progress dialog.
     */
    @Override
    public void showLoader() {
        ((JMSActivity) getActivity()).showProgressDialog();
    }

    @Override
    public void hideLoader() {
        ((JMSActivity) getActivity()).hideProgressDialog();
    }

    /**
     * No threshold alert is shown on this screen.
     */
    @Override
    public void showAlertUpdateThreshold() {

    }

    /**
     * Nothing to refresh on this screen after renew settings change.
     */
    @Override
    public void onRenewSettingsUpdated() {
    }

    /**
     * Lets the adapter prepare its pages for the tutorial in addition to the base setup; onResume
     * calls this just before startShowcase.
     */
    @Override
    public void loadShowcase() {
        super.loadShowcase();
        ticketsPagerAdapter.loadShowcase();
    }

    @Override
    public void startShowcase() {
        super.startShowcase();
        showCase1();
    }

    /**
     * First tutorial step, highlighting the tab strip. Next chains to showCase2 and then
     * showCase3. Skip on any step calls stopShowcase and, unless the lite version is showing,
     * finishes the activity with RESULT_CANCELED.
     */
    private void showCase1() {
        // The decor view is made non-focusable and non-clickable while the tutorial overlay is up.
        getActivity().getWindow().getDecorView().setFocusable(false);
        getActivity().getWindow().getDecorView().setClickable(false);

        FillShowcaseDrawer showcaseDrawer = new FillShowcaseDrawer();
        // Soft fill around the highlighted tab strip with a 500-pixel gradient radius.
        showcaseDrawer.setGradientRadius(500f);

        showCaseStep(R.layout.how_to_tabs_with_toolbar, R.string.howTo_step4_message, slidingTabLayout.getTabStripLabel(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCase2();
            }
        }).showcaseDrawer(showcaseDrawer).onSkipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopShowcase();
                if (!getSettings().isShowingLiteVersion()) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            }
        }).arrow(TutorialArrowView.Arrow.Up).arrowMarginLeft(slidingTabLayout.getTabStripLabel().getPaddingLeft() * 4).listener(new JMSTutorial.Listener() {
            // Hides the header of the second child (index 1) of the active list, so the list must
            // already have at least two laid-out children. The arrow margin above is four times
            // the tab label's left padding; for example, 12 px of padding gives 48 px.
            @Override
            public void onPrepareContentView(View contentView) {
                View view = ticketsPagerAdapter.getActiveRecyclerViewContainer().getRecyclerView().getChildAt(1);
                view.findViewById(R.id.pass_card_header_1).setVisibility(View.GONE);
            }
        }).build((JMSActivity) getActivity()).show();
    }

    /**
     * Second step, highlighting a single pass card: the active list's child at index 1, the same
     * one whose header step one hid.
     */
    private void showCase2() {
        // Makes the list non-clickable so taps during this step don't open the card.
        ticketsPagerAdapter.getActiveRecyclerViewContainer().getRecyclerView().setClickable(false);
        final View finalTicketCardView = ticketsPagerAdapter.getActiveRecyclerViewContainer().getRecyclerView().getChildAt(1);


        // The highlight rectangle matches the card, 2 px shorter, with the card's corner radius.
        // The gradient spans the fragment's width and the card height plus 100; for example, a 300
        // px card gives a 298 px rectangle and a 400 px gradient.
        RectangularShowcaseDrawer drawer = new RectangularShowcaseDrawer(finalTicketCardView.getWidth(),
                finalTicketCardView.getHeight() - 2, getResources().getDimensionPixelOffset(R.dimen.pass_card_corner_radius));
        drawer.setGradientWidth(getView().getMeasuredWidth());
        drawer.setGradientHeight(finalTicketCardView.getHeight() + 100);
        showCaseStep(R.layout.how_to_ticket_card, R.string.howTo_step5_message, finalTicketCardView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCase3();
            }
        }).showcaseDrawer(drawer).arrow(TutorialArrowView.Arrow.Down).onSkipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopShowcase();
                if (!getSettings().isShowingLiteVersion()) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            }
        }).listener(new JMSTutorial.Listener() {
            @Override
            public void onPrepareContentView(View contentView) {
                // Positions the explanation balloon 60 px above the card's Y; for example, a card
                // at Y=400 gives a top margin of 340.
                View view = contentView.findViewById(R.id.view_how_to_baloon);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = (int) (finalTicketCardView.getY() - 60f);

            }
        }).build((JMSActivity) getActivity()).show();
    }

    /**
     * Final step, highlighting the whole active list to explain the pass status icons. Next ends
     * the tutorial: it returns if the activity is gone, otherwise calls stopShowcase and, unless
     * the lite version is showing, finishes with RESULT_OK. The arrow margin is the status layout
     * margin plus half the status icon size; for example, 16 + 24/2 = 28 px, which puts the arrow
     * at the icon column's center.
     */
    private void showCase3() {
        FillShowcaseDrawer showcaseDrawer = new FillShowcaseDrawer();
        showCaseStep(R.layout.how_to_ticket_status, R.string.howTo_step6_message, ticketsPagerAdapter.getActiveRecyclerViewContainer().getRecyclerView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                stopShowcase();
                if (!getSettings().isShowingLiteVersion()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }).showcaseDrawer(showcaseDrawer).arrow(TutorialArrowView.Arrow.Down).onSkipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopShowcase();
                if (!getSettings().isShowingLiteVersion()) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            }
        }).arrowMarginLeft(getActivity().getResources().getDimensionPixelOffset(R.dimen.how_to_status_layout_horizontal_margin) + getActivity().getResources().getDimensionPixelOffset(R.dimen.how_to_icon_status_size) / 2).listener(new JMSTutorial.Listener() {
            @Override
            public void onPrepareContentView(View contentView) {
                // Fills the four status rows (ACTIVE, PAID, CONSUMED, DISPOSED) with their
                // localized text and the same icon drawables the cards use.
                JMSTextView textView = (JMSTextView) contentView.findViewById(R.id.text_view_how_to_message_status_active);
                textView.setText(JWLocalizer.get(R.string.howTo_step6_message_active, getActivity()));

                textView = (JMSTextView) contentView.findViewById(R.id.text_view_how_to_message_status_paid);
                textView.setText(JWLocalizer.get(R.string.howTo_step6_message_paid, getActivity()));

                textView = (JMSTextView) contentView.findViewById(R.id.text_view_how_to_message_status_consumed);
                textView.setText(JWLocalizer.get(R.string.howTo_step6_message_consumed, getActivity()));

                textView = (JMSTextView) contentView.findViewById(R.id.text_view_how_to_message_status_disposed);
                textView.setText(JWLocalizer.get(R.string.howTo_step6_message_disposed, getActivity()));

                ImageView imageView = (ImageView) contentView.findViewById(R.id.image_view_how_to_status_active);
                imageView.setImageDrawable(BPUtils.getStateIconDrawable(getActivity(), Status.ACTIVE));

                imageView = (ImageView) contentView.findViewById(R.id.image_view_how_to_status_paid);
                imageView.setImageDrawable(BPUtils.getStateIconDrawable(getActivity(), Status.PAID));

                imageView = (ImageView) contentView.findViewById(R.id.image_view_how_to_status_consumed);
                imageView.setImageDrawable(BPUtils.getStateIconDrawable(getActivity(), Status.CONSUMED));

                imageView = (ImageView) contentView.findViewById(R.id.image_view_how_to_status_disposed);
                imageView.setImageDrawable(BPUtils.getStateIconDrawable(getActivity(), Status.DISPOSED));
            }
        }).build((JMSActivity) getActivity()).show();
    }

    /**
     * Every exit from the tutorial, finished or skipped, reloads the active passes through the
     * adapter.
     */
    private void stopShowcase() {
        ticketsPagerAdapter.fetchActivePasses();
    }

    /**
     * Releases the adapter and removes the receiver registered in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ticketsPagerAdapter.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Entry point for a card's pay button. Only TicketCardViewModel cards proceed, and a logged-in
     * user is required. A ticket without a server id must first be associated with the user after
     * confirmation. After that it goes either to voucher selection (transient card with vouchers
     * enabled) or straight to fetching the payment URL.
     */
    private void pay(final PassCardViewModel ticket) {
        final JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (!(ticket instanceof TicketCardViewModel))
            return;

        // Kept in a field because the dialog and association callbacks below read it; a later pay
        // call replaces it.
        ticketViewModel = (TicketCardViewModel) ticket;

        if (getSettings().getUser() == null) {
            activity.showGoToLoginDialog(getActivity(), R.string.generic_dialog_notLoggedIn, null);
            return;
        }

        // A null server ticket id means there is nothing to request a payment URL for yet, so the
        // user is asked to associate the card first.
        if (ticketViewModel.getTicket().getJwTicketId() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(JWLocalizer.get(R.string.generic_warning, activity));
            builder.setMessage(JWLocalizer.get(R.string.ticketDetail_associate, activity));
            builder.setPositiveButton(JWLocalizer.get(R.string.generic_yes, activity), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.showProgressDialog();

                    ticketViewModel.associateTransientCardToUserNow(new PassesSynchronizer.OnCreateTransientCardCallback() {
                        @Override
                        public void onCreated(TransientCard response) {
                            activity.hideProgressDialog();
                            // Once association succeeds, the ticket now has an id, and payment
                            // continues with the stored view model.
                            getPaymentUrlAndPay(ticketViewModel);
                        }

                        @Override
                        public void onCreationFailed(Throwable e) {
                            activity.hideProgressDialog();
                            // Association failure reuses the payment-failed callback with empty
                            // arguments, which only hides the progress dialog.
                            onMobilePaymentFailed(null, OpenWith.Type.TRANSIENT_CARD, null, 0);
                        }
                    });

                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(JWLocalizer.get(R.string.generic_no, getActivity()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }

        if (ticketViewModel.isTransientCard() && AvailableFeaturesChecker.INSTANCE.isVoucherApplicationEnabled()) {
            // The two false flags are passed as-is to the voucher screen, which is opened for a
            // result with the ticket's server id.
            VouchersSelectionActivity.Companion.startForResult(activity, ticketViewModel.getTicket().getJwTicketId(), false, false);
        } else
            getPaymentUrlAndPay(ticketViewModel);
    }

    /**
     * Shows the loader, requests the payment URL on the IO scheduler and handles the reply on the
     * main thread. On success it opens MobilePaymentActivity for a transient-card payment. On
     * error it shows a generic payment error.
     */
    private void getPaymentUrlAndPay(final TicketCardViewModel ticket) {
        // Used without a null check; callers reach this only after confirming the activity is
        // present.
        final JMSActivity activity = (JMSActivity) getActivity();
        activity.showProgressDialog();
        JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(ticket.getTicket().getJwTicketId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PaymentUrlResponse>() {
                    @Override
                    public void accept(final PaymentUrlResponse paymentUrlResponse) throws Exception {
                        // Re-reads the activity because the fragment may have detached while the
                        // request ran; if it has, the response is dropped.
                        final JMSActivity activity = (JMSActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.hideProgressDialog();
                        // Starts payment for a result with this fragment as the receiver, so the
                        // outcome arrives in onActivityResult below.
                        MobilePaymentActivity.startForResult(PassesFragment.this, new OpenWith(OpenWith.Type.TRANSIENT_CARD, paymentUrlResponse.item), TicketDetailActivity.class);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        JMSActivity activity = (JMSActivity) getActivity();
                        if (activity != null) {
                            // Shows the error dialog first, then hides the loader.
                            activity.showOkAlertDialog(JWLocalizer.get(R.string.mobilePayment_error_generic, getActivity()), JWLocalizer.get(R.string.generic_error, getActivity()));
                            activity.hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Renew flow callbacks: start shows the loader, proceed hides it and opens mobile payment, and
     * failure shows a generic payment error.
     */
    @Override
    public void onStartRenewing() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((JMSActivity) activity).showProgressDialog();
        }
    }

    @Override
    public void onProceedWithRenew(OpenWith openWith) {
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.hideProgressDialog();
        // The renew payment is started for a result with PassesActivity as the class argument,
        // unlike the ticket payment, which passes TicketDetailActivity.
        MobilePaymentActivity.startForResult(this, openWith, PassesActivity.class);
    }

    @Override
    public void onRenewFiled() {
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.showOkAlertDialog(JWLocalizer.get(R.string.mobilePayment_error_generic, getActivity()), JWLocalizer.get(R.string.generic_error, getActivity()));
        activity.hideProgressDialog();
    }

    /**
     * Handles results from the parking-session editor, then lets MobilePaymentActivity claim
     * payment results before falling back to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ActivityForResultRequestCode.EDIT_PARKING_SESSION.getRequestCode()) {
            // A stop is signalled by the STOP_PARKING_SESSION request code arriving as a result
            // code. Either result also needs a pass_id extra, or nothing is updated.
            if ((resultCode == Activity.RESULT_OK || resultCode == ActivityForResultRequestCode.STOP_PARKING_SESSION.getRequestCode()) &&
                    data != null && data.hasExtra("pass_id")) {
                String ticketId = data.getStringExtra("pass_id");
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK refreshes the ticket with false, and a stop refreshes it with
                    // true.
                    ticketsPagerAdapter.updateInfoSingleTicket(ticketId, false);
                } else if (resultCode == ActivityForResultRequestCode.STOP_PARKING_SESSION.getRequestCode()) {
                    ticketsPagerAdapter.updateInfoSingleTicket(ticketId, true);
                }
            }
        }
        // Edit-session results still reach this check; when the payment helper handles the result,
        // the base handler is skipped.
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, PassesFragment.this)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called after a successful mobile payment. It reloads the paid item from the server, stores
     * it locally, invalidates pass caches and refreshes the pager. TRANSIENT_CARD reloads a
     * transient card; every other type is handled as a seasonal pass.
     */
    @Override
    public void onMobilePaymentCompleted(final String id, OpenWith.Type type, int paymentDue) {
        final JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.showProgressDialog();
        if (type == OpenWith.Type.TRANSIENT_CARD) {
            JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<TransientCardResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(TransientCardResponse transientCardResponse) {
                            // Update local transient
                            try {
                                DBParkingProfileDao parkingProfileDAO = DAOFactoryProxy.INSTANCE.getParkingProfileDAO(getActivity());
                                DBTransientCardDao transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(getActivity());
                                DBParkingDao parkingDAO = DAOFactoryProxy.INSTANCE.getParkingDAO(getActivity());
                                // The response is mapped to a domain TransientCard using the
                                // profile, parking and card DAOs and the current user's id, then
                                // converted to a database row and upserted. This needs a logged-in
                                // user.
                                transientCardDAO.insertOrUpdate(
                                        TransientCardMapperKt.toDBTransientCard(TransientCardMapperKt.toTransientCard(
                                                transientCardResponse.item,
                                                parkingProfileDAO,
                                                parkingDAO,
                                                transientCardDAO,
                                                getSettings().getUser().getUserId())));
                            } catch (DAOException e) {
                            }

                            // A DAO failure is swallowed, yet caches are still invalidated and the
                            // adapter notified, so pages reload from whatever is stored.
                            JMSUtils.invalidatePassesRepositoriesCaches(getActivity());
                            ticketsPagerAdapter.notifyDataSetChanged();

                            JMSActivity activity = (JMSActivity) getActivity();
                            if (activity != null) {
                                activity.hideProgressDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            JMSActivity activity = (JMSActivity) getActivity();
                            if (activity != null) {
                                activity.hideProgressDialog();
                            }
                        }
                    });

        } else {
            // Seasonal path: the same refresh sequence, with the seasonal DAO and mapper.
            JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonal(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<SeasonalResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(SeasonalResponse seasonalResponse) {
                            try {
                                DAOFactoryProxy.INSTANCE.getSeasonalDAO(getActivity())
                                        .insertOrUpdate(SeasonalMapperKt.toDBSeasonal(SeasonalMapperKt.toSeasonal(seasonalResponse.item, getActivity())));
                            } catch (DAOException e) {
                            }

                            JMSUtils.invalidatePassesRepositoriesCaches(getActivity());
                            ticketsPagerAdapter.notifyDataSetChanged();

                            JMSActivity activity = (JMSActivity) getActivity();
                            if (activity != null) {
                                activity.hideProgressDialog();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            JMSActivity activity = (JMSActivity) getActivity();
                            if (activity != null) {
                                activity.hideProgressDialog();
                            }
                        }
                    });
        }
    }


    /**
     * Only hides the loader; the id, type, result and amount due are not used.
     */
    @Override
    public void onMobilePaymentFailed(String id, OpenWith.Type type, MobilePaymentFragment.ResultOperationWebView result, int paymentDue) {
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.hideProgressDialog();
    }

    /**
     * Opens the payment options screen for the seasonal pass's server id.
     */
    @Override
    public void onMultiplePaymentsClicked(Seasonal seasonal) {
        PaymentOptionsActivity.Companion.startForResult(seasonal.getJwSeasonalId(), getActivity(), PassesActivity.class);
    }

    /**
     * Posts to the UI thread before recoloring the park-now icon and text, so the BLE callbacks
     * can call it from whatever thread they run on.
     */
    private void setParkNowColor(final WLColors.Type color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.parkNowIcon.setColorFilter(color.get());
                binding.parkNowText.setTextColor(color.get());
            }
        });
    }

    /**
     * A nearby device highlights park now in the primary color and enables its direct
     * digital-ticketing path.
     */
    @Override
    public void onNear(JWBleDevice jwBleDevice) {
        setParkNowColor(WLColors.Type.primary);
        isPeripheralDetect = true;
    }

    /**
     * Losing the device reverts to the dark color and the choice dialog.
     */
    @Override
    public void onFarAway() {
        setParkNowColor(WLColors.Type.primaryDark);
        isPeripheralDetect = false;
    }

    /**
     * Bluetooth turning off resets the same way as onFarAway. Any other status asks the SDK to
     * report the transaction status again, which can re-trigger onNear.
     */
    @Override
    public void onConnectionStatusChanged(JWSdkBle.ConnectionStatus connectionStatus) {
        if (connectionStatus == JWSdkBle.ConnectionStatus.OFF) {
            setParkNowColor(WLColors.Type.primaryDark);
            isPeripheralDetect = false;
        } else
            JWSdkBle.getInstance().triggerTransactionStatus();
    }

    /**
     * Registers both BLE listeners; the casts select the matching registerListener overload. It
     * then triggers a status report so the park-now color reflects the current proximity right
     * away.
     */
    @Override
    public void onResume() {
        super.onResume();
        JWSdkBle.getInstance().registerListener((JWSdkBle.BluetoothConnectionStatusChangedListener) this);
        JWSdkBle.getInstance().registerListener((JWSdkBle.NearDeviceDetectionListener) this);
        JWSdkBle.getInstance().triggerTransactionStatus();
        JMSActivity activity = (JMSActivity) getActivity();
        activity.hideToolBarShadow();

        // Starts the tutorial when the activity was launched with the how_to extra and no showcase
        // is already running.
        if (activity.getIntent().getBooleanExtra("how_to", false) && !activity.isShowcaseRunning()) {
            loadShowcase();
            startShowcase();
        }
    }

    /**
     * Unregisters both BLE listeners. While paused, isPeripheralDetect keeps its last value until
     * the next callback after resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        JWSdkBle.getInstance().unregisterListener((JWSdkBle.BluetoothConnectionStatusChangedListener) this);
        JWSdkBle.getInstance().unregisterListener((JWSdkBle.NearDeviceDetectionListener) this);
    }
}
