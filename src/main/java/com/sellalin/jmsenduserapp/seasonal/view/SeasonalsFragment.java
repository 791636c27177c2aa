/*
 * Shows the logged-in user's seasonal passes in a pull-to-refresh RecyclerView backed by a
 * SeasonalViewModel, with a floating action menu for pending, import and buy flows. Arguments may
 * carry an ImportResult and an ImportSeasonalParking as JSON. onActivityCreated and onResume parse
 * them and, when a contract payment URL is present and differs from oldUrl, start
 * MobilePaymentActivity; onActivityResult then clears that import state and reloads. Fetch
 * outcomes come back through SeasonalActionListenerImpl, which updates isLoading and endReached
 * and, after an import, opens the imported seasonal or offers to set the imports as default. A
 * "how_to" intent extra runs a two-step showcase instead of the first fetch.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.dataaccess.DAOFactory;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.SeasonalFragmentBinding;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionViewModel;
import com.sellalin.jmsenduserapp.seasonal.listener.SeasonalActionListener;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel;
import com.sellalin.jmsenduserapp.ticket.data.PassesRepositoriesFactory;
import com.sellalin.jmsenduserapp.ticket.data.repository.ActivePassesRepository;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper;
import com.github.amlcurran.showcaseview.FillShowcaseDrawer;
import com.github.amlcurran.showcaseview.RectangularShowcaseDrawer;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.services.user.response.PaymentPageUrlDTO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SeasonalsFragment extends JMSGenericFragment
        implements SeasonalDetailPaymentViewModel.Listener, SeasonalsActionsMenuViewModel.Listener {

    /**
     * Argument key for the ImportSeasonalParking JSON; onResume and onActivityCreated read it, and
     * a completed contract payment removes it from the arguments.
     */
    public static final String IMPORT_SEASONAL_PARKING = "IMPORT_SEASONAL_PARKING";

    // The minimum number of items remaining before we should load more.
    private final static int VISIBLE_THRESHOLD = 2;
    /**
     * Argument key for the ImportResult JSON; after a completed contract payment it is rewritten
     * without the payment URL, so parsing it again does not launch the payment page a second time.
     */
    private static final String IMPORT_RESULT_JSON = "IMPORT_RESULT_JSON";
    private SwipeRefreshLayout swipeContainer;
    private FloatingActionButton fab;
    private SeasonalsActionsMenu actionsMenu;
    /**
     * True from the moment a page fetch starts until onSeasonalFetched or onError clears it; the
     * scroll listener checks it so overlapping page fetches are not started.
     */
    private boolean isLoading = false;
    /**
     * Set from EndReached.YES in onSeasonalFetched; once true, scrolling near the end removes the
     * loading row instead of requesting another page.
     */
    private boolean endReached = false;
    private SeasonalViewModel viewModel;
    private SeasonalFragmentBinding binding;
    /**
     * Stops a second error dialog from opening while one is shown; the OK button, the dismiss
     * listener and the back key all reset it.
     */
    private boolean popupVisible = false;
    /**
     * Import outcome parsed from the arguments; executeSetAsDefaultAfterImport sets it to null,
     * after which onSeasonalFetched skips all post-import handling.
     */
    private ImportResult importResult;
    /**
     * Makes the set-as-default dialog appear at most once for this fragment instance.
     */
    private boolean alreadyShownPopupSetAsDefault = false;
    /**
     * True only when the fragment was created with an import result; consumed the first time
     * executeSetAsDefaultAfterImport gets past its once-only guard.
     */
    private boolean setNewSeasonalsAsDefault = false;
    /**
     * Keeps the detail screen of a single imported contract from being opened again on every later
     * fetch.
     */
    private boolean alreadyOpenDetailsAfterImport;
    private ImportSeasonalParking importSeasonalParkingObject;
    /**
     * Last payment URL that was launched. Both launch sites compare against it, so if
     * onActivityCreated launched URL u, a later onResume that finds the same u in the parking
     * argument does not launch it again. A completed contract payment resets it to empty.
     */
    String oldUrl = "";

    /**
     * Creates the fragment with only an import result; a null string leaves importResult null, so
     * no post-import handling or payment launch happens.
     */
    public static SeasonalsFragment newInstance(String importResultJson) {
        SeasonalsFragment f = new SeasonalsFragment();
        f.alreadyShownPopupSetAsDefault = false;
        Bundle args = new Bundle();
        args.putString(IMPORT_RESULT_JSON, importResultJson);
        f.setArguments(args);
        return f;
    }

    /**
     * Same as the single-argument factory, plus the imported parking JSON, whose payment URL
     * onResume may open.
     */
    public static SeasonalsFragment newInstance(String importResultJson, String importSeasonalParkingProjson) {
        SeasonalsFragment f = new SeasonalsFragment();
        f.alreadyShownPopupSetAsDefault = false;
        Bundle args = new Bundle();
        args.putString(IMPORT_RESULT_JSON, importResultJson);
        args.putString(IMPORT_SEASONAL_PARKING, importSeasonalParkingProjson);
        f.setArguments(args);
        return f;
    }


    /**
     * Carries no import data; the flag is read in onCreateView, which clicks the fab as soon as
     * the view is inflated.
     */
    public static SeasonalsFragment newInstance(boolean mPerformClickFabButton) {
        Bundle args = new Bundle();
        args.putBoolean("perform_click_fab_button", mPerformClickFabButton);
        SeasonalsFragment f = new SeasonalsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The progress dialog may still be showing from a flow started before this resume, such as
        // a payment launch.
        if (getActivity() != null && getActivity() instanceof JMSActivity) {
            ((JMSActivity) getActivity()).hideProgressDialog();
        }
        if (getArguments() != null) {
            String importSeasonalParkingObjectJson = getArguments().getString(IMPORT_SEASONAL_PARKING);
            // The parking JSON is parsed again on each resume, so the launch check below runs
            // every time the fragment returns to the foreground.
            if (importSeasonalParkingObjectJson != null && !importSeasonalParkingObjectJson.isEmpty()) {
                importSeasonalParkingObject = new Gson().fromJson(importSeasonalParkingObjectJson, ImportSeasonalParking.class);
                // Launches only for a non-empty URL that differs from oldUrl. If onResume runs
                // while the argument still holds the URL u that was just launched, oldUrl equals u
                // and no second payment page opens.
                if (importSeasonalParkingObject != null && importSeasonalParkingObject.getContractPayThroughJWPaymentUrl() != null && !importSeasonalParkingObject.getContractPayThroughJWPaymentUrl().isEmpty() && oldUrl.compareTo(importSeasonalParkingObject.getContractPayThroughJWPaymentUrl()) != 0) {
                    PaymentPageUrlDTO paymentPageUrlDTO = new PaymentPageUrlDTO();
                    paymentPageUrlDTO.setPaymentPageUrl(importSeasonalParkingObject.getContractPayThroughJWPaymentUrl());
                    oldUrl = importSeasonalParkingObject.getContractPayThroughJWPaymentUrl();
                    // The dedicated request code lets onActivityResult tell this contract payment
                    // apart from renew payments, which start without it.
                    MobilePaymentActivity.startForResultCustomActivityResult(this, new OpenWith(OpenWith.Type.IMPORT_SEASONAL_CONTRACT_PAY_THROUGH_JW_PAYMENT, paymentPageUrlDTO), ((JMSActivity) getActivity()).getClass(), ActivityForResultRequestCode.CONTRACT_PAY_THROUGH_JW_PAYMENT_URL.getRequestCode());
                }
            }
        }
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.seasonals_title, getActivity());
    }

    @Override
    public TrackerAction getResumeTrackerAction() {
        return TrackerAction.SEASONALS_PAGE_OPENED;
    }

    @Override
    public TrackerAction getPauseTrackerAction() {
        return TrackerAction.SEASONALS_PAGE_CLOSED;
    }

    /**
     * Uses the same text as the dialog message in both cases; only the title changes, between
     * generic success and generic error.
     */
    @Override
    public void showAlertSuccessError(boolean success, String text) {
        if (success)
            ((JMSActivity) getActivity()).showOkAlertDialog(text,
                    JWLocalizer.get(R.string.generic_success, getActivity()));
        else
            ((JMSActivity) getActivity()).showOkAlertDialog(text,
                    JWLocalizer.get(R.string.generic_error, getActivity()));
    }

    /**
     * showLoader and hideLoader cast the host to JMSActivity, so the fragment must be hosted by
     * one.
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
     * Runs after onCreateView, so binding and swipeContainer already exist here, while the view
     * model is created only now.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String importResultJson = null;
        if (getArguments() != null) {
            importResultJson = getArguments().getString(IMPORT_RESULT_JSON);
        }

        if (importResultJson != null) {
            importResult = new Gson().fromJson(importResultJson, ImportResult.class);
        }

        String importSeasonalParkingJson = null;
        if (getArguments() != null) {
            importSeasonalParkingJson = getArguments().getString(IMPORT_SEASONAL_PARKING);
        }

        if (importSeasonalParkingJson != null) {
            importSeasonalParkingObject = new Gson().fromJson(importSeasonalParkingJson, ImportSeasonalParking.class);
        }


        // The view model receives the parsed import result and the inner listener that reports
        // fetch, conversion and sync outcomes back to this fragment.
        viewModel = new SeasonalViewModel((JMSActivity) getActivity(), importResult,
                new SeasonalActionListenerImpl());

        // Registers this fragment for the renew callbacks: onStartRenewing, onProceedWithRenew and
        // onRenewFiled.
        viewModel.setRenewListener(SeasonalsFragment.this);

        // Example: opened from an import with a non-null result, this is true and the
        // set-as-default dialog can be offered once the imported contracts appear in the database.
        setNewSeasonalsAsDefault = importResult != null;

        // onCreateView bound a view model that did not exist yet, so binding again now gives the
        // layout the real one and attaches its adapter.
        binding.setViewModel(viewModel);
        binding.recyclerView.setAdapter(viewModel.getAdapter());

        // The tutorial path shows the showcase over view-model showcase data and skips both the
        // login check and the first fetch.
        final boolean isHowTo = getActivity().getIntent().getBooleanExtra("how_to",
                false);
        if(isHowTo) {
            loadShowcase();
            startShowcase();
        }
        else {
            if (getSettings().getUser() != null) {
                // The refresh spinner is shown before the first clean fetch; without a user, the
                // login dialog appears and onCreateView has already disabled pull-to-refresh.
                swipeContainer.setRefreshing(true);
                fetchSeasonals(true);
            } else {
                ((JMSActivity) getActivity()).showGoToLoginDialog(getActivity(),
                        R.string.generic_dialog_notLoggedIn, null);
            }
        }

        // Same launch rule as onResume, but it uses the ImportResult's URL; the shared oldUrl
        // means whichever site runs first wins when both URLs are equal.
        if (importResult != null && importResult.getContractPayThroughJWPaymentUrl() != null && !importResult.getContractPayThroughJWPaymentUrl().isEmpty() && oldUrl.compareTo(importResult.getContractPayThroughJWPaymentUrl()) != 0) {
            PaymentPageUrlDTO paymentPageUrlDTO = new PaymentPageUrlDTO();
            paymentPageUrlDTO.setPaymentPageUrl(importResult.getContractPayThroughJWPaymentUrl());
            oldUrl = importResult.getContractPayThroughJWPaymentUrl();
            MobilePaymentActivity.startForResultCustomActivityResult(this, new OpenWith(OpenWith.Type.IMPORT_SEASONAL_CONTRACT_PAY_THROUGH_JW_PAYMENT, paymentPageUrlDTO), ((JMSActivity) getActivity()).getClass(), ActivityForResultRequestCode.CONTRACT_PAY_THROUGH_JW_PAYMENT_URL.getRequestCode());
        }
    }

    /**
     * Receives outcomes from the view model. onError and onSeasonalConverted post their UI work
     * with runOnUiThread, while the other callbacks touch views directly.
     */
    private class SeasonalActionListenerImpl implements SeasonalActionListener {
        @Override
        public void onError() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the loading flag so a later scroll can retry, then removes the
                    // loading row and stops the spinner.
                    isLoading = false;
                    JMSActivity jmsActivity = (JMSActivity) getActivity();
                    if (jmsActivity != null) {
                        jmsActivity.hideProgressDialog();
                    }
                    viewModel.removeLoadingItem();
                    // The spinner is stopped only while pull-to-refresh is enabled, which
                    // onCreateView allows only for a logged-in user.
                    if (swipeContainer.isEnabled()) {
                        swipeContainer.setRefreshing(false);
                    }
                    showErrorPopup();
                }
            });
        }

        private void showErrorPopup() {
            // The flag is raised before the dialog is built, so repeated errors in quick
            // succession produce only one dialog.
            if (!popupVisible) {
                popupVisible = true;
                AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                adb.setTitle(JWLocalizer.get(R.string.generic_error, getActivity()));
                adb.setMessage(JWLocalizer.get(R.string.error_generic_message, getActivity()));
                adb.setPositiveButton(JWLocalizer.get(R.string.generic_ok,
                        getActivity()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        popupVisible = false;
                    }
                });

                AlertDialog dialog = adb.create();
                // Resets the flag on any dismissal, not only through the OK button.
                dialog.setOnDismissListener(d -> popupVisible = false);
                dialog.show();

                // The listener returns true for every key, so the dialog consumes all keys. Only
                // back dismisses it.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                            popupVisible = false;
                            arg0.dismiss();
                        }
                        return true;
                    }
                });
            }
        }

        @Override
        public void onItemClickListener(final Seasonal seasonal) {
            // Opens the detail without the automatic animation, which only the post-import paths
            // request.
            pushDetailFragment(seasonal, false);
        }

        @Override
        public void onInfoInImportCardClickListener(ImportResult importResult, CardType type) {
            pushWarningFragment(importResult, type);
        }

        /**
         * The action finishes the current activity and then starts PassesActivity, so pressing
         * back from the passes screen does not return here.
         */
        private void showSnackBar() {
            Snackbar snackbar = ((JMSActivity) getActivity()).createSnackbar(R.string.seasonal_useWithJunglePass_success,
                    R.string.generic_ok, WLColors.Type.primaryDark.get(), WLColors.Type.light.get(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                            Intent data = new Intent(getActivity(),
                                    PassesActivity.class);
                            startActivity(data);
                        }
                    });

            ((JMSActivity) getActivity()).showSnackbar(snackbar);
        }

        private void updateSeasonal(String seasonalId) {
            viewModel.updateSeasonal(seasonalId);
        }

        @Override
        public void onSeasonalConvertCanceled() {
            JMSActivity activity = (JMSActivity) getActivity();
            if (activity != null) {
                activity.hideProgressDialog();
            }
        }

        /**
         * The passes caches are invalidated and the converted seasonal is reloaded only while the
         * fragment is attached; the adapter refresh is posted either way.
         */
        @Override
        public void onSeasonalConverted(Seasonal seasonal) {
            JMSActivity activity = (JMSActivity) getActivity();
            if (activity != null) {
                JMSUtils.invalidatePassesRepositoriesCaches(activity.getApplicationContext());
                updateSeasonal(seasonal.getJwSeasonalId());
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewModel.notifyDataSetChange();
                }
            });
        }

        @Override
        public void onErrorInConversion() {
            JMSActivity activity = (JMSActivity) getActivity();
            if (activity != null) {
                activity.hideProgressDialog();
                // Message first, then title: the conversion error text appears under a generic
                // warning title.
                activity.showOkAlertDialog(
                        JWLocalizer.get(R.string.seasonal_useWithJunglePass_error, activity),
                        JWLocalizer.get(R.string.generic_warning, activity));
            }
        }

        @Override
        public void onSeasonalSynchronizeError() {
            JMSActivity activity = (JMSActivity) getActivity();
            if (activity != null) {
                activity.hideProgressDialog();
                activity.showOkAlertDialog(
                        JWLocalizer.get(R.string.error_generic_message, activity),
                        JWLocalizer.get(R.string.generic_warning, activity));
            }
        }

        /**
         * On success the snackbar offers a jump to the passes screen before the progress dialog is
         * hidden.
         */
        @Override
        public void onSeasonalSynchronized() {
            final JMSActivity activity = (JMSActivity) getActivity();
            if (activity != null) {
                showSnackBar();
                activity.hideProgressDialog();
            }
        }

        @Override
        public void onSeasonalFetched(EndReached endReached) {
            // The fetch is complete, so the loading state, loading row and spinner are all cleared
            // before any import handling.
            SeasonalsFragment.this.endReached = endReached == EndReached.YES;
            isLoading = false;
            viewModel.removeLoadingItem();
            swipeContainer.setRefreshing(false);

            //check if there are new imports
            if (importResult != null && !importResult.getSuccessParkings().isEmpty()) {

                //get contract numbers
                List<String> contractsNumbers = new ArrayList<>();
                // Gathers the contract numbers from every successful parking. Example: two
                // parkings with one and two contracts give three numbers, which skips the
                // single-contract path and goes to the recurring check.
                for (ImportSeasonalParking parking : importResult.getSuccessParkings()) {
                    contractsNumbers.addAll(parking.getImportedContracts());
                }

                //get seasonals
                List<DBSeasonal> seasonalsDb = null;
                // A database failure is swallowed and leaves seasonalsDb null; a single contract
                // then falls to the else branch, where null becomes an empty list, nothing matches
                // and the progress dialog is hidden.
                try {
                    seasonalsDb = DAOFactory.getInstance().getSeasonalDAO(
                            getActivity()).getAll();
                } catch (Exception e) {
                }

                //open directly if only one
                if (contractsNumbers.size() == 1 && !alreadyOpenDetailsAfterImport && seasonalsDb != null) {
                    try {
                        // The first database row whose contract number was imported opens the
                        // detail with the automatic animation and marks the detail as opened.
                        for (DBSeasonal seasonal : seasonalsDb) {
                            if (contractsNumbers.contains(seasonal.getContractNumber())) {
                                alreadyOpenDetailsAfterImport = true;
                                pushDetailFragment(SeasonalMapperKt.toSeasonal(seasonal), true);
                                break;
                            }
                        }

                        //in case is not found, search from current list
                        if (!alreadyOpenDetailsAfterImport) {

                            boolean found = false;
                            Seasonal foundSeasonal = null;
                            // Falls back to the seasonals already in the adapter when the database
                            // has no matching row.
                            for (Seasonal seasonal : viewModel.getAdapter().getSeasonals()) {
                                if (contractsNumbers.contains(seasonal.getContractNumber())) {
                                    found = true;
                                    foundSeasonal = seasonal;
                                    break;
                                }
                            }

                            //if found, finish loading and open details, otherwise show loading
                            if (found) {
                                ((JMSActivity) getActivity()).hideProgressDialog();
                                // While no match is found the flag stays false and importResult
                                // stays set, so the next onSeasonalFetched repeats this search.
                                alreadyOpenDetailsAfterImport = true;
                                pushDetailFragment(foundSeasonal, true);
                            } else {
                                ((JMSActivity) getActivity()).showProgressDialog();
                            }
                        }

                    } catch (Exception e) {
                        // On any failure while opening the detail, falls back to the
                        // set-as-default dialog with the flag false.
                        Timber.tag("open details seasonal").e("Impossible open details seasonal after import");
                        executeSetAsDefaultAfterImport(false);
                    }
                } else {
                    //search if the found contracts are recurring or not
                    boolean found = false;
                    // Stays true unless a matching database seasonal has recurring permission.
                    // Example: imported contracts A and B with A recurring gives false. This
                    // branch also runs for a single contract once its detail has already been
                    // opened.
                    boolean noneRecurring = true;
                    if (seasonalsDb == null) {
                        seasonalsDb = new ArrayList<>();
                    }
                    for (DBSeasonal seasonal : seasonalsDb) {
                        if (contractsNumbers.contains(seasonal.getContractNumber())) {
                            if (seasonal.hasRecurringPermission()) {
                                noneRecurring = false;
                            }
                            found = true;
                        }
                    }
                    // The dialog is offered only when at least one imported contract is in the
                    // database; otherwise only the progress dialog is hidden.
                    if (found) {
                        executeSetAsDefaultAfterImport(noneRecurring);
                    } else {
                        ((JMSActivity) getActivity()).hideProgressDialog();
                    }
                }
            }
        }
    }

    /**
     * The flag named onlyOne receives the noneRecurring result and is passed unchanged to
     * setupDialogSetSubAsDefault.
     */
    private void executeSetAsDefaultAfterImport(boolean onlyOne) {
        ((JMSActivity) getActivity()).hideProgressDialog();
        if (!alreadyShownPopupSetAsDefault) {
            alreadyShownPopupSetAsDefault = true;

            //retrieve local import result object
            final ImportResult importResultLocal = importResult;

            //check flag
            if (!setNewSeasonalsAsDefault) {
                // Once the once-only guard has been passed, a fragment created without an import
                // result returns here without a dialog.
                return;
            }
            setNewSeasonalsAsDefault = false;

            //check import result object
            if (importResultLocal == null || importResultLocal.getSuccessParkings().isEmpty()) {
                return;
            }

            // Counts every imported contract. Example: parkings with two and three contracts give
            // 5, the count passed to the dialog.
            int seasonalImportedCount = 0;
            for (ImportSeasonalParking parking : importResultLocal.getSuccessParkings()) {
                seasonalImportedCount = seasonalImportedCount + parking.getImportedContracts().size();
            }

            // The callback ignores its boolean argument and applies the default setting to all
            // successful parkings through the current adapter.
            setupDialogSetSubAsDefault(seasonalImportedCount, aBoolean -> {
                setAsDefaultAfterImport(importResultLocal.getSuccessParkings(), viewModel.getAdapter(), null);
                return null;
            }, null, null, onlyOne);
        }

        // Runs even when the guard skipped the dialog, so every later onSeasonalFetched bypasses
        // import handling.
        importResult = null;
    }

    private void pushDetailFragment(final Seasonal seasonal, boolean autoAnim) {
        // Starts SeasonalDetailActivity with the seasonal's id; autoAnim is passed through
        // unchanged.
        SeasonalDetailActivity.start(getActivity(), seasonal.getJwSeasonalId(), false, autoAnim,
                SeasonalActivity.class, SeasonalDetailActivity.class);
    }

    private void pushWarningFragment(ImportResult importResult, CardType type) {
        // Shows the list of failed parkings for the tapped import card inside this activity's
        // frame container.
        pushFragment(ParkingErrorListFragment.newInstance(importResult, type),
                R.id.frame_container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SeasonalFragmentBinding.inflate(inflater, container, false);
        // viewModel is still null on first creation; onActivityCreated binds it again once it
        // exists.
        binding.setViewModel(viewModel);
        swipeContainer = binding.swipeContainer;

        binding.recyclerView.setHasFixedSize(false);

        // The list uses LinearLayoutManagerWrapper; the scroll listener below reads item counts
        // and positions from this same instance.
        final LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(
                getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        final SeasonalsActionsMenuViewModel actionsMenuViewModel = new SeasonalsActionsMenuViewModel((JMSActivity) getActivity());
        actionsMenuViewModel.setListener(this);
        binding.setActionsViewModel(actionsMenuViewModel);
        actionsMenu = SeasonalsActionsMenu.setup(binding.getRoot());

        fab = (FloatingActionButton) binding.getRoot().findViewById(R.id.fab);
        // Simulates a tap on the fab right after inflation when the factory flag asked for it.
        if (getArguments() != null && getArguments().getBoolean("perform_click_fab_button", false)) {
            fab.performClick();
        }


        // Without a user there is neither pagination on scroll nor pull-to-refresh.
        if (getSettings().getUser() == null) {
            swipeContainer.setEnabled(false);
        } else {
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if (!isLoading) {
                        // Example: with 10 items and last visible position 8, 10 <= 8 + 2 holds
                        // and the next page is requested; at position 7, 10 <= 9 fails and nothing
                        // happens.
                        if (totalItemCount <= (lastVisibleItem + VISIBLE_THRESHOLD)) {
                            isLoading = true;
                            if (!endReached) {
                                fetchSeasonals(false);
                            } else {
                                viewModel.removeLoadingItem();
                            }
                        }
                    }
                }
            });

            swipeContainer.setEnabled(true);
            swipeContainer.setColorSchemeColors(WLColors.Type.primary.get());
            swipeContainer
                    .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The page counter is reset before a clean fetch so refreshing starts
                            // again from the first page.
                            viewModel.resetPage();
                            fetchSeasonals(true);
                        }
                    });
        }

        return binding.getRoot();
    }

    @Override
    public void onPending() {
        // Each menu action closes the actions menu before pushing its screen into the frame
        // container.
        actionsMenu.close();
        pushFragment(new PendingSeasonalFragment(), R.id.frame_container,
                "PendingSeasonalFragment");
    }

    @Override
    public void onImport() {
        actionsMenu.close();
        pushFragment(new SeasonalEnterMailFragment(), R.id.frame_container);
    }

    @Override
    public void onBuy() {
        actionsMenu.close();
        // A white-label configuration flag decides between a selectable-parkings screen centred on
        // the configured default map coordinates and a location-suggestion screen.
        if (JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getApplyFastParkingSelection()) {
            pushFragment(BuySeasonalSelectableParkingsFragment.newInstance(new Bundle(), JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLatitude().doubleValue(), JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLongitude().doubleValue()), R.id.frame_container);

        } else {
            BuySeasonalLocationSuggestionFragment buySeasonalLocationSuggestionFragment = BuySeasonalLocationSuggestionFragment.newInstance();
            new LocationSuggestionViewModel(buySeasonalLocationSuggestionFragment);
            pushFragment(buySeasonalLocationSuggestionFragment, R.id.frame_container);
        }
    }

    /**
     * clean marks a reload from the first page. When offline, a snackbar is shown and a clean
     * fetch stops there, while a page fetch continues anyway.
     */
    private void fetchSeasonals(boolean clean) {

        if (getActivity() != null) {
            if (!JMSUtils.isNetworkAvailable()) {
                Snackbar snackbar = ((JMSActivity) getActivity()).createSnackbar(R.string.error_noNetworkConnection,
                        R.string.generic_ok, WLColors.Type.primaryDark.get(), WLColors.Type.light.get(), null);
                swipeContainer.setRefreshing(false);
                ((JMSActivity) getActivity()).showSnackbar(snackbar);
                if (clean) {
                    return;
                }
            }

            // The loading flag and the loading row are set before the request, so the scroll
            // listener will not start a second fetch meanwhile.
            isLoading = true;
            swipeContainer.setRefreshing(true);

            viewModel.addLoadingItem();
            if (clean) {
                // Before a clean fetch, obsolete seasonals are cleared, the active-passes cache is
                // invalidated and the passes are reloaded. The seasonal fetch starts only in the
                // subscribe callback, which runs whether the passes load succeeds or fails.
                SeasonalViewModel.cleanObsoleteNotJPSeasonals(getActivity());
                ActivePassesRepository repository = (ActivePassesRepository) PassesRepositoriesFactory.provideActivePassesRepository(getActivity());
                repository.invalidateCache();
                repository.getJPPasses(true).subscribe((s, throwable) -> {

                    // Exceptions are swallowed, so a failure to show the dialog, such as when the
                    // fragment is detached, does not block the fetch.
                    try {
                        ((JMSActivity) getActivity()).showProgressDialog();
                    } catch (Exception e) {

                    }

                    viewModel.fetchSeasonalForLoggedUser(clean);
                });
            } else {
                viewModel.fetchSeasonalForLoggedUser(true);
            }
        }
    }

    @Override
    public void loadShowcase() {
        viewModel.loadShowcase();
    }

    @Override
    public void startShowcase() {
        showCase1();
    }

    /**
     * First tutorial step: highlights the fab with a filled drawer. Next moves to showCase2; skip
     * reloads all seasonals, cancels the result and finishes the host.
     */
    private void showCase1() {
        FillShowcaseDrawer fillShowcaseDrawer1 = new FillShowcaseDrawer();
        fillShowcaseDrawer1.setGradientRadius(500);

        showCaseStep(R.layout.how_to_seasonal, R.string.howTo_seasonals_step1_message,
                fab, v->showCase2()
        ).showcaseDrawer(fillShowcaseDrawer1)
                .onSkipClickListener(v->{
                    stopShowcase();
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                })
                .arrow(TutorialArrowView.Arrow.Down)
                .arrowMarginLeft(new ViewTarget(fab).getPoint().x)
                .listener(showCase -> {
                    // Hides the header inside the first card and pins the buttons balloon to the
                    // top with double-margin padding.
                    View view = binding.recyclerView.getChildAt(0).findViewById(R.id.pass_card_header_1);
                    view.setVisibility(View.GONE);
                    View baloon = showCase.findViewById(R.id.view_how_to_buttons);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baloon.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    int padding = (int) getContext().getResources().getDimension(R.dimen.margin_double);
                    baloon.setPadding(0,padding,0,0);
                }).build((JMSActivity) getActivity()).show();
    }

    /**
     * Waits on a computation thread for the first card to exist, then builds the second step on
     * the main thread from that card's size and position.
     */
    private void showCase2() {
        Single.just(1).subscribeOn(Schedulers.computation())
                .map(new Function<Integer, View>() {
                    @Override
                    public View apply(Integer integer) throws Exception {
                        // poll until the first card has been laid out
                        View view = binding.recyclerView.getChildAt(0);
                        while(view == null) {
                            // Retries every 100 ms, so this step appears only once the list has a
                            // child.
                            Thread.sleep(100);
                            view = binding.recyclerView.getChildAt(0);
                        }
                        return view;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((view, throwable) -> {

                    // The highlight is a rounded rectangle the size of the card, 2 px shorter,
                    // with the card's corner radius.
                    RectangularShowcaseDrawer showcaseDrawer = new RectangularShowcaseDrawer(
                            view.getWidth(),
                            view.getHeight() - 2,
                            getResources().getDimensionPixelOffset(R.dimen.pass_card_corner_radius)
                    );
                    showcaseDrawer.setGradientWidth(view.getWidth());
                    showcaseDrawer.setGradientHeight(view.getHeight() + 100);

                    showCaseStep(R.layout.how_to_seasonal_card, R.string.howTo_seasonals_step2_message,
                            view, v->{
                                // Finishing from this step reports RESULT_OK, while skipping
                                // reports RESULT_CANCELED.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            })
                            .showcaseDrawer(showcaseDrawer)
                            .arrow(TutorialArrowView.Arrow.Up)
                            .onSkipClickListener(v->{
                                getActivity().setResult(Activity.RESULT_CANCELED);
                                getActivity().finish();
                            })
                            .listener(showCase -> {

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showCase.findViewById(R.id.view_how_to_baloon).getLayoutParams();
                                // Places the balloon just below the card. Example: card y 0, card
                                // height 400, toolbar 150 and double margin 32 give a top margin
                                // of 582.
                                params.topMargin = (int) (view.getY() +
                                        view.getMeasuredHeight() +
                                        getActivity().getWindow().findViewById(R.id.toolbar)
                                                .getMeasuredHeight() +
                                        getResources().getDimensionPixelOffset(R.dimen.margin_double));
                                View baloon = showCase.findViewById(R.id.view_how_to_buttons);
                                int padding = (int) getContext().getResources().getDimension(R.dimen.margin_double);
                                baloon.setPadding(0,padding,0,0);
                            }).build((JMSActivity) getActivity()).show();
                });
    }

    /**
     * Called only from the first step's skip action, right before the host finishes.
     */
    private void stopShowcase() {
        viewModel.fetchAllSeasonal();
    }

    @Override
    public void onMultiplePaymentsClicked(Seasonal seasonal) {
        // Opens the payment options for this seasonal's id, with SeasonalActivity passed as the
        // class argument.
        PaymentOptionsActivity.Companion.startForResult(seasonal.getJwSeasonalId(), getActivity(), SeasonalActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the view model after the fragment's own teardown.
        viewModel.onDestroy();
    }


    @Override
    public void showAlertUpdateThreshold() {

    }

    @Override
    public void onRenewSettingsUpdated() {

    }

    @Override
    public void onStartRenewing() {
        // The progress dialog shown here is hidden by onProceedWithRenew or onRenewFiled.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((JMSActivity) activity).showProgressDialog();
        }
    }

    @Override
    public void onProceedWithRenew(OpenWith openWith) {
        ((JMSActivity) getActivity()).hideProgressDialog();
        // This launch does not use the contract payment request code, so its result takes the
        // seasonal-refresh branch in onActivityResult.
        MobilePaymentActivity.startForResult(this, openWith, SeasonalActivity.class);
    }

    @Override
    public void onRenewFiled() {
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.showOkAlertDialog(
                JWLocalizer.get(R.string.mobilePayment_error_generic, getActivity()),
                JWLocalizer.get(R.string.generic_error, getActivity()));
        activity.hideProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MobilePaymentActivity.onActivityResult returns true when it handled the result through
        // the listener, and the fragment stops there; otherwise the default handling runs.
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data,
                new MobilePaymentActivity.OnMobilePaymentEventListener() {

                    @Override
                    public void onMobilePaymentCompleted(String seasonalId, OpenWith.Type openWithType, int requestCode) {
                        JMSActivity activity = (JMSActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.hideProgressDialog();

                        if (requestCode == ActivityForResultRequestCode.CONTRACT_PAY_THROUGH_JW_PAYMENT_URL.getRequestCode()) {
                            // Posted to the view's queue. It clears the parking object, oldUrl,
                            // the parking argument and the URL inside importResult, rewrites the
                            // stored JSON so neither launch site finds a URL again, then reloads
                            // from the first page.
                            swipeContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    importSeasonalParkingObject = null;
                                    oldUrl = "";
                                    SeasonalsFragment.this.getArguments().remove(IMPORT_SEASONAL_PARKING);
                                    if (importResult != null) {
                                        importResult.clearContractPayThroughJWPaymentUrl();
                                        SeasonalsFragment.this.getArguments().putString(IMPORT_RESULT_JSON, new Gson().toJson(importResult));
                                    }
                                    swipeContainer.setRefreshing(true);
                                    viewModel.resetPage();
                                    fetchSeasonals(true);
                                }
                            });

                        } else {
                            // A renew payment refreshes just that seasonal when its id is known,
                            // and otherwise refetches the list.
                            if (seasonalId != null) {
                                viewModel.updateSeasonal(seasonalId);
                            } else {
                                viewModel.fetchSeasonalForLoggedUser(true);
                            }
                        }
                    }

                    @Override
                    public void onMobilePaymentFailed(String seasonalId, OpenWith.Type openWithType, MobilePaymentFragment.ResultOperationWebView result, int requestCode) {
                        JMSActivity activity = (JMSActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.hideProgressDialog();

                        // Only a failed contract payment reloads the list. The import state is
                        // kept, and oldUrl still holds the URL, so the same page is not relaunched
                        // on resume.
                        if (requestCode == ActivityForResultRequestCode.CONTRACT_PAY_THROUGH_JW_PAYMENT_URL.getRequestCode()) {
                            swipeContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeContainer.setRefreshing(true);
                                    viewModel.resetPage();
                                    fetchSeasonals(true);
                                }
                            });

                        }
                    }
                }
        )) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
