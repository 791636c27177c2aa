/*
 * Shows one seasonal pass with its sites, code image, renew and auto-recharge settings, and a
 * bottom sheet with the details of a tapped parking. onCreateView builds a SeasonalDetailViewModel
 * from the "pass_id" argument and binds it into the layout together with the parking detail,
 * header, handicap and special-groups view models. The fragment registers itself as the listener
 * for renew, auto-recharge, card and code-image callbacks, and turns them into dialogs, progress
 * loaders, popups and activity launches. The shared state is the view model and selectedParking:
 * once a parking is selected, it replaces the parking taken from the first card. onResume reloads
 * the pass from the local store each time the fragment comes back.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericPopupLogic;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.databinding.AlertInsertBalanceThresholdBinding;
import com.sellalin.jmsenduserapp.databinding.AlertUpdateRechargeThresholdBinding;
import com.sellalin.jmsenduserapp.databinding.SeasonalDetailFragmentBinding;
import com.sellalin.jmsenduserapp.databinding.SeasonalSiteBinding;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.parking.behavior.BottomSheetBehaviorGoogleMapsLike;
import com.sellalin.jmsenduserapp.parking.behavior.MergedAppBarLayoutBehavior;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.seasonal.SeasonalDetail;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel;
import com.sellalin.jmsenduserapp.settings.view.AddLicensePlateActivity;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.sellalin.jmsenduserapp.ticket.listener.JpCodeImageGeneratorListener;
import com.sellalin.jmsenduserapp.ticket.view.JPPassDetailFragment;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.QRCodeDetailActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.GooglePayWallet;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.SlidingPanelUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Serves as the view, renew listener, auto-recharge listener, card click handler and code-image
 * listener of one SeasonalDetailViewModel. Most callbacks either open a dialog bound to a child
 * view model or refresh the pass and hide the loader.
 */
public class SeasonalDetailFragment extends JPPassDetailFragment implements
        JpCodeImageGeneratorListener, SeasonalDetail.View, SeasonalDetailPaymentViewModel.Listener,
        SeasonalCardViewModel.SeasonalCardInterface, PassCardViewModel.ClickCardInterface,
        SeasonalAutoRechargeViewModel.Listener {

    /**
     * Wait, in milliseconds, between updating the parking views after a site tap and expanding the
     * bottom sheet, so the sheet opens on updated content.
     */
    public static final int DELAY_MILLIS_TO_WAIT_PARKING_DETAIL_COMPLETELY_UPDATE = 300;

    /**
     * Root of the code image. It is faded in by onCodeImageGenerated and opens the full-screen
     * code on tap.
     */
    protected View imageViewQRCode;
    public SeasonalSitesView seasonalSitesView = null;
    /**
     * Bound in onCreateView. The default dialogs use it to turn on the auto-renew switch directly.
     */
    SeasonalDetailFragmentBinding binding = null;
    private ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel;
    private SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel;
    private HandicapCardViewModel handicapCardViewModel;

    private SwipeRefreshLayout swipeContainer;

    private MergedAppBarLayoutBehavior mergedAppBarLayoutBehavior;

    private SeasonalDetailViewModel viewModel;
    /**
     * Pass id read from the arguments. It is handed to the history screen.
     */
    private String rightId;
    /**
     * Null until a site is tapped or updateParkingSeasonalDetail runs. While set, getParking
     * returns it instead of the first card's parking.
     */
    private Parking selectedParking;

    /**
     * Copies only the three extras the fragment reads into its arguments. A missing boolean
     * becomes false, and a missing "pass_id" is stored as null, so onCreateView then builds no
     * view model.
     */
    public static SeasonalDetailFragment newInstance(Intent intent) {
        Bundle args = new Bundle();
        args.putString("pass_id", intent.getStringExtra("pass_id"));
        args.putBoolean("setAsDefault", intent.getBooleanExtra("setAsDefault", false));
        args.putBoolean("extraAfterImport", intent.getBooleanExtra("extraAfterImport", false));
        SeasonalDetailFragment fragment = new SeasonalDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the pass from local storage, then pushes the resulting current parking into the
     * header so the header matches the reloaded data.
     */
    private void loadFromDB() {
        viewModel.loadFromDB();
        getParkingPopulatedHeaderViewModel().setParking(getParking());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the view model only after the fragment's own teardown. The view model outlives
        // view recreation and is released just here.
        viewModel.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is built once per fragment instance and survives view recreation. It is
        // created only when the arguments hold a non-null "pass_id".
        if (viewModel == null) {
            if (getArguments() != null) {
                String rightId = getArguments().getString("pass_id");
                if (rightId != null) {
                    this.rightId = rightId;
                    viewModel = new SeasonalDetailViewModel((JMSActivity) getActivity(), rightId);
                    viewModel.setClickCardInterface(this);
                    viewModel.setRenewListener(this);
                    viewModel.getAutoRechargeViewModel().setListener(this);
                    // A "setAsDefault" argument opens the default dialog at once, with the result
                    // flag true.
                    if (getArguments().getBoolean("setAsDefault"))
                        markAsDefault(true);
                }
            }
        }
        // The view and card interface are attached again on every view creation, because each call
        // produces new views for the kept view model.
        viewModel.setView(this);
        viewModel.seasonalCardInterface = this;
        Tracker.track(TrackerAction.SEASONAL_DETAIL_OPENED);
        // All view lookups below run on the view returned here.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Before any site tap, getParking gives the parking of the first card's first access
        // identifier, or null when the pass has no cards or identifiers.
        parkingPopulatedHeaderViewModel = new ParkingPopulatedHeaderViewModel(getActivity(),
                getParking(), this);

        // The detail view model shares the header view model. The handicap and special-groups view
        // models are then taken from it, so the binding and the detail view model use the same
        // instances.
        parkingDetailViewModel = new ParkingDetailViewModel<>(this, this,
                parkingPopulatedHeaderViewModel);

        handicapCardViewModel = parkingDetailViewModel.getHandicapCardViewModel();
        specialGroupsEnrollViewModel = parkingDetailViewModel.getSpecialGroupsEnrollViewModel();

        CoordinatorLayout coordinatorLayout = v.findViewById(R.id.coordinator);
        View layoutBottomSheet = coordinatorLayout.findViewById(R.id.bottom_sheet);

        behaviorGoogleMapsLike = BottomSheetBehaviorGoogleMapsLike.from(layoutBottomSheet);
        // The sheet starts hidden. Only the delayed task after a site tap expands it, and the
        // navigation click hides it again.
        behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_HIDDEN);

        AppBarLayout mergedAppBarLayout = v.findViewById(R.id.merged_appbarlayout);
        mergedAppBarLayoutBehavior = MergedAppBarLayoutBehavior.from(mergedAppBarLayout);

        mergedAppBarLayoutBehavior.setNavigationOnClickListener((el) ->
                SlidingPanelUtil.hideSlidingPanel(layoutBottomSheet, behaviorGoogleMapsLike));

        // The toolbar is set up only when the host is a PassesActivity. Other hosts keep their own
        // toolbar.
        if (getActivity() instanceof PassesActivity) {
            ((PassesActivity) getActivity()).setupToolbar(SeasonalDetailFragment.class);
        }
        viewModel.setCodeImageGenerateListener(this);
        imageViewQRCode = v.findViewById(R.id.image_view_qrcode);
        // Opens the code full screen with the seasonal and the view model's code id and content,
        // reading them at tap time.
        imageViewQRCode.findViewById(R.id.image_view_qrcode).setOnClickListener(view ->
                QRCodeDetailActivity.start((JMSActivity) getActivity(), viewModel.getSeasonal(),
                        viewModel.getQrCodeId(), viewModel.getQrCodeContent(), TicketDetailActivity.class));

        // Binds the inflated view and sets every view model the layout expects. The Google Pay
        // button used further down comes from this binding.
        binding = DataBindingUtil.bind(v);
        binding.setViewModel(viewModel);

        binding.setParkingDetailViewModel(parkingDetailViewModel);
        binding.setParkingPopulatedHeaderViewModel(parkingPopulatedHeaderViewModel);
        binding.setHandicapViewModel(handicapCardViewModel);
        binding.setSpecialGroupsEnrollViewModel(specialGroupsEnrollViewModel);

        swipeContainer = v.findViewById(R.id.swipeContainer);
        //noinspection ConstantConditions
        swipeContainer.setEnabled(true);
        swipeContainer.setColorSchemeColors(WLColors.Type.primary.get());
        // Pull-to-refresh reloads the card detail. The spinner is stopped in the completion
        // callback only while the container is still enabled.
        swipeContainer.setOnRefreshListener(() ->
                viewModel.refreshSeasonalCardDetail(() -> {
                    if (swipeContainer.isEnabled()) {
                        swipeContainer.setRefreshing(false);
                    }
                })
        );

        seasonalSitesView = v.findViewById(R.id.seasonal_sites_view);
        // A site tap stores the parking first, so the getParking calls that follow return the
        // tapped site. It then refreshes the company info and the header.
        seasonalSitesView.setParkingClickListener(selectedParking -> {
            Timber.d("onParkingClick() called with: selectedCompany = [" + selectedParking.getName() + "]");
            this.selectedParking = selectedParking;
            parkingDetailViewModel.updateCompanyInfo(getParking());
            parkingPopulatedHeaderViewModel.setParking(getParking());

            // In the lite version only the data is updated. The title, the app bar color and the
            // sheet expansion are skipped.
            if (!getSettings().isShowingLiteVersion()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getParking() != null) {
                            setSecondToolbarTitle(getParking().getName());
                        }
                        // The merged app bar takes the header's background color for the new
                        // parking.
                        mergedAppBarLayoutBehavior.setCurrentColorMergedAppBar(parkingPopulatedHeaderViewModel.getBackgroundColor());

                        // Wait for the parking detail components to update before expanding the sheet
                        new Handler().postDelayed(() -> SeasonalDetailFragment.this.runOnUiThread(() -> {
                            behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_EXPANDED);
                            // The header is set once more after the delay, from the field, so a
                            // later tap within the delay wins.
                            parkingPopulatedHeaderViewModel.setParking(SeasonalDetailFragment.this.selectedParking);
                        }), DELAY_MILLIS_TO_WAIT_PARKING_DETAIL_COMPLETELY_UPDATE);
                    }
                });
            }
        });

        // Wires the actions menu. Default opens the default dialog, close only closes the menu,
        // and history opens the history screen.
        SeasonalDetailActionsMenu actionsMenu = SeasonalDetailActionsMenu.setup(v);
        viewModel.getActionsViewModel().setListener(new SeasonalDetailsActionsMenuViewModel.Listener() {
            @Override
            public void onDefault() {
                // Passes false, so the dialog is not asked to show a result, and its
                // hide-auto-renew flag in markAsDefault is always true.
                markAsDefault(false);
            }

            @Override
            public void onCloseMenu() {
                actionsMenu.close();
            }

            @Override
            public void onHistory() {
                actionsMenu.close();
                if (getActivity() != null) {
                    // Opens the history of this pass with the host activity's class, then finishes
                    // the host so history replaces it.
                    SeasonalHistoryActivity.Companion.start(getActivity(), rightId, ((SeasonalDetailActivity) getActivity()).getClass());
                    getActivity().finish();
                }
            }
        });

        Toolbar toolbar = v.findViewById(R.id.expanded_toolbar);

        // The close icon is tinted light only while attached. A detached fragment keeps the
        // drawable's own color.
        Drawable drawable = getResources().getDrawable(R.drawable.close);
        if (getActivity() != null) {
            drawable.setColorFilter(ContextCompat.getColor(
                    getActivity(), R.color.light), PorterDuff.Mode.SRC_ATOP);
        }
        toolbar.setNavigationIcon(drawable);

        // With more than one site the user picks one. Otherwise the first site's access identifier
        // is saved with the view model's parking. For example, two sites open the picker and one
        // site saves at once.
        binding.buttonSaveToGooglePay.setOnClickListener(view1 -> {
            if (viewModel.getSites().size() > 1) {
                showAlertDialogSelectSite();
            } else {
                GooglePayWallet.INSTANCE.save(requireActivity(), viewModel.getSeasonal(),
                        viewModel.getSites().get(0).getAccessIdentifier(), viewModel.getParking());
            }
        });

        // Sets the app bar color for the initial parking, before any site tap.
        mergedAppBarLayoutBehavior.setCurrentColorMergedAppBar(parkingPopulatedHeaderViewModel.getBackgroundColor());

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The post-import dialog shows only once. The flag is cleared both in the arguments and in
        // the host's intent, so a recreated fragment or activity doesn't show it again.
        if (getArguments() != null && getArguments().getBoolean("extraAfterImport", false)) {
            getArguments().putBoolean("extraAfterImport", false);
            requireActivity().getIntent().removeExtra("extraAfterImport");
            // Dialog type 1 takes three actions: toggle default, turn on auto-renew (switch and
            // view model together), and save to Google Pay. The last argument is true when the
            // seasonal has no recurring permission.
            setupDialogSetSubAsDefault(1, unused -> {
                markAsDefaultImpl();
                return null;
            }, unused -> {
                binding.seasonalDetailRenewSettingsSection.switchRenewAutomatically.setChecked(true);
                viewModel.getRenewViewModel().switchAutoRenewAbilitation(true);
                return null;
            }, unused -> {
                // Here the choice between picker and direct save comes from isMultisite, not from
                // the site count.
                if (viewModel.isMultisite()) {
                    showAlertDialogSelectSite();
                } else {
                    GooglePayWallet.INSTANCE.save(requireActivity(), viewModel.getSeasonal(),
                            viewModel.getSites().get(0).getAccessIdentifier(), viewModel.getParking());
                }
                return null;
            }, !viewModel.getSeasonal().hasRecurringPermission());
        }
    }


    /**
     * Builds a non-cancelable dialog that lists the sites. A tap dismisses it and saves the tapped
     * site's access identifier with that site's own parking, and Cancel only dismisses it.
     */
    private void showAlertDialogSelectSite() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle(JWLocalizer.get(R.string.googleWallet_selectSite_title, getActivity()));

            View view = getLayoutInflater().inflate(R.layout.alert_select_site, null);
            JMSTextView textViewDescription = view.findViewById(R.id.subTitle);
            textViewDescription.setText(JWLocalizer.get(R.string.googleWallet_selectSite_description, getActivity()));

            builder.setView(view);
            AlertDialog dialog = builder.create();
            // The adapter keeps its own copy of the site list as it is when the dialog opens.
            CustomAdapter adapter = new CustomAdapter(getActivity(), viewModel.getSites());
            ListView list = (ListView) view.findViewById(R.id.list_view);
            list.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            list.setOnItemClickListener((adapterView, view1, i, l) -> {
                dialog.dismiss();
                GooglePayWallet.INSTANCE.save(requireActivity(), viewModel.getSeasonal(), adapter.getItem(i).getAccessIdentifier(), adapter.getItem(i).getParking());
            });

            FlatButton buttonCancel = view.findViewById(R.id.button_cancel);
            buttonCancel.setOnClickListener(view13 -> dialog.dismiss());

            dialog.show();
        }
    }

    @Override
    public void hideShowLoader(boolean show) {
        if (show) {
            ((JMSActivity) getActivity()).showProgressDialog();
        } else {
            ((JMSActivity) getActivity()).hideProgressDialog();
        }
    }

    @Override
    public void editThresholds(int previousThreshold) {
        AlertUpdateRechargeThresholdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.alert_update_recharge_threshold, null, false);
        binding.setViewModel(viewModel.getAutoRechargeViewModel());
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(JWLocalizer.get(R.string.seasonal_renewSettings_autoRecharge_threshold_alertUpdateTitle, getActivity()))
                .setMessage(JWLocalizer.get(R.string.seasonal_renewSettings_autoRecharge_threshold_alertUpdateMessage, getActivity()))
                .setPositiveButton(JWLocalizer.get(R.string.generic_save, getActivity()), (dialog1, which) -> {
                    dialog1.dismiss();
                    viewModel.getAutoRechargeViewModel().setAlertDialogBalanceThreshold(null);
                    viewModel.getAutoRechargeViewModel().performUpdateAutoRecharge();
                }).setNegativeButton(JWLocalizer.get(R.string.generic_cancel, getActivity()), (dialog12, which) -> {
                    dialog12.dismiss();
                    viewModel.getAutoRechargeViewModel().resetPreviousBalanceThreshold();
                    viewModel.getAutoRechargeViewModel().setAlertDialogBalanceThreshold(null);
                }).setView(binding.getRoot()).setCancelable(false).create();
        // Stored before showing, so Cancel can restore the threshold the user had before editing
        // in the dialog.
        viewModel.getAutoRechargeViewModel().setPreviousBalanceThreshold(previousThreshold);
        // Hands the dialog to the view model while it is open. Both buttons set it back to null.
        viewModel.getAutoRechargeViewModel().setAlertDialogBalanceThreshold(dialog);
        dialog.show();
    }

    @Override
    public void editRecharge(double value, List<String> allowedValuesForRecharge) {
        openPopupSelectRecharge(value, allowedValuesForRecharge);
    }

    @Override
    public void showMessageAfterUpdateAutoRecharge(boolean success, String message) {
        if (success) {
            ((JMSActivity) getActivity()).showOkAlertDialog(message, JWLocalizer.get(R.string.generic_success, getActivity()));
        } else {
            ((JMSActivity) getActivity()).showOkAlertDialog(message, JWLocalizer.get(R.string.generic_error, getActivity()));
        }
    }

    private void setSecondToolbarTitle(String title) {
        // Styles the parking name in the semibold font and the light color before it goes into the
        // merged app bar toolbar.
        mergedAppBarLayoutBehavior.setToolbarTitle(JMSUtils.applyColor(JMSUtils.applyTypeface(title, WLFonts.Type.semibold.getTypeface()), WLColors.Type.light.get()));
    }

    @Override
    protected List<Parking> getMapParkings() {
        return viewModel != null ? viewModel.getCompanies() : super.getMapParkings();
    }

    @Override
    protected PassCardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected Parking getParking() {
        return selectedParking != null ? selectedParking :
                viewModel.getSeasonal() != null && viewModel.getSeasonal().getSeasonalCards() != null
                        && !viewModel.getSeasonal().getSeasonalCards().isEmpty()
                        && !viewModel.getSeasonal().getSeasonalCards().get(0).getAccessIdentifiers().isEmpty() ?
                        viewModel.getSeasonal().getSeasonalCards().get(0).getAccessIdentifiers().get(0).getParking() : null;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.seasonal_detail_fragment;
    }

    @Override
    public String getTitle() {
        return viewModel.getPassId();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFromDB();
    }

    @Override
    public void onCodeImageGenerated() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setDuration(250);
        imageViewQRCode.startAnimation(alphaAnimation);
    }

    @Override
    public void showLoader() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((JMSActivity) activity).showProgressDialog();
        }
    }

    @Override
    public void hideLoader() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((JMSActivity) activity).hideProgressDialog();
        }
    }

    @Override
    public void showAlertUpdateThreshold() {
        AlertInsertBalanceThresholdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.alert_insert_balance_threshold, null, false);
        binding.setViewModel(viewModel.getRenewViewModel());
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_alertUpdateTitle, getActivity()))
                .setMessage(JWLocalizer.get(R.string.seasonal_renewSettings_balanceThreshold_alertUpdateMessage, getActivity()))
                .setPositiveButton(JWLocalizer.get(R.string.generic_save, getActivity()), (dialog1, which) -> {
                    dialog1.dismiss();
                    viewModel.getRenewViewModel().saveBalanceThresholds(false);
                    viewModel.getRenewViewModel().setAlertDialogBalanceThreshold(null);
                }).setNegativeButton(JWLocalizer.get(R.string.generic_cancel, getActivity()), (dialog12, which) -> {
                    dialog12.dismiss();
                    viewModel.getRenewViewModel().resetPreviousBalanceThreshold();
                    viewModel.getRenewViewModel().setAlertDialogBalanceThreshold(null);
                }).setView(binding.getRoot()).setCancelable(false).create();
        // getCurrentBalanceThreshold must hold an integer string here, or parseInt throws before
        // the dialog is shown.
        viewModel.getRenewViewModel().setPreviousBalanceThreshold(Integer.parseInt(viewModel.getRenewViewModel().getCurrentBalanceThreshold()));
        viewModel.getRenewViewModel().setAlertDialogBalanceThreshold(dialog);
        dialog.show();
    }

    @Override
    public void showAlertSuccessError(boolean success, String message) {
        if (success) {
            ((JMSActivity) getActivity()).showOkAlertDialog(message,
                    JWLocalizer.get(R.string.generic_success, getActivity()));
        } else {
            ((JMSActivity) getActivity()).showOkAlertDialog(message,
                    JWLocalizer.get(R.string.generic_error, getActivity()),
                    (dialog, which) -> viewModel.notifyChange());
        }
    }

    @Override
    public void showSuccessfulImportSnackBar() {
        if (getActivity() != null) {
            // The action reads getActivity when tapped, not the activity captured when the
            // snackbar was built.
            Snackbar snackbar = ((JMSActivity) getActivity()).createSnackbar(R.string.seasonal_useWithJunglePass_success,
                    R.string.generic_ok, WLColors.Type.primaryDark.get(),
                    WLColors.Type.light.get(), view -> {
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), PassesActivity.class));
                    });

            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((JMSActivity) activity).showSnackbar(snackbar);
            }
        }
    }

    /**
     * Reads whether the seasonal is already default before the dialog opens, then opens dialog
     * type 0 with the same three actions as the post-import dialog. The hide-auto-renew argument
     * is true unless the parameter is true and the seasonal has recurring permission. For example,
     * a true parameter with permission gives false.
     */
    private void markAsDefault(boolean needToMostrarResultAfterDialogStripe) {
        Tracker.track(TrackerAction.SEASONAL_TAP_ON_DEFAULT_OPTION);

        boolean currentSeasonalisSetAsDefault = getSettings().isSetAsDefault(viewModel.getSeasonal());
        setupDialogSetSubAsDefault(0, unused -> {
            markAsDefaultImpl();
            return null;
        }, unused -> {
            binding.seasonalDetailRenewSettingsSection.switchRenewAutomatically.setChecked(true);
            viewModel.getRenewViewModel().switchAutoRenewAbilitation(true);
            return null;
        }, unused -> {
            if (viewModel.isMultisite()) {
                showAlertDialogSelectSite();
            } else {
                GooglePayWallet.INSTANCE.save(requireActivity(), viewModel.getSeasonal(),
                        viewModel.getSites().get(0).getAccessIdentifier(), viewModel.getParking());
            }
            return null;
        }, !needToMostrarResultAfterDialogStripe || !viewModel.getSeasonal().hasRecurringPermission(), currentSeasonalisSetAsDefault, needToMostrarResultAfterDialogStripe);
    }

    private void markAsDefaultImpl() {
        // Toggles the default state. A seasonal that is already default is unset, otherwise it
        // becomes default, and each branch tracks its own action.
        if (getSettings().isSetAsDefault(viewModel.getSeasonal())) {
            Tracker.track(TrackerAction.SEASONAL_REMOVE_DEFAULT);
            getSettings().setAsNotDefaultSeasonal(viewModel.getSeasonal());
        } else {
            Tracker.track(TrackerAction.SEASONAL_SET_DEFAULT);
            getSettings().setAsDefaultSeasonal(viewModel.getSeasonal());
        }

        // Passes the seasonal to the actions view model again so the menu reflects the new default
        // state.
        viewModel.getActionsViewModel().setSeasonal(viewModel.getSeasonal());
    }

    @Override
    public void onStartRenewing() {
        // The loader stays up until onProceedWithRenew, onRenewSettingsUpdated or a payment
        // failure hides it.
        showLoader();
    }

    @Override
    public void onProceedWithRenew(OpenWith openWith) {
        hideLoader();
        // Hides the loader, then starts the payment screen for a result with this fragment as the
        // caller and SeasonalDetailActivity as the class.
        MobilePaymentActivity.startForResult(SeasonalDetailFragment.this, openWith, SeasonalDetailActivity.class);
    }

    @Override
    public void onRenewSettingsUpdated() {
        hideLoader();
        // Reloads the card detail without the failure dialog.
        reloadAfterRenewSettingsUpdate(false);
    }

    @Override
    public void onRenewFiled() {
        // A renew failure takes the same path as a failed seasonal renew payment with no operation
        // id.
        onMobilePaymentFailed(null, OpenWith.Type.SEASONAL_RENEW, null, 0);
    }

    @Override
    public void onMobilePaymentCompleted(String operationId, OpenWith.Type paymentProposalType, int slotsBooked) {
        // A completed payment is handled like updated renew settings: hide the loader and reload.
        onRenewSettingsUpdated();
    }

    @Override
    public void onMobilePaymentFailed(String operationId, OpenWith.Type paymentProposalType, MobilePaymentFragment.ResultOperationWebView reason, int slotsBooked) {
        // Only reloads. The base class failure handling is not reached through this override.
        hideLoader();
        reloadAfterRenewSettingsUpdate(false);
    }

    private void reloadAfterRenewSettingsUpdate(boolean shouldNotifyWithSuperDialog) {
        // Shows progress, refreshes the card detail, and hides progress when the refresh
        // completes. Every call in this class passes false, so the base failure dialog is not
        // shown.
        JMSActivity jmsActivity = (JMSActivity) getActivity();
        // Returns with no refresh when the fragment is detached.
        if (jmsActivity == null) return;

        jmsActivity.showProgressDialog();
        viewModel.refreshSeasonalCardDetail(() -> {
            jmsActivity.hideProgressDialog();
            if (shouldNotifyWithSuperDialog)
                super.onMobilePaymentFailed(null, OpenWith.Type.SEASONAL_RENEW, null, 0);
        });
    }

    @Override
    public void onMultiplePaymentsClicked(Seasonal seasonal) {
        // Opens the payment options for this seasonal's id, with SeasonalActivity as the class to
        // pass along.
        PaymentOptionsActivity.Companion.startForResult(seasonal.getJwSeasonalId(),
                SeasonalDetailFragment.this.getActivity(), SeasonalActivity.class);
    }

    @Override
    public void updateParkingSeasonalDetail(Parking parking) {
        getParkingPopulatedHeaderViewModel().setParking(parking);
        selectedParking = parking;
    }

    @Override
    public void openPopupSelectionPlates(List<String> extraPlates) {
        if (getActivity() != null) {
            JMSGenericPopupLogic.Companion.openPopupSelectLicensePlates(getActivity(),
                    R.string.settings_licensePlates,
                    R.string.generic_ok, R.string.generic_cancel, true, extraPlates,
                    (allValues, selectedValues) -> {
                        // The selection holds indices into allValues. For example allValues [A, B,
                        // C] with {0, 2} selected gives [A, C], kept in allValues order. A new plate
                        // passed in extraPlates counts as selected, as the popup reports only taps.
                        ArrayList<String> addedLicensePlates = new ArrayList<>();
                        for (int i = 0; i < allValues.size(); i++) {
                            if (selectedValues.contains(i) || (extraPlates != null && extraPlates.contains(allValues.get(i)))) {
                                addedLicensePlates.add((String) allValues.get(i));
                            }
                        }

                        // The plates must be set on the view model before
                        // addLicensePlatesToSeasonal reads them.
                        viewModel.setCurrentLicensePlates(addedLicensePlates);
                        viewModel.addLicensePlatesToSeasonal();
                        return null;
                    }, () -> null, () -> {
                        Intent licensePlateDetailActivityIntent =
                                new Intent(getActivity(), AddLicensePlateActivity.class);
                        // onActivityResult reopens this popup when the add-plate screen returns.
                        startActivityForResult(licensePlateDetailActivityIntent,
                                ActivityForResultRequestCode.NEW_LICENSE_PLATE.getRequestCode());
                        return null;
                    });
        }
    }

    /**
     * Formats each raw value as a price in the seasonal currency for display, and keeps the raw
     * list to map the choice back. For example, with raw values ["10", "20"] the second formatted
     * entry sets a recharge value of 20.0.
     */
    private void openPopupSelectRecharge(double current, List<String> values) {
        if (getActivity() != null) {
            // Works on a copy, so values keeps the raw strings that the selection callback parses.
            List<String> prettyValues = new ArrayList<>(values);
            for (int i = 0; i < prettyValues.size(); i++) {
                prettyValues.set(i, JMSUtils.formatPrice(Double.parseDouble(
                        prettyValues.get(i)),
                        viewModel.getAutoRechargeViewModel().getSeasonalCurrency().toString(), false).toString());
            }

            List<Object> prettyValuesForPopup = new ArrayList<>(prettyValues);
            JMSGenericPopupLogic.Companion.openGenericPopupSelectionValues(getActivity(),
                    R.string.seasonal_renewSettings_autoRecharge_rechargeValue_value,
                    R.string.generic_ok,
                    R.string.generic_cancel,
                    false,
                    Collections.singletonList(String.valueOf(current)),
                    prettyValuesForPopup,
                    (allValues, selectedPosition) -> {

                        // Only the first selected position is read, and it is mapped back through
                        // the raw values, never through the formatted text. With no position the
                        // current value is kept.
                        if (selectedPosition.isEmpty()) return null;
                        viewModel.getAutoRechargeViewModel().setRechargeValue(Double.parseDouble(values.get(selectedPosition.get(0))));
                        viewModel.getAutoRechargeViewModel().performUpdateAutoRecharge();
                        return null;
                    }, () -> null, () -> null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityForResultRequestCode.NEW_LICENSE_PLATE.getRequestCode()) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("pass_id")) {
                    List<String> newPlate = new ArrayList<>();
                    newPlate.add(data.getStringExtra("pass_id"));
                    openPopupSelectionPlates(newPlate);
                } else {
                    openPopupSelectionPlates(null);
                }
            } else {
                openPopupSelectionPlates(null);
            }
        }
    }

    /**
     * Keeps its own copy of the items because the base adapter is given no list. getCount and
     * getItem are overridden to read that copy.
     */
    private class CustomAdapter extends ArrayAdapter<AccessIdentifierViewModel> {

        private final ArrayList<AccessIdentifierViewModel> items = new ArrayList<>();

        public CustomAdapter(Context context, List<AccessIdentifierViewModel> models) {
            super(context, R.layout.seasonal_site);
            items.clear();
            items.addAll(models);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Inflates a new binding for every row, without reusing convertView. It marks each
            // model for select-site display before binding it.
            SeasonalSiteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.seasonal_site, parent, false);
            AccessIdentifierViewModel model = items.get(position);
            model.setForSelectSiteDialog(true);
            binding.setViewModel(model);
            return binding.getRoot();
        }

        @Override
        public AccessIdentifierViewModel getItem(int position) {
            return items.get(position);
        }
    }
}
