/*
 * Shows one parking ticket (a transient card) and runs the user's actions on it from the detail
 * screen. onCreateView builds the ticket view model from the fragment arguments and routes events
 * from the ticket card and the actions menu to private handlers. It also binds the header,
 * parking-detail, handicap and special-groups view models to the layout, and can start the extend,
 * stop or payment flow that the launching intent asked for. Handlers that change server state show
 * a progress dialog, call a remote service, the passes synchronizer or the view model, and then
 * reload the ticket through updateTicket or refreshTransient. Screens this fragment starts report
 * back through onActivityResult and the mobile-payment callbacks, which reload the ticket and may
 * notify the ExtendParkingSession listener. The viewModel field is the state the handlers share,
 * and onCreateView must set it before onResume or any handler runs.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.bluepass.BPTitlesStorage;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericPopupLogic;
import com.sellalin.jmsenduserapp.databinding.TicketDetailFragmentBinding;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.onstreet.view.ParkingSessionActivity;
import com.sellalin.jmsenduserapp.parking.behavior.BottomSheetBehaviorGoogleMapsLike;
import com.sellalin.jmsenduserapp.parking.behavior.MergedAppBarLayoutBehavior;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.settings.view.AddLicensePlateActivity;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.sellalin.jmsenduserapp.ticket.data.PassesRepositoriesFactory;
import com.sellalin.jmsenduserapp.ticket.listener.ExtendParkingSession;
import com.sellalin.jmsenduserapp.ticket.listener.JpCodeImageGeneratorListener;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.DeleteUpdatePassUtil;
import com.sellalin.jmsenduserapp.utils.GooglePayWallet;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.SlidingPanelUtil;
import com.sellalin.jmsenduserapp.voucher.view.VouchersSelectionActivity;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Detail fragment for a ticket. It fades the code image in when the view model reports it
 * generated, and it is the click-card target the view model is given in onCreateView.
 */
public class TicketsDetailFragment extends JPPassDetailFragment implements JpCodeImageGeneratorListener, PassCardViewModel.ClickCardInterface {

    /**
     * Null until onCreateView builds it from a non-null pass_id argument. Once set, it is kept and
     * reused when the view is created again, so the start-up flags are not read a second time.
     */
    @Nullable
    private TicketDetailViewModel viewModel;
    /**
     * Built in onCreateView before the parking-detail view model, which takes it as an argument.
     * loadFromDB pushes the view model's parking into it.
     */
    private ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel;
    /**
     * Taken from the parking-detail view model and bound to the layout. It is not created here.
     */
    private SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel;
    /**
     * Taken from the parking-detail view model and bound to the layout, like the special-groups
     * view model.
     */
    private HandicapCardViewModel handicapCardViewModel;
    /**
     * Receives the pass id after an edited or stopped parking session returns in onActivityResult.
     * It can remain null, so each use checks it first.
     */
    protected ExtendParkingSession listenerExtend = null;

    /**
     * Faded in by onCodeImageGenerated. Tapping it opens the full-screen code detail.
     */
    protected View imageViewQRCode;

    private MergedAppBarLayoutBehavior mergedAppBarLayoutBehavior;

    private SwipeRefreshLayout swipeContainer;
    /**
     * Pull-to-refresh is allowed only outside the lite version. onCreateView reads this once, and
     * the refresh callbacks check isEnabled before they stop the spinner.
     */
    private boolean swipeContainerShouldBeEnabled() {
        return !Settings.get(getActivity()).isShowingLiteVersion();
    }

    /**
     * Makes the delayed openPayment check start payment at most once per fragment instance,
     * including when the view is created again.
     */
    private boolean isAlreadyOpenPaymentPageFromBundle = false;

    /**
     * Copies pass_id and the five start-up flags from the launching intent into the arguments, and
     * a missing flag becomes false. The listener goes straight into a field instead of the Bundle.
     */
    public static TicketsDetailFragment newInstance(@NonNull Intent intent, ExtendParkingSession listener) {
        Bundle bundle = new Bundle();
        bundle.putString("pass_id", intent.getStringExtra("pass_id"));
        bundle.putBoolean("extend", intent.getBooleanExtra("extend", false));
        bundle.putBoolean("stop", intent.getBooleanExtra("stop", false));
        bundle.putBoolean("extendExpired", intent.getBooleanExtra("extendExpired", false));
        bundle.putBoolean("stopExpired", intent.getBooleanExtra("stopExpired", false));
        bundle.putBoolean("openPayment", intent.getBooleanExtra("openPayment", false));
        TicketsDetailFragment fragment = new TicketsDetailFragment();
        fragment.setArguments(bundle);
        fragment.listenerExtend = listener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fragment the system re-creates has no listener; the host is the one newInstance got.
        if (listenerExtend == null && context instanceof ExtendParkingSession) {
            listenerExtend = (ExtendParkingSession) context;
        }
    }

    /**
     * The view model must reload before the header is given its parking, because the parking is
     * read from the freshly loaded data.
     */
    private void loadFromDB() {
        viewModel.loadFromDB();
        parkingPopulatedHeaderViewModel.setParking(viewModel.getParking());
    }

    /**
     * Fetches the ticket by its remote id on an IO thread and handles the result on the main
     * thread. On success it maps the response, stores it, and hands it to the view model. It then
     * invalidates the pass caches, rebuilds the host's options menu and hides the progress dialog
     * that a caller such as stop or delete may have shown. On error it only hides the dialog.
     */
    private void updateTicket(String jwTicketId) {
        JWServicesFactory.Parking.INSTANCE.getTicketService()
                .getTransientCard(jwTicketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TransientCardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TransientCardResponse transientCardResponse) {
                        // A detached fragment has no activity, and the DAOs, the settings and the
                        // cache calls below all need one, so the response is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            DBParkingProfileDao parkingProfileDao = DAOFactoryProxy.INSTANCE.getParkingProfileDAO(getActivity());
                            DBTransientCardDao transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(getActivity());
                            DBParkingDao parkingDAO = DAOFactoryProxy.INSTANCE.getParkingDAO(getActivity());
                            // Mapping needs the parking-profile, parking and ticket DAOs as well
                            // as the signed-in user's id, which is read from the settings.
                            TransientCard ticket = TransientCardMapperKt.toTransientCard(
                                    transientCardResponse.item,
                                    parkingProfileDao,
                                    parkingDAO,
                                    transientCardDAO,
                                    getSettings().getUser().getUserId());
                            // The ticket is written to the database before the view model gets it,
                            // so the next loadFromDB in onResume reads the same data.
                            transientCardDAO.insertOrUpdate(
                                    TransientCardMapperKt.toDBTransientCard(ticket));

                            // notifyChange makes data binding read every bound property of the
                            // view model again, not just the ticket.
                            viewModel.setTicket(ticket);
                            viewModel.notifyChange();

                        } catch (DAOException ignored) {
                        }

                        // This runs after the try block whether or not mapping or storing threw a
                        // DAOException.
                        JMSUtils.invalidatePassesRepositoriesCaches(getActivity());

                        // The activity is cast to JMSActivity, so this fragment expects a
                        // JMSActivity host. The null check covers detachment before this point.
                        JMSActivity activity = (JMSActivity) getActivity();
                        if (activity != null) {
                            activity.invalidateOptionsMenu();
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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // These flags stay false when a view model already exists, so an extend or stop flow
        // starts automatically only the first time the view is created.
        boolean startExtend = false;
        boolean startStop = false;
        boolean startExtendExpired = false;
        boolean startStopExpired = false;

        if (viewModel == null && getArguments() != null) {
            String passId = getArguments().getString("pass_id");
            startExtend = getArguments().getBoolean("extend");
            startStop = getArguments().getBoolean("stop");
            startExtendExpired = getArguments().getBoolean("extendExpired");
            startStopExpired = getArguments().getBoolean("stopExpired");
            if(passId != null) {
                // No view model is built without a pass id. The null check that follows then
                // finishes the host activity.
                viewModel = new TicketDetailViewModel(getActivity(), passId);
                viewModel.setClickCardInterface(this);
            }
        }

        // Handles both a missing pass id and a pass id that does not resolve to a ticket. The host
        // activity is finished and no view is returned.
        if (viewModel == null || viewModel.getTicket() == null) {
            Timber.e("Ticket not found.");
            getActivity().finish();
            return null;
        }

        // Connects ticket card events to this fragment's handlers. notifyViewModel also updates
        // whether the delete menu item is visible after the view model refreshes.
        viewModel.setListener(new TicketCardViewModel.Listener() {

            @Override
            public void onOnStreetTicketConsumed(@NonNull TransientCard transientCard) {
                updateTicket(transientCard.getJwTicketId());
            }

            @Override
            public void notifyViewModel() {
                viewModel.notifyChange();
                updateVisibilityDeleteMenu();
            }

            @Override
            public void onStopOnStreetTicket(@NonNull TransientCard transientCard) {
                stopOnStreetParkingSession(transientCard);
            }

            @Override
            public void onClickFabButton(@NonNull TransientCard transientCard) {
                // Only booking-type tickets react to the floating button. For other types the tap
                // does nothing.
                if (transientCard.getType() == TransientCard.Type.BOOKING) {
                    showEditBooking();
                }
            }

            @Override
            public void onPay() {
                pay();
            }

            @Override
            public void onExtendOnStreetTicket(@NonNull TransientCard transientCard) {
                extendOnStreetParkingSession(transientCard);
            }
        });

        // Registers this fragment so onCodeImageGenerated runs when the view model has produced
        // the code image.
        viewModel.setCodeImageGenerateListener(this);

        Tracker.track(TrackerAction.TICKET_DETAIL_OPENED);

        // The parent fragment supplies the view that every lookup and the data binding below work
        // on.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        parkingPopulatedHeaderViewModel = new ParkingPopulatedHeaderViewModel(getActivity(), null, this);

        // The parking-detail view model takes this fragment twice and the header view model. The
        // handicap and special-groups view models come from it.
        parkingDetailViewModel = new ParkingDetailViewModel<>(this, this, parkingPopulatedHeaderViewModel);
        handicapCardViewModel = parkingDetailViewModel.getHandicapCardViewModel();
        specialGroupsEnrollViewModel = parkingDetailViewModel.getSpecialGroupsEnrollViewModel();

        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator);
        View bottom_sheet = coordinatorLayout.findViewById(R.id.bottom_sheet);
        // Stores the bottom sheet behavior in the inherited field and sets its initial state.
        behaviorGoogleMapsLike = BottomSheetBehaviorGoogleMapsLike.from(bottom_sheet);
        behaviorGoogleMapsLike.setState(5);

        mergedAppBarLayoutBehavior = MergedAppBarLayoutBehavior.from(view.findViewById(R.id.merged_appbarlayout));
        // Back navigation in the merged app bar collapses the sheet: it hides the sliding panel,
        // sets the peek height to zero, then changes the state.
        mergedAppBarLayoutBehavior.setNavigationOnClickListener(navigationView -> {
            SlidingPanelUtil.hideSlidingPanel(bottom_sheet, behaviorGoogleMapsLike);
            behaviorGoogleMapsLike.setPeekHeight(0);
            behaviorGoogleMapsLike.setState(6);
        });

        // Only a PassesActivity host gets its toolbar set up for this fragment class.
        if (getActivity() instanceof PassesActivity)
            ((PassesActivity) getActivity()).setupToolbar(TicketsDetailFragment.class);

        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setEnabled(swipeContainerShouldBeEnabled());
        swipeContainer.setColorSchemeColors(WLColors.Type.primary.get());

        // Pull-to-refresh reloads the ticket. The callback stops the spinner only while the
        // container is enabled.
        swipeContainer.setOnRefreshListener(() -> {
            viewModel.refreshTransient(() -> {
                if(swipeContainer.isEnabled()) {
                    swipeContainer.setRefreshing(false);
                }
            });
        });

        ImageView imageViewBackgroundHeader = view.findViewById(R.id.background_image_view);
        // A saturation of 0 makes the color filter draw the header background in grayscale.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageViewBackgroundHeader.setColorFilter(filter);

        imageViewQRCode = view.findViewById(R.id.image_view_qrcode);
        // findViewById on a view returns that view itself when the id matches, so the listener
        // goes on imageViewQRCode. The tap passes the ticket, the code id and the content to the
        // detail screen.
        imageViewQRCode.findViewById(R.id.image_view_qrcode).setOnClickListener(v -> {
            QRCodeDetailActivity.start((JMSActivity) getActivity(),
                    viewModel.getTicket(),
                    viewModel.getQrCodeId(),
                    viewModel.getQrCodeContent(),
                    TicketDetailActivity.class
            );
        });

        // Binds the view that was already inflated. Each set call gives the layout one of its
        // variables.
        TicketDetailFragmentBinding binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        binding.setParkingDetailViewModel(parkingDetailViewModel);
        binding.setParkingPopulatedHeaderViewModel(getParkingPopulatedHeaderViewModel());
        binding.setHandicapViewModel(handicapCardViewModel);
        binding.setSpecialGroupsEnrollViewModel(specialGroupsEnrollViewModel);

        // The actions menu sends history, dispose and restore to private handlers, and closes
        // itself on request.
        TicketDetailActionsMenu actionsMenu = TicketDetailActionsMenu.setup(view);
        viewModel.getActionsViewModel().setListener(new TicketDetailsActionsMenuViewModel.Listener() {
            @Override
            public void onShowHistory() {
                showHistory();
            }

            @Override
            public void onDispose() {
                dispose();
            }

            @Override
            public void onRestore() {
                restore();
            }

            @Override
            public void onCloseMenu() {
                actionsMenu.close();
            }
        });

        // The cost and the parking info are requested before an automatic extend or stop flow can
        // start.
        viewModel.updateCost();
        viewModel.requestGetInfoParking();

        // Extend wins: when both an extend flag and a stop flag are set, only extend starts. The
        // expired variants start the same flows as the plain ones.
        if(startExtend || startExtendExpired) {
            extendOnStreetParkingSession(viewModel.getTicket());
        } else if(startStop || startStopExpired) {
            stopOnStreetParkingSession(viewModel.getTicket());
        }

        // Outside the lite version, tapping the park info sets the merged app bar to the header's
        // color, then changes the sheet state on the UI thread 300 ms later.
        if(!getSettings().isShowingLiteVersion()) {
            view.findViewById(R.id.layout_park_info)
                    .setOnClickListener(v -> {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mergedAppBarLayoutBehavior.setCurrentColorMergedAppBar(parkingPopulatedHeaderViewModel.getBackgroundColor());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(() -> behaviorGoogleMapsLike.setState(3));
                                    }
                                }, 300);
                            }
                        });
                    });
        }

        // Tints the close icon with the light color. SRC_ATOP keeps the drawable's shape and
        // replaces its color.
        Drawable upArrow = getResources().getDrawable(R.drawable.close);
        upArrow.setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.light),
                PorterDuff.Mode.SRC_ATOP);
        ((Toolbar)view.findViewById(R.id.expanded_toolbar)).setNavigationIcon(upArrow);

        // After 2000 ms, an openPayment argument starts payment through the view model, at most
        // once because the flag is set first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(getArguments().getBoolean("openPayment") &&
                        !isAlreadyOpenPaymentPageFromBundle) {
                    isAlreadyOpenPaymentPageFromBundle = true;
                    viewModel.pay();
                }
            }
        }, 2000);

        // Register handlers for buttons
        binding.buttonSaveToGooglePay.setOnClickListener(v -> {
            // Saves the ticket with its parking to the wallet, passing null for the third
            // argument.
            GooglePayWallet.INSTANCE.save(requireActivity(), viewModel.getTicket(), null, viewModel.getParking());
        });

        return view;
    }

    /**
     * A result from adding a license plate always reopens the plate popup. A returned pass_id
     * extra is pre-selected as a new plate; on cancel, a missing extra or missing data the popup
     * opens with nothing new.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ActivityForResultRequestCode.NEW_LICENSE_PLATE.getRequestCode()) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("pass_id")) {
                    List<String> values = new ArrayList<>();
                    values.add(data.getStringExtra("pass_id"));
                    openPopupSelectionPlates(values);
                } else {
                    openPopupSelectionPlates(null);
                }
            } else {
                openPopupSelectionPlates(null);
            }
        }

        // An edited session comes back with RESULT_OK, and a stopped one comes back with
        // STOP_PARKING_SESSION's request code used as the result code. Both need a pass_id extra,
        // and any other result is ignored.
        if(requestCode == ActivityForResultRequestCode.EDIT_PARKING_SESSION.getRequestCode()
                && (resultCode == Activity.RESULT_OK || resultCode == ActivityForResultRequestCode.STOP_PARKING_SESSION.getRequestCode())
                && data != null && data.hasExtra("pass_id")) {
            String transientCardId = data.getStringExtra("pass_id");
            if (resultCode == Activity.RESULT_OK) {
                // The spinner is shown by hand because this refresh was not started by a swipe.
                // The listener is told only after the refresh completes.
                swipeContainer.setRefreshing(true);
                viewModel.refreshTransient(() -> {
                    if(swipeContainer.isEnabled()) {
                        swipeContainer.setRefreshing(false);
                    }
                    if (listenerExtend != null) {
                        listenerExtend.onExtendParkingSession(transientCardId);
                    }
                });
            } else if (resultCode == ActivityForResultRequestCode.STOP_PARKING_SESSION.getRequestCode()) {
                swipeContainer.setRefreshing(true);
                viewModel.refreshTransient(() -> {
                    if(swipeContainer.isEnabled()) {
                        swipeContainer.setRefreshing(false);
                    }
                    if (listenerExtend != null) {
                        listenerExtend.onStopParkingSession(transientCardId);
                    }
                });
            }
        }
    }

    /**
     * Gives the parent fragment this fragment's ticket view model through its pass-card type.
     */
    @Override
    protected PassCardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Reads the view model field directly, so it needs onCreateView to have set the field.
     */
    @Override
    protected Parking getParking() {
        return this.viewModel.getParking();
    }

    /**
     * Saves the current ticket's local id under the same key the arguments use.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pass_id", viewModel.getTicket().getId());
    }

    /**
     * Booking editing needs the remote ticket id, not the local one.
     */
    private void showEditBooking() {
        Tracker.track(TrackerAction.EDIT_BOOKING);
        BookingActivity.start(getActivity(), viewModel.getTicket().getJwTicketId(), DigitalTicketingActivity.class, BookingActivity.class);
    }

    /**
     * History uses the local ticket id. The cast means the host must be a TicketDetailActivity,
     * whose class is passed on to the next screen.
     */
    private void showHistory() {
        Tracker.track(TrackerAction.TICKET_HISTORY);
        TicketHistoryActivity.start(getActivity(), viewModel.getTicket().getId(),
                ((TicketDetailActivity) getActivity()).getClass());
    }

    /**
     * Builds a DeleteUpdatePassUtil with the dispose message and hooks into it. The pass caches
     * are cleared before it runs, and the execute step disposes the ticket through the
     * synchronizer. The callback gives the current ticket back to the view model, hides the
     * progress dialog, and shows a generic error when the result is false.
     */
    private void dispose() {
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) return;

        new DeleteUpdatePassUtil(
                activity,
                viewModel.getTicket(),
                JWLocalizer.get(R.string.ticket_dialog_actionDispose_message, getActivity())) {

            @Override
            public void onPreExecute() {
                JMSUtils.invalidatePassesRepositoriesCaches(getActivity().getApplicationContext());
            }

            @Override
            public void execute(BPTitlesStorage titlesStorage, TransientCard transientcard) {
                activity.showProgressDialog();
                PassesSynchronizer.INSTANCE.disposeFromUser(viewModel.getTicket(), aBoolean -> {
                    // Sets the view model's current ticket again, once the synchronizer answers.
                    viewModel.setTicket(viewModel.getTicket());
                    activity.hideProgressDialog();
                    if (!aBoolean)
                        activity.showOkAlertDialog(
                                JWLocalizer.get(R.string.error_generic_message, activity),
                                JWLocalizer.get(R.string.generic_error, activity));
                    return null;
                });
            }

            @Override
            public void onPostExecute(TransientCard transientCard) {
                // Post-execution also sets the current ticket again.
                viewModel.setTicket(viewModel.getTicket());
            }

            @Override
            protected void onFinish() {
            }
        };
    }

    /**
     * Follows the same steps as dispose, with the restore message and restoreTransientCard in
     * place of disposeFromUser.
     */
    private void restore() {
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) return;

        new DeleteUpdatePassUtil(
                (JMSActivity) getActivity(),
                viewModel.getTicket(),
                JWLocalizer.get(R.string.ticket_dialog_actionRestore_message, getActivity())) {

            @Override
            public void onPreExecute() {
                JMSUtils.invalidatePassesRepositoriesCaches(getActivity().getApplicationContext());
            }

            @Override
            public void execute(BPTitlesStorage titlesStorage, TransientCard transientcard) {
                activity.showProgressDialog();
                PassesSynchronizer.INSTANCE.restoreTransientCard(viewModel.getTicket(), aBoolean -> {
                    viewModel.setTicket(viewModel.getTicket());
                    activity.hideProgressDialog();
                    if (!aBoolean)
                        activity.showOkAlertDialog(
                                JWLocalizer.get(R.string.error_generic_message, activity),
                                JWLocalizer.get(R.string.generic_error, activity));
                    return null;
                });
            }

            @Override
            public void onPostExecute(TransientCard transientCard) {
                viewModel.setTicket(viewModel.getTicket());
            }

            @Override
            protected void onFinish() {
            }
        };
    }

    /**
     * The screen title is the pass id held by the view model.
     */
    @Override
    public String getTitle() {
        return viewModel.getPassId();
    }

    /**
     * Reloads the ticket from the database on every resume, so changes saved by screens started
     * from here show up. Credit cards are loaded only while the auto-pay section is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFromDB();

        if (viewModel.isAutoPaySectionVisible()) {
            viewModel.getCreditCardsFromDB();
        }
    }

    /**
     * Fades the code image from fully transparent to opaque in 250 ms. fillAfter keeps it opaque
     * once the animation ends.
     */
    @Override
    public void onCodeImageGenerated() {
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setFillAfter(true);
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn.setDuration(250);
        imageViewQRCode.startAnimation(fadeIn);
    }

    /**
     * Has three paths. With no signed-in user it shows a login prompt. A ticket with no remote id
     * is offered association first and then goes on to payment. Any other ticket goes straight on.
     * Payment opens voucher selection when vouchers are enabled, and otherwise requests a payment
     * page.
     */
    private void pay() {
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null)
            return;

        final OpenWith.Type origin = OpenWith.Type.TRANSIENT_CARD;
        if (getSettings().getUser() == null) {
            activity.showGoToLoginDialog(getActivity(), R.string.generic_dialog_notLoggedIn, null);

        } else if (viewModel.getTicket().getJwTicketId() == null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Saved because inside the callback object below, this refers to the callback and not
            // to the fragment.
            final TicketsDetailFragment fragment_self = this;

            builder.setTitle(JWLocalizer.get(R.string.generic_warning, activity));
            builder.setMessage(JWLocalizer.get(R.string.ticketDetail_associate, activity));
            builder.setPositiveButton(JWLocalizer.get(R.string.generic_yes, activity), (dialog, which) -> {

                activity.showProgressDialog();
                viewModel.associateTransientCardToUserNow(new PassesSynchronizer.OnCreateTransientCardCallback() {
                    @Override
                    public void onCreated(TransientCard ticket) {
                        activity.hideProgressDialog();

                        if(AvailableFeaturesChecker.INSTANCE.isVoucherApplicationEnabled()) {
                            VouchersSelectionActivity.Companion.startForResult(activity,
                                    ticket.getJwTicketId(),
                                    true,
                                    false);
                        } else {
                            getPaymentUrlAndPay(fragment_self);
                        }
                    }

                    @Override
                    public void onCreationFailed(Throwable throwable) {
                        activity.hideProgressDialog();
                        // A failed association goes down the same failure path as a failed
                        // payment, which reloads the ticket and then runs the parent's failure
                        // handling.
                        onMobilePaymentFailed(null, origin, null, 0);
                    }
                });
                dialog.dismiss();
            });

            builder.setNegativeButton(JWLocalizer.get(R.string.generic_no, getActivity()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        } else {

            if(AvailableFeaturesChecker.INSTANCE.isVoucherApplicationEnabled()) {
                VouchersSelectionActivity.Companion.startForResult(activity,
                        viewModel.getTicket().getJwTicketId(),
                        true,
                        false);
            } else {
                getPaymentUrlAndPay(this);
            }
        }
    }

    /**
     * Asks the ticket service to pay the remote ticket id on an IO thread. On success it opens the
     * payment screen for the given fragment, with the response item as its input, so the result
     * comes back to that fragment.
     */
    private void getPaymentUrlAndPay(TicketsDetailFragment fragment_self) {
        final OpenWith.Type origin = OpenWith.Type.TRANSIENT_CARD;

        ((JMSActivity) getActivity()).showProgressDialog();
        JWServicesFactory.Parking.INSTANCE.getTicketService()
                .payTicket(viewModel.getTicket().getJwTicketId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payTicketResponse -> {
                    JMSActivity activity = (JMSActivity) getActivity();
                    if(activity != null) {
                        activity.hideProgressDialog();
                    }

                    MobilePaymentActivity.startForResult(
                            fragment_self,
                            new OpenWith(origin, payTicketResponse.item),
                            TicketDetailActivity.class);
                }, throwable -> {

                    JMSActivity activity = (JMSActivity) getActivity();
                    if(activity != null) {
                        activity.showOkAlertDialog(JWLocalizer.get(R.string.mobilePayment_error_generic, getActivity()), JWLocalizer.get(R.string.generic_error, getActivity()));
                        activity.hideProgressDialog();
                    }
                });
    }

    /**
     * A completed payment only reloads the ticket.
     */
    @Override
    public void onMobilePaymentCompleted(String uniqueId, OpenWith.Type origin, int fromCode) {
        reloadAfterRenewSettingsUpdate(false);
    }

    /**
     * A failed payment reloads the ticket first. The parent's failure handling runs only after the
     * reload finishes.
     */
    @Override
    public void onMobilePaymentFailed(String uniqueId, OpenWith.Type origin, MobilePaymentFragment.ResultOperationWebView result, int fromCode) {
        reloadAfterRenewSettingsUpdate(true);
    }

    /**
     * Shows a progress dialog, refreshes the ticket, and clears the active-passes cache right away
     * without waiting for the refresh.
     */
    private void reloadAfterRenewSettingsUpdate(boolean isFailed) {
        JMSActivity activity = (JMSActivity) getActivity();
        if(activity == null) {
            return;
        }

        activity.showProgressDialog();
        viewModel.refreshTransient(() -> {
            activity.hideProgressDialog();
            if(isFailed) {
                // The super call reaches the parent's implementation. Calling this class's
                // override here would come back into this method again.
                super.onMobilePaymentFailed(null, OpenWith.Type.TRANSIENT_CARD, null, 0);
            }
        });
        PassesRepositoriesFactory.provideActivePassesRepository(getActivity()).invalidateCache();
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled by touching outside it. On OK it
     * ends the on-street session by the local ticket id. On success it shows a message and reloads
     * the ticket by its remote id, and that reload hides the progress dialog again.
     */
    private void stopOnStreetParkingSession(TransientCard ticket) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle(JWLocalizer.get(R.string.parkingSession_stop_title, getActivity()));
        builder.setCancelable(false);
        builder.setMessage(JWLocalizer.get(R.string.parkingSession_stop_message, getActivity()));
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, getActivity()), (dialog, which) -> {

            ((JMSActivity) getActivity()).showProgressDialog();
            JWServicesFactory.INSTANCE.getOnStreetService()
                    .exitOnStreetTicket(ticket.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(exitOnStreetTicketResponse -> {

                        JMSActivity activity = (JMSActivity)getActivity();
                        if(activity != null) {
                            activity.showOkAlertDialog(
                                    JWLocalizer.get(R.string.parkingSession_stop_message_success, getActivity()),
                                    JWLocalizer.get(R.string.generic_success, getActivity()));
                            activity.hideProgressDialog();
                        }
                        updateTicket(ticket.getJwTicketId());

                    }, throwable -> {

                        JMSActivity activity = (JMSActivity)getActivity();
                        if(activity != null) {
                            activity.showOkAlertDialog(
                                    JWLocalizer.get(R.string.parkingSession_stop_message_error, getActivity()),
                                    JWLocalizer.get(R.string.generic_error, getActivity()));
                            activity.hideProgressDialog();
                        }
                    });
        });
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, getActivity()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Extending opens the parking-session screen with the ticket's database parking id, parking id
     * and local id, and PassesActivity as the class passed along.
     */
    private void extendOnStreetParkingSession(TransientCard ticket) {
        ParkingSessionActivity.Companion.start(getActivity(), ticket.getJwDatabaseParkingId(), ticket.getJwParkingId(), PassesActivity.class, ticket.getId());
    }

    /**
     * Asks for confirmation before deleting the booking. A positive penalty refund is added to the
     * message as a percentage: a refund of 20 shows as "20%". After a successful delete the ticket
     * is reloaded by its remote id.
     */
    @Override
    public void deletePass() {
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(JWLocalizer.get(R.string.booking_delete_title, activity));
        if (viewModel.getTicket().getParking().getDeleteBookingData().getPenaltyRefund() > 0) {
            builder.setMessage(JWLocalizer.get(R.string.booking_delete_messageWithPenalty, activity, viewModel.getTicket().getParking().getDeleteBookingData().getPenaltyRefund() + "%"));

        } else {
            builder.setMessage(JWLocalizer.get(R.string.booking_delete_message, activity));
        }

        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity), (dialog, which) -> {
            dialog.dismiss();

            activity.showProgressDialog();
            viewModel.deleteBooking(success -> {
                activity.hideProgressDialog();
                if (success) {
                    activity.showOkAlertDialog(
                            JWLocalizer.get(R.string.booking_delete_message_success, getActivity()),
                            JWLocalizer.get(R.string.generic_success, getActivity())
                    );

                    updateTicket(viewModel.getTicket().getJwTicketId());

                } else {
                    activity.showOkAlertDialog(
                            JWLocalizer.get(R.string.booking_delete_message_error, getActivity()),
                            JWLocalizer.get(R.string.generic_error, getActivity())
                    );
                }

                return null;
            });
        });

        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, getActivity()), (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opens the plate popup with newly added plates marked. Confirming sets the chosen plates on
     * the view model, and cancelling does nothing. Adding a plate starts AddLicensePlateActivity,
     * whose result reopens this popup through onActivityResult.
     */
    @Override
    public void openPopupSelectionPlates(List<String> newItems) {

        JMSGenericPopupLogic.Companion.openPopupSelectLicensePlates(getActivity(),
                R.string.settings_licensePlates,
                R.string.generic_ok,
                R.string.generic_cancel,
                true,
                newItems,
                (list, selected) -> {
                    // Turns the popup's selected indices into plate strings, keeping the order of
                    // the list rather than the order of selection. For example, list ["A","B","C"]
                    // with selected {2,0} gives ["A","C"]. Indices not in the list are ignored.
                    // A new plate passed in newItems counts as selected, as the popup reports
                    // only taps.
                    ArrayList<String> selectedItems = new ArrayList<>();
                    for (int i=0; i<list.size(); ++i) {
                        if (selected.contains(i) || (newItems != null && newItems.contains(list.get(i)))) {
                            selectedItems.add((String) list.get(i));
                        }
                    }
                    // The chosen plates are stored on the view model before it adds them to the
                    // booking.
                    viewModel.setCurrentLicensePlates(selectedItems);
                    viewModel.addLicensePlatesToBooking();
                    return null;
                }, () -> null,
                () -> {
                    startActivityForResult(new Intent(getActivity(), AddLicensePlateActivity.class), ActivityForResultRequestCode.NEW_LICENSE_PLATE.getRequestCode());
                    return null;
        });
    }

    /**
     * Layout resource for this fragment, returned to the parent.
     */
    @Override
    protected int getFragmentLayout() {
        return R.layout.ticket_detail_fragment;
    }
}
