/*
 * Base DialogFragment for screens hosted by JMSActivity. It hands title, navigation, keyboard and
 * settings calls to the host activity by casting it, and it records tracker events on resume and
 * pause. It also builds dialogs from JMSDialogViewPager pages made by JMSStandardDialogFragment.
 * Subclasses change behaviour through hook methods (getTitle, getTitleColor, useFragmentTitle, the
 * two tracker actions, onSupportNavigateUp), whose defaults return null, true or false. In the
 * subscription dialog, each page's buttons either advance with next() or dismiss, depending on
 * which later pages were added. Most helpers call getActivity() with no null check, so they must
 * run while the fragment is attached.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.listener.NavigationButtonListener;
import com.sellalin.jmsenduserapp.common.view.components.dialogviewpager.JMSDialogViewPager;
import com.sellalin.jmsenduserapp.common.view.components.dialogviewpager.JMSStandardDialogFragment;
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard;
import com.sellalin.jmsenduserapp.seasonal.adapter.SeasonalAdapter;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.JMSActivityExtKt;
import com.sellalin.jmsenduserapp.tutorial.JMSTutorial;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.tracking.model.Trace;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import io.reactivex.functions.Function;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public abstract class JMSMainGenericFragment extends DialogFragment {
    /**
     * Last Trace returned by Tracker.track. Resume replaces it, and pause passes it back in and
     * stores the result. If no resume action was tracked, pause may receive null or an older
     * trace.
     */
    private Trace trace;
    /**
     * Non-null only while the location-permission dialog is open. It stops a second dialog from
     * being stacked, and its callbacks clear it.
     */
    JMSDialogViewPager dialogForRequestPermission = null;

    public JMSDialogViewPager getDialogForRequestPermission() {
        return dialogForRequestPermission;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking happens only when a subclass returns an action. The getter is called twice, so
        // an override should return the same value each time.
        if (getResumeTrackerAction() != null) {
            trace = Tracker.track(getResumeTrackerAction());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPauseTrackerAction() != null) {
            trace = Tracker.track(getPauseTrackerAction(), null, trace);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // setTitle casts the host to JMSActivity. A subclass shown by another kind of activity
        // must return false from useFragmentTitle, or the cast throws ClassCastException on every
        // start.
        if (useFragmentTitle()) {
            setTitle();
        }
    }

    public void setTitle() {
        ((JMSActivity) getActivity()).setTitle(getTitle(), getTitleColor());
    }

    public void pushFragment(Fragment fragment, int container) {
        ((JMSActivity) getActivity()).pushFragment(fragment, container);
    }

    /**
     * Same as the two-argument push, but it also passes a label for the screen being left through
     * to the host.
     */
    public void pushFragment(Fragment fragment, int container, String whereWeAreComingFrom) {
        ((JMSActivity) getActivity()).pushFragment(fragment, container, whereWeAreComingFrom);
    }

    public void popLastFragment() {
        ((JMSActivity) getActivity()).popLastFragment();
    }

    public void hideKeyboard() {
        ((JMSActivity) getActivity()).hideKeyboard();
    }

    public Settings getSettings() {
        return ((JMSActivity) getActivity()).getSettings();
    }

    /**
     * Sets a semibold primaryDark title, a close icon tinted primaryDark as the home indicator,
     * and a transparent bar background. It then installs a navigation listener that the host
     * consults on up navigation.
     */
    public void setTransparentActionBar(final String title, NavigationButtonListener navigationButtonListener) {
         getActivity().setTitle(JMSUtils.applyColor(JMSUtils.applyTypeface(title, WLFonts.Type.semibold.getTypeface()), WLColors.Type.primaryDark.get()));

        ActionBar actionBar = ((JMSActivity) getActivity()).getSupportActionBar();
        Drawable arrow = JMSUtils.getDrawable(getActivity(), R.drawable.close);
        arrow.setColorFilter(WLColors.Type.primaryDark.get(), PorterDuff.Mode.SRC_IN);
        actionBar.setHomeAsUpIndicator(arrow);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((JMSActivity) getActivity()).setNavigationButtonListener(new NavigationButtonListener() {
            @Override
            public boolean onSupportNavigateUp() {
                // The fragment gets the first chance. If it consumes the event (true), the
                // transparent setup stays. If not, the caller's listener, which may be null, runs,
                // the wrapper removes itself and the host rebuilds its toolbar.
                if (!JMSMainGenericFragment.this.onSupportNavigateUp()) {
                    if (navigationButtonListener != null) {
                        navigationButtonListener.onSupportNavigateUp();
                    }

                    ((JMSActivity) getActivity()).setNavigationButtonListener(null);
                    ((JMSActivity) getActivity()).setupToolbar();
                    return false;
                }

                return true;
            }
        });
    }

    /**
     * Default false means "not consumed", so the wrapper in setTransparentActionBar falls through
     * to the caller's listener and the toolbar reset.
     */
    protected boolean onSupportNavigateUp() {
        return false;
    }

    public String getTitle() {
        return null;
    }

    public WLColors.Type getTitleColor() {
        return null;
    }

    /**
     * Default true makes onStart push the title to the host on every start.
     */
    public boolean useFragmentTitle() {
        return true;
    }

    /**
     * Empty hook for subclasses that have a showcase; nothing in this class calls it.
     */
    public void startShowcase() {
    }

    public void loadShowcase() {
    }

    /**
     * Returning null here or from getPauseTrackerAction turns that tracking call off.
     */
    public TrackerAction getResumeTrackerAction() {
        return null;
    }

    public TrackerAction getPauseTrackerAction() {
        return null;
    }

    /**
     * Use this method to show the showcase
     *
     * @param anchorView     anchor view
     * @param buttonListener Button listener
     * @return JMSShowcaseBuilder, or null when the host is not a JMSActivity
     */
    public JMSTutorial.JMSShowcaseBuilder showCaseStep(int id, int separation, View anchorView, View.OnClickListener buttonListener) {
        FragmentActivity activity = getActivity();
        // A detached fragment has a null activity, which also fails instanceof, so null is
        // returned in that case too.
        if (activity instanceof JMSActivity) {
            return JMSActivityExtKt.showCaseStep((JMSActivity) activity, id, separation, anchorView, buttonListener);
        } else {
            return null;
        }
    }

    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        // When detached, the runnable is dropped silently instead of throwing.
        if (activity == null) return;

        activity.runOnUiThread(runnable);
    }

    /**
     * Shows a single-page dialog with the map image, localized title and message, and OK and
     * Cancel buttons. Calling it again while the dialog is open does nothing. Each button
     * dismisses, clears the field and then runs its callback, so a callback can open a fresh
     * dialog. Exceptions are caught only on the positive path.
     */
    public void setupDialogInformUserForLocationPermission(Function0<Void> callbackPositive, Function0<Void> callbackNegative) {
        if (dialogForRequestPermission == null) {

            String title = JWLocalizer.get(R.string.request_backgroundLocation_title, getActivity());
            String description = JWLocalizer.get(R.string.request_backgroundLocation_message, getActivity());
            String negativeTitle = JWLocalizer.get(R.string.generic_cancel, getActivity());
            String positiveTitle = JWLocalizer.get(R.string.generic_ok, getActivity());

            // Assigned before the page is built, because the button callbacks read this field when
            // clicked, not when created.
            dialogForRequestPermission = new JMSDialogViewPager();

            JMSStandardDialogFragment locationFragment = JMSStandardDialogFragment.Companion.newInstance(
                    getActivity(),
                    R.drawable.map,
                    null,
                    title,
                    description,
                    positiveTitle,
                    null,
                    negativeTitle,
                    false,
                    new JMSStandardDialogFragment.CallBackButtons() {
                        @Override
                        public void callBackPositive() {
                            try {
                                dialogForRequestPermission.dismiss();
                                dialogForRequestPermission = null;
                                callbackPositive.invoke();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void callBackNegative() {
                            dialogForRequestPermission.dismiss();
                            dialogForRequestPermission = null;
                            callbackNegative.invoke();
                        }
                    });

            dialogForRequestPermission.addFragment(locationFragment);
            // Added through the activity's fragment manager. commitAllowingStateLoss lets this run
            // after state has been saved, at the cost that the addition may not survive a restore.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialogForRequestPermission, "JMSDialogViewPager")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Convenience form with isAlreadyDefault and singleOnlyPurchased both false.
     */
    public void setupDialogSetSubAsDefault(int seasonalCount, Function callbackSetAsDefault, Function callbackRenewal, Function callbackWallet, boolean forceNotShowRenewSubscription) {
        setupDialogSetSubAsDefault(seasonalCount,
                callbackSetAsDefault,
                callbackRenewal,
                callbackWallet,
                forceNotShowRenewSubscription,
                false,
                false);
    }

    public void setupDialogSetSubAsDefault(int seasonalCount, Function callbackSetAsDefault, Function callbackRenewal, Function callbackWallet, boolean forceNotShowRenewSubscription, boolean isAlreadyDefault, boolean singleOnlyPurchased) {
        // The wallet page is added after a single purchase or when at least one seasonal exists.
        // With seasonalCount 0 and no single purchase, it is left out.
        boolean showGoogleWallet = singleOnlyPurchased || seasonalCount > 0;
        final JMSDialogViewPager dialog = new JMSDialogViewPager();

        String message;
        String title;
        // Text choice: already default → unmark text; single purchase → buy text; otherwise
        // seasonalCount 0 → menu text, 1 → singular import text, 3 → plural import text.
        if (isAlreadyDefault) {
            message = JWLocalizer.get(R.string.seasonal_menu_unmarkAsDefault_dialog, getActivity());
            title = JWLocalizer.get(R.string.seasonal_menu_unmarkAsDefault, getActivity());
        } else if (singleOnlyPurchased) {
            message = JWLocalizer.get(R.string.seasonal_buy_markAsDefault_dialog, getActivity());
            title = JWLocalizer.get(R.string.seasonals_import_markAsDefault_title, getActivity());
        } else {
            if (seasonalCount == 0) {
                message = JWLocalizer.get(R.string.seasonal_menu_markAsDefault_dialog, getActivity());
                title = JWLocalizer.get(R.string.seasonals_import_markAsDefault_title, getActivity());
            } else {
                message = JWLocalizer.get(seasonalCount > 1 ? R.string.seasonals_import_markAsDefault_dialog_plural : R.string.seasonals_import_markAsDefault_dialog_singular, getActivity());
                title = JWLocalizer.get(R.string.seasonals_import_markAsDefault_title, getActivity());
            }
        }

        // "Cancel" only when this first page is also the last one (renewal forced off and no
        // wallet page); otherwise "Skip", since more pages follow.
        String negativeButtonName = forceNotShowRenewSubscription && !showGoogleWallet ?
                JWLocalizer.get(R.string.generic_cancel, getActivity()) :
                JWLocalizer.get(R.string.generic_skip, getActivity());

        dialog.addFragment(
                JMSStandardDialogFragment.Companion.newInstance(
                        getActivity(),
                        R.drawable.fab_default,
                        null,
                        title,
                        message,
                        JWLocalizer.get(R.string.generic_yes, getActivity()),
                        null,
                        negativeButtonName,
                        true,
                        new JMSStandardDialogFragment.CallBackButtons() {
                            @Override
                            public void callBackPositive() {
                                try {
                                    // The callback gets a placeholder Object and its result is
                                    // ignored. An exception is printed, and the pager still
                                    // advances or closes.
                                    callbackSetAsDefault.apply(new Object());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // These branches mirror the pages added below: a next page exists
                                // if renewal is allowed or the wallet page is shown; otherwise
                                // dismiss.
                                if (!forceNotShowRenewSubscription) {
                                    dialog.next();
                                } else if (showGoogleWallet) {
                                    dialog.next();
                                } else {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void callBackNegative() {
                                if (!forceNotShowRenewSubscription) {
                                    dialog.next();
                                } else if (showGoogleWallet) {
                                    dialog.next();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }));

        // Page order is fixed: mark-as-default, then renewal when not forced off, then wallet.
        // Example: count 2, force false → plural text, Skip, and all three pages, with the renewal
        // page in its OK-only form because 2 > 1.
        if (!forceNotShowRenewSubscription) {
            dialog.addFragment(setupDialogRenewalAutomatically(callbackRenewal, seasonalCount > 1, showGoogleWallet, dialog));
        }

        if (showGoogleWallet) {
            dialog.addFragment(setupDialogAddSeasonalToGoogleWallet(singleOnlyPurchased, callbackWallet, dialog));
        }

        // Shown with the parent fragment manager, which throws IllegalStateException if the
        // fragment is not attached to one.
        dialog.show(getParentFragmentManager(), "JMSDialogViewPager");
    }

    /**
     * With cancelableDialog (more than one seasonal), only an OK label and the short message are
     * set, and cancelString stays null. Otherwise the labels are Proceed and Skip when the wallet
     * page follows, or Cancel when this page is last.
     */
    private JMSStandardDialogFragment setupDialogRenewalAutomatically(Function callback, boolean cancelableDialog, boolean showGoogleWallet, JMSDialogViewPager dialog) {
        String cancelString = null;
        String okString;
        String okMessage;

        if (cancelableDialog) {
            okString = JWLocalizer.get(R.string.generic_ok, getActivity());
            okMessage = JWLocalizer.get(R.string.seasonals_import_setAsRecurring_dialog, getActivity());
        } else {
            okString = JWLocalizer.get(R.string.generic_proceed, getActivity());
            okMessage = JWLocalizer.get(R.string.seasonals_import_setAsRecurring_detail_dialog, getActivity());
            cancelString = JWLocalizer.get(showGoogleWallet ?
                    R.string.generic_skip :
                    R.string.generic_cancel, getActivity());
        }

        return JMSStandardDialogFragment.Companion.newInstance(
                getActivity(),
                R.drawable.fab_buy_seasonal,
                null,
                JWLocalizer.get(R.string.seasonals_import_automaticRenew_title, getActivity()),
                okMessage,
                okString,
                null,
                cancelString,
                true,
                new JMSStandardDialogFragment.CallBackButtons() {
                    @Override
                    public void callBackPositive() {
                        try {
                            callback.apply(new Object());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The wallet page exists exactly when showGoogleWallet is true, so this
                        // picks between advancing to it and closing.
                        if (showGoogleWallet) {
                            dialog.next();
                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void callBackNegative() {
                        if (showGoogleWallet) {
                            dialog.next();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
    }

    private JMSStandardDialogFragment setupDialogAddSeasonalToGoogleWallet(boolean isSingle, Function callback, JMSDialogViewPager dialog) {
        String mainString;
        String okString = null;
        String cancelString = null;
        // A single purchase puts the save-to-wallet drawable in the slot after the positive label,
        // which stays null. Multiple seasonals put the logo in the slot before the title and use
        // OK as the only label.
        Integer imageRes = isSingle ? R.drawable.ic_save_to_google_pay : null;
        Integer imageRes2 = isSingle ? null : R.drawable.ic_google_pay_logo;

        if (isSingle) {
            mainString = JWLocalizer.get(R.string.seasonal_addTowallet_execute_single, getActivity());
            cancelString = JWLocalizer.get(R.string.generic_cancel, getActivity());
        } else {
            mainString = JWLocalizer.get(R.string.seasonal_addTowallet_suggestion_multiple, getActivity());
            okString = JWLocalizer.get(R.string.generic_ok, getActivity());
        }

        return JMSStandardDialogFragment.Companion.newInstance(
                getActivity(),
                null,
                imageRes2,
                " ",
                mainString,
                okString,
                imageRes,
                cancelString,
                true,
                new JMSStandardDialogFragment.CallBackButtons() {
                    @Override
                    public void callBackPositive() {
                        try {
                            callback.apply(new Object());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The wallet page is always the last page, so both buttons close the whole
                        // pager.
                        dialog.dismiss();
                    }

                    @Override
                    public void callBackNegative() {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * For each imported contract, marks as default any subscription with the same contract number
     * whose cards have an access identifier at the import's parking. A null seasonal means search
     * every subscription in the adapter; otherwise only that one is checked. Every match calls
     * setAsDefaultSeasonal again, so the last match in iteration order is the final call.
     */
    public void setAsDefaultAfterImport(Set<ImportSeasonalParking> successfulImportSeasonals, SeasonalAdapter adapter, Seasonal seasonal) {
        for (ImportSeasonalParking item : successfulImportSeasonals) {
            for (String successfulImportContract : item.getImportedContracts()) {
                if (seasonal == null) {
                    for (Seasonal subscription : adapter.getSeasonals()) {
                        if (subscription.getContractNumber().equals(successfulImportContract)) {
                            for (SeasonalCard card : subscription.getSeasonalCards()) {

                                for (AccessIdentifier idAccess : card.getAccessIdentifiers()) {
                                    if (item.getJwParkingId().equals(idAccess.getParking().getJWParkingId())) {
                                        getSettings().setAsDefaultSeasonal(subscription);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (seasonal.getContractNumber().equals(successfulImportContract)) {
                        for (SeasonalCard card : seasonal.getSeasonalCards()) {

                            for (AccessIdentifier idAccess : card.getAccessIdentifiers()) {
                                if (item.getJwParkingId().equals(idAccess.getParking().getJWParkingId())) {
                                    getSettings().setAsDefaultSeasonal(seasonal);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    protected Integer getRightMenuLayout(boolean showcaseMode) {
        // Without a white-label setup, a freshly constructed WLUiBehaviour supplies the two
        // visibility flags.
        final WLUiBehaviour whiteLabelUIBehaviour = getSettings().getWhiteLabelSetup() != null ? getSettings().getWhiteLabelSetup().getUiBehaviour() : new WLUiBehaviour();

        // Two flags select one of four menus, and showcaseMode picks the map family over the
        // parkings family. Example: filter hidden and search visible → the without_parking_filter
        // menu; both visible → the plain menu.
        if (!showcaseMode) {
            if (!whiteLabelUIBehaviour.getMapFilterParkingsVisible() && whiteLabelUIBehaviour.getMapSearchLocationVisible()) {
                return R.menu.menu_prebooking_parkings_without_parking_filter;
            } else if (whiteLabelUIBehaviour.getMapFilterParkingsVisible() && !whiteLabelUIBehaviour.getMapSearchLocationVisible()) {
                return R.menu.menu_prebooking_parkings_without_parking_search;
            } else if (!whiteLabelUIBehaviour.getMapFilterParkingsVisible() && !whiteLabelUIBehaviour.getMapSearchLocationVisible()) {
                return R.menu.menu_prebooking_parkings_without_both;
            } else
                return R.menu.menu_prebooking_parkings;
        } else {
            if (!whiteLabelUIBehaviour.getMapFilterParkingsVisible() && whiteLabelUIBehaviour.getMapSearchLocationVisible()) {
                return R.menu.menu_prebooking_map_without_parking_filter;
            } else if (whiteLabelUIBehaviour.getMapFilterParkingsVisible() && !whiteLabelUIBehaviour.getMapSearchLocationVisible()) {
                return R.menu.menu_prebooking_map_without_parking_search;
            } else if (!whiteLabelUIBehaviour.getMapFilterParkingsVisible() && !whiteLabelUIBehaviour.getMapSearchLocationVisible()) {
                return R.menu.menu_prebooking_map_without_both;
            } else
                return R.menu.menu_prebooking_map;
        }
    }

    public WLUiBehaviour.Mode getModeOfMap() {
        // The null check reads the fragment's settings, but the mode is read from the
        // application's static settings. Without a setup, the multi-parking map is the fallback.
        if (getSettings().getWhiteLabelSetup() != null) {
            return JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup().getUiBehaviour().getMode();
        } else {
            return WLUiBehaviour.Mode.MULTI_PARKING_MAP;
        }
    }

    public SpannableString getTitleOfToolbarWithMap() {
        // Shows the search placeholder only when the map is not single-parking, a setup exists and
        // search is visible; otherwise the app name. Both use semibold primaryDark styling.
        if (getModeOfMap() != WLUiBehaviour.Mode.SINGLE_PARKING && getSettings().getWhiteLabelSetup() != null && getSettings().getWhiteLabelSetup().getUiBehaviour().getMapSearchLocationVisible()) {
            return JMSUtils.applyColor(JMSUtils.applyTypeface(JWLocalizer.get(R.string.parkings_search_placeholder, getActivity().getApplicationContext()), WLFonts.Type.semibold.getTypeface()), WLColors.Type.primaryDark.get());
        } else {
            return JMSUtils.applyColor(JMSUtils.applyTypeface(JWLocalizer.get(R.string.appName, getActivity().getApplicationContext()), WLFonts.Type.semibold.getTypeface()), WLColors.Type.primaryDark.get());
        }
    }
}
