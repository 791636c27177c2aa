/*
 * Builds and drives the app's settings screen from a preference XML resource, removing entries
 * that do not apply to the current build, OS version, login state or lite mode. onCreate loads the
 * preference tree and a request manager; onCreateView then walks every group, giving each known
 * child a localized, colored title and summary and a click handler. Removal is deferred to the end
 * of each group. Clicks open activities or push fragments into R.id.frame_container, flip values
 * in the shared Settings object, or show confirmation dialogs. The Bluetooth and location switches
 * are refreshed from outside events: a BLE listener registered only while resumed, and a
 * permission helper checked on each onStart.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;

import com.bririno.erkit.EmailUtils;
import com.bririno.erkit.PermissionGranter;
import com.bririno.erkit.Utils;
import com.sellalin.dataaccess.DAOException;
import com.sellalin.jmsenduserapp.BuildConfig;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.autopilot.view.AutopilotFragment;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericSettingsFragment;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.legal.LegalFragmentsProvider;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.region.view.RegionActivity;
import com.sellalin.jmsenduserapp.specialgroups.view.SettingsSpecialGroupActivity;
import com.sellalin.jmsenduserapp.splashscreen.view.SplashScreenActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.TutorialActivity;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.BluetoothUtils;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.walkthrough.view.JMSWalkthroughActivity;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWSdkEnvironment;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.ble.JWSdkBle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Relies on the base class for getSettings(), pushFragment(...), findPreference and the preference
 * screen, so onCreate must run addPreferencesFromResource before onCreateView reads
 * getPreferenceScreen().
 */
public class SettingsListFragment extends JMSGenericSettingsFragment {
    /**
     * Request code passed to PermissionGranter.checkPermission; the grant callbacks registered in
     * onCreateView do not branch on it.
     */
    public static final int REQUEST_FINE_LOCATION_FROM_SETTINGS_FRAGMENT = 0;
    // Keys of the preferences that stay visible in the lite version
    private final String[] litePreferencesKey = {SettingsPreferencesKeys.LOCATION_SERVICES.name(),
            SettingsPreferencesKeys.NOTIFICATIONS.name(), SettingsPreferencesKeys.BACKGROUND_BLE_SCANNING.name(),
            SettingsPreferencesKeys.BLUETOOTH_SERVICES.name(), SettingsPreferencesKeys.LANGUAGE.name(),
            SettingsPreferencesKeys.REGION.name(), SettingsPreferencesKeys.CURRENCY.name(),
            SettingsPreferencesKeys.TOUR.name(), SettingsPreferencesKeys.SUPPORT.name(),
            SettingsPreferencesKeys.PRIVACY_POLICY.name(), SettingsPreferencesKeys.TERMS_OF_SERVICE.name(),
            SettingsPreferencesKeys.LICENSES.name(), SettingsPreferencesKeys.VERSION.name(),
            SettingsPreferencesKeys.HANDS_FREE_MODE.name(), SettingsPreferencesKeys.LITE.name(),
            SettingsPreferencesKeys.SETUP_SERVER.name(), SettingsPreferencesKeys.SEND_LOGS.name(),
            SettingsPreferencesKeys.CLEAR_DATABASE.name(), SettingsPreferencesKeys.HIDE_ALL_PASSES.name(),
            SettingsPreferencesKeys.CLEAR_NOTIFICATIONS.name(), SettingsPreferencesKeys.SEND_LOGS.name()};
    /**
     * Created in onCreate; used only when a logged-in user opens lost-pass management, and its
     * listener then forwards the returned User to FirstSetupActivity.
     */
    private UserRequestActivity.Manager userRequestManager;
    /**
     * Built lazily in onCreateView and reused, so the grant listener is registered once even if
     * the view is recreated; onStart depends on it being non-null.
     */
    private PermissionGranter permissionGranter;
    /**
     * Set only on Android M and above while binding the location row; stays null on older
     * versions, where that row is removed, so every write to it is null-checked.
     */
    private SwitchPreference locationServicesSwitch;
    /**
     * Assigned while binding the Bluetooth row and read by the BLE listener; null until
     * onCreateView has run.
     */
    private SwitchPreference bluetoothServicesSwitch;
    /**
     * Mirrors the system Bluetooth state into the switch whenever the SDK reports a connection
     * change; the reported status is ignored and BluetoothUtils.isBluetoothOn() is re-read
     * instead.
     */
    private JWSdkBle.BluetoothConnectionStatusChangedListener bluetoothConnectionStatusChangedListener = new JWSdkBle.BluetoothConnectionStatusChangedListener() {
        @Override
        public void onConnectionStatusChanged(JWSdkBle.ConnectionStatus connectionStatus) {
            if (bluetoothServicesSwitch != null) {
                bluetoothServicesSwitch.setChecked(BluetoothUtils.isBluetoothOn());
            }
        }
    };

    /* JMSGenericSettingsFragment methods */
    @Override
    public String getTitle() {
        // Localized through JWLocalizer with the host activity, which must be attached when the
        // base class asks for the title.
        return JWLocalizer.get(R.string.settings, getActivity());
    }

    /**
     * Linear scan with equalsIgnoreCase, so "send_logs" matches the enum-derived "SEND_LOGS". An
     * empty list returns false, and a null list element would throw when equalsIgnoreCase is
     * called on it.
     */
    private boolean containsCaseInsensitive(String string, List<String> list) {
        for (String item : list) {
            if (!item.equalsIgnoreCase(string)) continue;
            return true;
        }
        return false;
    }

    /* Fragment life-cycle methods */
    @Override
    public void onStart() {
        // Location permissions exist as runtime permissions only from Android M, so the check runs
        // on each start there and triggers the grant callbacks, which sync the location switch.
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
    }

    private void checkLocationPermission() {
        // The rationale text, button label and colors are passed straight to the helper; the
        // result comes back through the OnGrantListener set in onCreateView.
        permissionGranter.checkPermission(REQUEST_FINE_LOCATION_FROM_SETTINGS_FRAGMENT, "Request localization permission", "OK", Color.BLUE, Color.WHITE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the host activity still has a fragment above this list, it is popped on resume, so
        // this settings list is what shows after returning to the screen.
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity instanceof JMSActivity && ((JMSActivity) fragmentActivity).canPopFragment()) {
            ((JMSActivity) fragmentActivity).popLastFragment();
        }
        // The view can be null if onResume runs without a created view, hence the guard before
        // looking up the framework list id.
        if (this.getView() != null) {
            ListView listView = (ListView) this.getView().findViewById(android.R.id.list);
            if (listView != null) {
                // Clears the default list padding and dividers so rows draw edge to edge with no
                // separator lines.
                listView.setPadding(0, 0, 0, 0);
                listView.setDividerHeight(0);
            }
        }
        // Registered on resume and removed in onPause, so the switch only receives Bluetooth
        // updates while visible and the SDK singleton does not hold the listener afterwards.
        JWSdkBle.getInstance().registerListener(bluetoothConnectionStatusChangedListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        JWSdkBle.getInstance().unregisterListener(bluetoothConnectionStatusChangedListener);
    }

    /**
     * The one-element array lets the anonymous grant listener write a result that onCreateView
     * later reads when it first checks the location switch.
     */
    private void setLocationPermission(boolean[] permissionHolder, boolean granted) {
        permissionHolder[0] = granted;
        if (locationServicesSwitch != null) {
            locationServicesSwitch.setChecked(granted);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getArguments() must be non-null here. A non-empty "extraUrl" opens a legal page
        // immediately; for example, a value containing "privacy-policy" pushes the privacy-policy
        // fragment, and any URL matching neither known pattern opens the generic legal fragment
        // with that URL.
        String extraUrl = this.getArguments().getString("extraUrl");
        if (extraUrl != null && !extraUrl.isEmpty()) {
            // Cleared in the arguments Bundle so that recreating the view does not push the same
            // legal page a second time.
            this.getArguments().putString("extraUrl", null);
            if (extraUrl.contains("privacy-policy")) {
                this.pushFragment(LegalFragmentsProvider.INSTANCE.getPrivacyPolicyFragment(), R.id.frame_container);
            } else if (extraUrl.contains("terms-and-condition") || extraUrl.contains("terms-condition")) {
                this.pushFragment(LegalFragmentsProvider.INSTANCE.getTermsOfServiceFragment(), R.id.frame_container);
            } else {
                this.pushFragment(LegalFragmentsProvider.INSTANCE.getGenericLegalsFragment(extraUrl), R.id.frame_container);
            }
        }
        // Defaults to false until a grant callback runs; this is the value applied to the location
        // switch during binding.
        final boolean[] locationPermission = new boolean[]{false};
        // Both fine and coarse location are requested. Each callback routes through
        // setLocationPermission, so the holder and the switch stay in step.
        if (permissionGranter == null) {
            ArrayList<String> permissions = new ArrayList<String>();
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
            permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            (permissionGranter = new PermissionGranter(this, null, permissions.toArray(new String[2]))).setListener(new PermissionGranter.OnGrantListener(){

                @Override
                public void permissionWereGranted() {
                    SettingsListFragment.this.setLocationPermission(locationPermission, true);
                }

                @Override
                public void permissionWereDenied() {
                    SettingsListFragment.this.setLocationPermission(locationPermission, false);
                }

                @Override
                public void permissionHasJustBeenGranted(int n) {
                    SettingsListFragment.this.setLocationPermission(locationPermission, true);
                }

                @Override
                public void permissionHasJustBeenDenied(int n) {
                    // A denial made just now also finishes the host activity, which closes the
                    // settings screen rather than leaving it open without location access.
                    SettingsListFragment.this.setLocationPermission(locationPermission, false);
                    SettingsListFragment.this.getActivity().finish();
                }
            });
        }
        // Tracked each time the view is created, including recreations, not once per fragment
        // instance.
        Tracker.track(TrackerAction.SETTINGS_PAGE_OPENED);
        // The base view must be inflated before the preference tree is walked below.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Fixed-size list view over the field array, used only for the case-insensitive lite
        // lookup.
        List<String> liteKeys = Arrays.asList(this.litePreferencesKey);
        // Preferences are collected here and removed after the inner loop ends, because removing
        // during the index loop would shift the indices being iterated.
        List<Preference> toRemove = new LinkedList<>();
        // Every top-level preference is cast to PreferenceGroup, so the XML must nest all rows
        // inside categories; a bare top-level row would make the cast fail.
        for (int i = 0; i < this.getPreferenceScreen().getPreferenceCount(); ++i) {
            PreferenceGroup group = (PreferenceGroup)this.findPreference(this.getPreferenceScreen().getPreference(i).getKey());
            for (int j = 0; j < group.getPreferenceCount(); ++j) {
                Preference childPreference = group.getPreference(j);
                // In lite mode any child whose key is not in the lite list is scheduled for
                // removal. Binding below still runs on it, so a row can be added to toRemove more
                // than once.
                if (this.getSettings().isShowingLiteVersion() && !this.containsCaseInsensitive(group.getPreference(j).getKey(), liteKeys)) {
                    toRemove.add(group.getPreference(j));
                }
                // Keys are matched against enum names ignoring case, so an XML key such as
                // "location_services" selects this branch.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.LOCATION_SERVICES.name().toLowerCase())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A tap opens the system app-details screen, where the user changes
                        // permissions; the switch itself is only updated by the grant callbacks.
                        childPreference.setOnPreferenceClickListener(preference -> {
                            PermissionGranter.startInstalledAppDetailsActivity(this.getActivity());
                            return true;
                        });
                        // The cast assumes the XML declares this row as a SwitchPreference.
                        this.locationServicesSwitch = (SwitchPreference)childPreference;
                        // Shows the holder value, which is still false unless a grant callback ran
                        // before this line.
                        this.locationServicesSwitch.setChecked(locationPermission[0]);
                        this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_locationServices, this.getActivity()));
                    } else {
                        // Before M there are no runtime location permissions to manage, so the row
                        // is removed.
                        toRemove.add(childPreference);
                    }
                }
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.NOTIFICATIONS.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Flips the stored flag first, then tracks the new state. For example,
                            // if notifications were enabled, the flag becomes disabled and
                            // NOTIFICATIONS_OFF is sent.
                            SettingsListFragment.this.getSettings().setNotificationsDisabled(!SettingsListFragment.this.getSettings().notificationsDisabled());
                            if (SettingsListFragment.this.getSettings().notificationsDisabled()) {
                                Tracker.track(TrackerAction.SETTINGS_NOTIFICATIONS_OFF);
                            } else {
                                Tracker.track(TrackerAction.SETTINGS_NOTIFICATIONS_ON);
                            }
                            return true;
                        }
                    });
                    ((SwitchPreference)childPreference).setChecked(!this.getSettings().notificationsDisabled());
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_notifications, this.getActivity()));
                }
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.BLUETOOTH_SERVICES.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Only asks BluetoothUtils to change state; the switch is corrected
                            // later by the BLE listener when the adapter reports a change.
                            BluetoothUtils.changeStateBluetooth();
                            return true;
                        }
                    });
                    // Kept in a field so that listener can update the switch while the fragment is
                    // resumed.
                    this.bluetoothServicesSwitch = (SwitchPreference)childPreference;
                    this.bluetoothServicesSwitch.setChecked(BluetoothUtils.isBluetoothOn());
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_bluetoothServices, this.getActivity()));
                }
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.BACKGROUND_BLE_SCANNING.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Same toggle-then-track pattern as notifications; the switch shows
                            // the inverse of the stored disabled flag.
                            SettingsListFragment.this.getSettings().setBackgroundBLEScanningDisabled(!SettingsListFragment.this.getSettings().isBackgroundBLEScanningDisabled());
                            if (SettingsListFragment.this.getSettings().isBackgroundBLEScanningDisabled()) {
                                Tracker.track(TrackerAction.SETTINGS_BACKGROUND_BLE_SCANNING_OFF);
                            } else {
                                Tracker.track(TrackerAction.SETTINGS_BACKGROUND_BLE_SCANNING_ON);
                            }
                            return true;
                        }
                    });
                    ((SwitchPreference)childPreference).setChecked(!this.getSettings().isBackgroundBLEScanningDisabled());
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_backgroundBLEScanning, this.getActivity()));
                    // Below Android O this row is removed even though its handler and title were
                    // already set.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        toRemove.add(childPreference);
                    }
                }
                // Hands-free mode changes only after a password dialog, and the row is removed
                // unless developer features are enabled.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.HANDS_FREE_MODE.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Delegates so that the switch is re-synced from Settings whatever the
                            // dialog outcome.
                            SettingsListFragment.this.onFreeHandModeSwitchClicked(preference);
                            return true;
                        }
                    });
                    ((SwitchPreference)childPreference).setChecked(this.getSettings().isFreeHandsModeEnabled());
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_handsFreeMode, this.getActivity()));
                    // Compile-time flag from BuildConfig, so in builds without developer features
                    // the row never appears.
                    if (!BuildConfig.ENABLE_DEVELOPER_FEATURES) {
                        toRemove.add(childPreference);
                    }
                }
                // Switching lite mode resets the app and restarts it from the splash screen.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.LITE.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Read before hardReset so the new value is the opposite of what was
                            // shown, whatever the reset does to the stored flag.
                            boolean showingLiteVersion = SettingsListFragment.this.getSettings().isShowingLiteVersion();
                            SettingsListFragment.this.getSettings().hardReset(SettingsListFragment.this.getActivity());
                            SettingsListFragment.this.getSettings().showLiteVersion(!showingLiteVersion);
                            Intent intent = new Intent(SettingsListFragment.this.getActivity(), SplashScreenActivity.class);
                            SettingsListFragment.this.getActivity().startActivity(intent);
                            // Sends the broadcast action that goToLoginPage also uses, after the
                            // splash activity has been started.
                            SettingsListFragment.this.getActivity().sendBroadcast(new Intent("com.lnerparking.ACTION_INVALID_AUTHENTICATION"));
                            return true;
                        }
                    });
                    ((SwitchPreference)childPreference).setChecked(this.getSettings().isShowingLiteVersion());
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_useLiteVersion, this.getActivity()));
                    if (!BuildConfig.ENABLE_DEVELOPER_FEATURES) {
                        toRemove.add(childPreference);
                    }
                }
                // Requires a logged-in user; checkUserLogin shows a login prompt and returns false
                // when there is none.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.LICENSE_PLATES.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            if (SettingsListFragment.this.checkUserLogin()) {
                                Intent intent = new Intent(SettingsListFragment.this.getActivity(), LicensePlateActivity.class);
                                SettingsListFragment.this.getActivity().startActivity(intent);
                            }
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_licensePlates, this.getActivity()));
                    this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.settings_licensePlates_description, this.getActivity()));
                }
                // Hidden when the transient feature is off; a tap goes through
                // onManageLostPassButtonClicked, which applies its own login check.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.LOST_PASSES.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.onManageLostPassButtonClicked();
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_manageLostTicket, this.getActivity()));
                    this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.settings_manageLostTicket_description, this.getActivity()));
                    if (!AvailableFeaturesChecker.INSTANCE.isTransientEnabled()) {
                        toRemove.add(childPreference);
                    }
                }
                // Opens the special-groups screen only for logged-in users.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.SPECIAL_GROUPS.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(preference -> {
                        if (this.checkUserLogin()) {
                            this.onSpecialGroups();
                        }
                        return true;
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_manageSpecialGroups, this.getActivity()));
                    this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.settings_manageSpecialGroups_description, this.getActivity()));
                }
                // Title only, no summary; the store-opening logic lives in Utils.openStore.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.RATE.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            Utils.openStore(SettingsListFragment.this.getActivity());
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.ratingOnStore_popup_settings, this.getActivity()));
                }
                // Opens a mail client addressed to the white-label support email.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.SUPPORT.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.onSupportButtonClciked();
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_support, this.getActivity()));
                }
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.CLEAR_NOTIFICATIONS.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Clears the cache and then always shows a success dialog; the host
                            // must be a JMSActivity for the cast to succeed.
                            MarketingExperienceManager.clearNotificationsCache();
                            ((JMSActivity)SettingsListFragment.this.getActivity()).showOkAlertDialog(JWLocalizer.get(R.string.settings_dialog_clearNotificationsCache, SettingsListFragment.this.getActivity()), JWLocalizer.get(R.string.generic_success, SettingsListFragment.this.getActivity()));
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_clearMarketingNotificationsCache, this.getActivity()));
                    this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.settings_clearMarketingNotificationsCache_description, this.getActivity()));
                    // Removed whenever the marketing-experience build flag is off.
                    if (!BuildConfig.ENABLE_MARKETING_EXPERIENCE) {
                        toRemove.add(childPreference);
                    }
                }
                // Tracks the tap before starting the walkthrough activity.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.TOUR.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            Tracker.track(TrackerAction.SETTINGS_WALKTHROUGH);
                            SettingsListFragment.this.startWalkthrough();
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_takeATour, this.getActivity()));
                    this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.settings_takeATour_description, this.getActivity()));
                }
                // The same legal fragment that an "extraUrl" containing "privacy-policy" opens
                // directly.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.PRIVACY_POLICY.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.pushFragment(LegalFragmentsProvider.INSTANCE.getPrivacyPolicyFragment(), R.id.frame_container);
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.privacyPolicy_header, this.getActivity()));
                }
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.TERMS_OF_SERVICE.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.pushFragment(LegalFragmentsProvider.INSTANCE.getTermsOfServiceFragment(), R.id.frame_container);
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.termsOfService_header, this.getActivity()));
                }
                // Hidden unless developer features are enabled; opening it requires a password.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.SETUP_SERVER.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.onSetupServerButtonClicked();
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_setupJWServer, this.getActivity()));
                    // The summary shows the custom server string when the environment is CUSTOM,
                    // otherwise the environment's enum name.
                    this.setPreferenceSummary(childPreference, this.getSettings().getEnvironment() == JWSdkEnvironment.Environment.CUSTOM ? this.getSettings().getServer() : this.getSettings().getEnvironment().name());
                    if (!BuildConfig.ENABLE_DEVELOPER_FEATURES) {
                        toRemove.add(childPreference);
                    }
                }
                // A tap emails the log file; the row is removed when logs are not enabled.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.SEND_LOGS.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.onSendLogsButtonClicked();
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_sendLogs, this.getActivity()));
                    if (!AvailableFeaturesChecker.INSTANCE.isLogsEnabled()) {
                        toRemove.add(childPreference);
                    }
                }
                // A handler is attached, but the row is always added to toRemove, so it never
                // remains on screen.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.CLEAR_DATABASE.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.clearDatabase();
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_clearDatabase, this.getActivity()));
                    toRemove.add(childPreference);
                }
                // Like CLEAR_DATABASE, this row is always scheduled for removal after binding.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.HIDE_ALL_PASSES.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.hideAllPasses();
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_hideAllPasses, this.getActivity()));
                    toRemove.add(childPreference);
                }
                // Opens the language fragment; the summary names the current language in that
                // language itself.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.LANGUAGE.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.pushFragment(new LanguageSetupFragment(), R.id.frame_container);
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_languageSetup, this.getActivity()));
                    // A logged-in user's locale takes priority over the stored app locale.
                    String locale = this.getSettings().getUser() != null ? this.getSettings().getUser().getLocale() : this.getSettings().getLocale();
                    if (locale != null) {
                        // Expects a "language-country" tag; a value without a hyphen would leave
                        // localeParts with one element, and reading index 1 would throw.
                        String[] localeParts = locale.split("-");
                        Locale displayLocale = new Locale(localeParts[0], localeParts[1]);
                        // Capitalizes the first letter of the self-named language; for example,
                        // "it-IT" gives "italiano" and the summary shows "Italiano".
                        String languageName = displayLocale.getDisplayLanguage(displayLocale).substring(0, 1).toUpperCase() + displayLocale.getDisplayLanguage(displayLocale).substring(1);
                        this.setPreferenceSummary(childPreference, languageName);
                    }
                }
                // Opens RegionActivity; the summary is a localized region name.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.REGION.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            Intent intent = new Intent(SettingsListFragment.this.getActivity(), RegionActivity.class);
                            SettingsListFragment.this.getActivity().startActivity(intent);
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_regionSetup, this.getActivity()));
                    // A region that has no case below leaves the summary unset.
                    if (this.getSettings().getRegion() != null) {
                        switch (this.getSettings().getRegion()) {
                            case US: {
                                this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.settings_region_northAmerica, this.getActivity()));
                                break;
                            }
                            case SOUTH_AMERICA: {
                                this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.settings_region_southAmerica, this.getActivity()));
                                break;
                            }
                            case EU: {
                                this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.regionSetup_EU, this.getActivity()));
                                break;
                            }
                            case AFRICA: {
                                this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.regionSetup_AFRICA, this.getActivity()));
                                break;
                            }
                            case ASIA: {
                                this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.regionSetup_ASIA, this.getActivity()));
                                break;
                            }
                            case OCEANIA: {
                                this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.regionSetup_OCEANIA, this.getActivity()));
                                break;
                            }
                        }
                    }
                    // When the white-label configuration fixes a region, the user cannot change
                    // it, so the row is removed.
                    if (JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getRegion() != null) {
                        toRemove.add(childPreference);
                    }
                }
                // Opens the currency fragment; the summary shows the code and its symbol.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.CURRENCY.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.pushFragment(new CurrencySetupFragment(), R.id.frame_container);
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_currencySetup, this.getActivity()));
                    // Uses the user's currency only when a user exists and has one; otherwise
                    // falls back to the stored app currency.
                    String currency = this.getSettings().getUser() != null && this.getSettings().getUser().getCurrency() != null ? this.getSettings().getUser().getCurrency() : this.getSettings().getCurrency();
                    if (currency != null) {
                        String currencySummary;
                        // Currency.getInstance throws for codes that are not valid ISO 4217, so an
                        // unknown code falls back to repeating the code; for example, "EUR" gives
                        // "EUR (€)", and an unrecognized "XYZ" gives "XYZ (XYZ)".
                        try {
                            currencySummary = currency + " (" + Currency.getInstance(currency).getSymbol() + ")";
                        }
                        catch (Exception e) {
                            currencySummary = currency + " (" + currency + ")";
                        }
                        this.setPreferenceSummary(childPreference, currencySummary);
                    }
                }
                // Shown only to logged-in users, with their email as the summary; the row must be
                // a ProfilePreference for the setUser cast.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.PROFILE.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            Intent intent = new Intent(SettingsListFragment.this.getActivity(), AccountSettingsActivity.class);
                            SettingsListFragment.this.getActivity().startActivity(intent);
                            return true;
                        }
                    });
                    // Without a user the row is removed.
                    if (this.getSettings().getUser() != null) {
                        this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_profile, this.getActivity()));
                        this.setPreferenceSummary(childPreference, this.getSettings().getUser().getEmail());
                        ((ProfilePreference)childPreference).setUser(this.getSettings().getUser());
                    } else {
                        toRemove.add(childPreference);
                    }
                }
                // This row is the mirror of PROFILE: it is removed when a user is logged in and
                // titled only for guests.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.GO_TO_LOGIN.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.goToLoginPage();
                            return true;
                        }
                    });
                    if (this.getSettings().getUser() != null) {
                        toRemove.add(childPreference);
                    } else {
                        this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.generic_goToLogin, this.getActivity()));
                    }
                }
                // Requires login. The autopilot fragment receives the settings activity class name
                // as "parent_activity_class".
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.AUTOPILOT.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            if (SettingsListFragment.this.checkUserLogin()) {
                                Bundle arguments = new Bundle();
                                arguments.putString("parent_activity_class", MainSettingsActivity.class.getName());
                                SettingsListFragment.this.pushFragment(AutopilotFragment.Companion.newInstance(arguments), R.id.frame_container);
                            }
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_autopayment, this.getActivity()));
                    this.setPreferenceSummary(childPreference, JWLocalizer.get(R.string.settings_autopayment_description, this.getActivity()));
                }
                // The title is set before the listener here, which makes no difference to the
                // result.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.LICENSES.name().toLowerCase())) {
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_licenses, this.getActivity()));
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.pushFragment(new LicensesFragment(), R.id.frame_container);
                            return true;
                        }
                    });
                }
                // The tutorial row is removed in lite mode, although startTutorial still has a
                // lite branch.
                if (childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.TUTORIAL.name().toLowerCase())) {
                    childPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            SettingsListFragment.this.startTutorial();
                            return true;
                        }
                    });
                    this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_tutorial, this.getActivity()));
                    if (this.getSettings().isShowingLiteVersion()) {
                        toRemove.add(childPreference);
                    }
                }
                // VERSION is the last key checked, so any other key skips to the next child here.
                if (!childPreference.getKey().equalsIgnoreCase(SettingsPreferencesKeys.VERSION.name().toLowerCase())) continue;
                this.setPreferenceTitle(childPreference, JWLocalizer.get(R.string.settings_version, this.getActivity()));
                // The summary is a fixed literal. The same string is built into the support and
                // log email subjects, so all three must be changed together.
                this.setPreferenceSummary(childPreference, "2.19.0");
            }
            // Applies the deferred removals to the current group. toRemove is not cleared between
            // groups, so earlier entries are offered to later groups as well.
            for (Preference preference : toRemove) {
                group.removePreference(preference);
            }
            // A group left with no children is dropped from the screen.
            if (group.getPreferenceCount() != 0) continue;
            this.getPreferenceScreen().removePreference(group);
            // Removing the group shifts later groups down by one, so i is stepped back. For
            // example, with groups [A,B,C], emptying A at i=0 leaves B at index 0; i becomes -1
            // and the loop's ++i revisits 0.
            --i;
        }
        return view;
    }

    /**
     * A null title becomes an empty string before coloring; the color is read from the white-label
     * palette at call time.
     */
    private void setPreferenceTitle(Preference preference, String title) {
        if (title == null) {
            title = "";
        }
        preference.setTitle(JMSUtils.applyColor(SpannableString.valueOf(title), WLColors.Type.primaryDark.get()));
    }

    /**
     * Same handling as setPreferenceTitle, using the secondary text color; a null summary is shown
     * as blank.
     */
    private void setPreferenceSummary(Preference preference, String summary) {
        if (summary == null) {
            summary = "";
        }
        preference.setSummary(JMSUtils.applyColor(SpannableString.valueOf(summary), WLColors.Type.secondaryText.get()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before onCreateView, which iterates the screen this call fills.
        this.addPreferencesFromResource(R.xml.settings);
        // Built with the activity, so the fragment must already be attached here.
        this.userRequestManager = new UserRequestActivity.Manager(this.getActivity());
        this.userRequestManager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode>(){

            @Override
            public void onSuccess(User user) {
                // A successful user request opens lost-pass management for that user, with this
                // fragment's class passed as the origin.
                FirstSetupActivity.goToManageLostPass(SettingsListFragment.this.getActivity(), user, null, false, SettingsListFragment.class);
            }

            @Override
            public void onFailed(ErrorCode errorCode) {
                // Failures are only logged; the user sees nothing.
                Timber.d("onFailed: ");
            }
        });
    }

    /**
     * Confirmation dialog; cancelling only dismisses it.
     */
    private void clearDatabase() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage(JWLocalizer.get(R.string.settings_dialog_clearDatabase_message, this.getActivity()));
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, this.getActivity()), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                // Clears stored data, finishes the activity, then calls System.exit(0) to end the
                // whole process, so the next launch starts fresh.
                SettingsListFragment.this.getSettings().clearDatabase(SettingsListFragment.this.getActivity());
                SettingsListFragment.this.getActivity().finish();
                System.exit(0);
            }
        });
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, this.getActivity()), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Confirmation dialog for hiding every transient card.
     */
    private void hideAllPasses() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage(JWLocalizer.get(R.string.settings_dialog_hideAllPasses_message, this.getActivity()));
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, this.getActivity()), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                try {
                    // A DAOException is logged, and the activity finishes and the process exits
                    // either way.
                    DAOFactoryProxy.INSTANCE.getTransientCardDAO(SettingsListFragment.this.getActivity()).hideAll();
                }
                catch (DAOException e) {
                    Timber.e(e, "hideAll: ");
                }
                SettingsListFragment.this.getActivity().finish();
                System.exit(0);
            }
        });
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, this.getActivity()), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Started from the fragment, so any result would come back to it.
     */
    private void startWalkthrough() {
        Intent intent = new Intent(this.getActivity(), JMSWalkthroughActivity.class);
        this.startActivity(intent);
    }

    /**
     * Lite mode opens the lite landing screen; otherwise the tutorial opens with "how_to" set to
     * true.
     */
    private void startTutorial() {
        Intent intent;
        if (this.getSettings().isShowingLiteVersion()) {
            intent = new Intent(this.getActivity(), LandingLiteActivity.class);
        } else {
            intent = new Intent(this.getActivity(), TutorialActivity.class);
            intent.putExtra("how_to", true);
        }
        this.startActivity(intent);
    }

    /**
     * Returns true when a user is stored. Otherwise it shows a warning whose positive button goes
     * to login, and returns false at once, without waiting for the dialog.
     */
    public boolean checkUserLogin() {
        FragmentActivity activity = this.getActivity();
        if (Settings.get(activity).getUser() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(JWLocalizer.get(R.string.generic_warning, this.getActivity()));
            builder.setMessage(JWLocalizer.get(R.string.generic_dialog_notLoggedIn, this.getActivity()));
            builder.setNegativeButton(JWLocalizer.get(R.string.generic_no, this.getActivity()), new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialogInterface, int n) {
                    dialogInterface.dismiss();
                }
            });
            builder.setPositiveButton(JWLocalizer.get(R.string.generic_goToLogin, this.getActivity()), new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialogInterface, int n) {
                    SettingsListFragment.this.goToLoginPage();
                }
            });
            builder.create().show();
            return false;
        }
        return true;
    }

    /**
     * Broadcasts the invalid-authentication action, finishes the host activity, then starts
     * LoginActivity from this fragment.
     */
    private void goToLoginPage() {
        this.getActivity().sendBroadcast(new Intent("com.lnerparking.ACTION_INVALID_AUTHENTICATION"));
        this.getActivity().finish();
        this.startActivity(new Intent(this.getActivity(), LoginActivity.class));
    }

    /**
     * Starts the activity from the host activity rather than from the fragment.
     */
    public void onSpecialGroups() {
        Intent intent = new Intent(this.getActivity(), SettingsSpecialGroupActivity.class);
        this.getActivity().startActivity(intent);
    }

    /**
     * Repeats the login dialog from checkUserLogin inline; with a user present it starts the
     * request flow whose result reaches the listener set in onCreate.
     */
    public void onManageLostPassButtonClicked() {
        FragmentActivity activity = this.getActivity();
        if (Settings.get(activity).getUser() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(JWLocalizer.get(R.string.generic_warning, this.getActivity()));
            builder.setMessage(JWLocalizer.get(R.string.generic_dialog_notLoggedIn, this.getActivity()));
            builder.setNegativeButton(JWLocalizer.get(R.string.generic_no, this.getActivity()), new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialogInterface, int n) {
                    dialogInterface.dismiss();
                }
            });
            builder.setPositiveButton(JWLocalizer.get(R.string.generic_goToLogin, this.getActivity()), new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialogInterface, int n) {
                    SettingsListFragment.this.goToLoginPage();
                }
            });
            builder.create().show();
        } else {
            // The result arrives through the listener set in onCreate, which opens lost-pass
            // management.
            this.userRequestManager.startForResult(this, null);
        }
    }

    /**
     * The SetupServerFragment is pushed only after the dialog verifies the configured password.
     */
    public void onSetupServerButtonClicked() {
        CheckPasswordDialogBuilder checkPasswordDialogBuilder = new CheckPasswordDialogBuilder();
        checkPasswordDialogBuilder.setTitle(JWLocalizer.get(R.string.settings_setupServer_dialog_text, this.getActivity()));
        checkPasswordDialogBuilder.setPassword("<DEVELOPER_PASSWORD>");
        checkPasswordDialogBuilder.setListener(new CheckPasswordDialogBuilder.Listener(){

            @Override
            public void onPasswordVerified() {
                SettingsListFragment.this.pushFragment(new SetupServerFragment(), R.id.frame_container);
            }

            // A wrong password and a cancel do nothing, which leaves the settings screen
            // unchanged.
            @Override
            public void onInvalidPasswordEntered() {
            }

            @Override
            public void onCanceled() {
            }
        });
        checkPasswordDialogBuilder.create(this.getActivity()).show();
    }

    private void onSupportButtonClciked() {
        String body;
        // The subject combines the localized app name, the platform and the fixed version string.
        String subject = JWLocalizer.get(R.string.appName, this.getActivity()) + " Android " + "2.19.0";
        // The body gives manufacturer, model and OS release to help with support.
        body = "Device Model: " + Build.MANUFACTURER + "(" + Build.MODEL + ")" + ", " + "Android version: " + Build.VERSION.RELEASE;
        EmailUtils.openMailClient(JWWhiteLabel.INSTANCE.getSetup().getEmails().getSupport(), subject, body, JWLocalizer.get(R.string.settings_support_mailClient, this.getActivity()), this.getActivity());
    }

    /**
     * Sends the app's log file by email when it exists; otherwise it shows a generic error dialog.
     */
    public void onSendLogsButtonClicked() {
        Intent intent;
        File logFile = JMSUtils.getLogFile(this.getContext());
        if (logFile.exists()) {
            intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{JWWhiteLabel.INSTANCE.getSetup().getEmails().getLogs()});
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.getContext(), "com.sampleapp", logFile));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                catch (Exception exception) {
                    // If the provider cannot produce a URI, for example because the file is
                    // outside its configured paths, it falls back to a plain file URI.
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(logFile));
                }
            } else {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(logFile));
            }
            String subject = JWLocalizer.get(R.string.appName, this.getActivity()) + " Android " + "2.19.0";
            String body = "Device Model: " + Build.MANUFACTURER + "(" + Build.MODEL + ")" + ", " + "Android version: " + Build.VERSION.RELEASE + "\n";
            User user = this.getSettings().getUser();
            // The body ends with the logged-in user's email, or "guest" when there is none.
            body = body + "User: " + (user != null ? user.getEmail() : "guest") + "\n";
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT", body);
            // The mailto SENDTO selector makes the ACTION_SEND intent resolve only to apps that
            // handle email, while still carrying the attachment.
            Intent selector = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", JWWhiteLabel.INSTANCE.getSetup().getEmails().getLogs(), null));
            intent.setSelector(selector);
            // Wrapped in a chooser titled with the localized mail-client text.
            Intent chooser = Intent.createChooser(intent, JWLocalizer.get(R.string.settings_support_mailClient, this.getActivity()));
            this.startActivity(chooser);
        } else {
            // The message and title are passed in that order to showOkAlertDialog; the host must
            // be a JMSActivity for the cast to succeed.
            String title = JWLocalizer.get(R.string.generic_error, this.getActivity());
            String message = JWLocalizer.get(R.string.error_generic_message, this.getActivity());
            ((JMSActivity)this.getActivity()).showOkAlertDialog(message, title);
        }
    }

    /**
     * Each dialog outcome re-applies the stored hands-free value to the switch, so it shows what
     * is saved rather than the state the tap gave it.
     */
    public void onFreeHandModeSwitchClicked(Preference preference) {
        CheckPasswordDialogBuilder checkPasswordDialogBuilder = new CheckPasswordDialogBuilder();
        checkPasswordDialogBuilder.setTitle(JWLocalizer.get(R.string.settings_setupServer_dialog_text, this.getActivity()));
        checkPasswordDialogBuilder.setPassword("<DEVELOPER_PASSWORD>");
        checkPasswordDialogBuilder.setListener(new CheckPasswordDialogBuilder.Listener(){

            @Override
            public void onPasswordVerified() {
                // Only a verified password changes the setting; the switch is then set from the
                // new stored value.
                SettingsListFragment.this.getSettings().setFreeHandsModeEnabled(!SettingsListFragment.this.getSettings().isFreeHandsModeEnabled());
                ((SwitchPreference)preference).setChecked(SettingsListFragment.this.getSettings().isFreeHandsModeEnabled());
            }

            // A wrong password leaves the setting as it was and restores the switch to match it.
            @Override
            public void onInvalidPasswordEntered() {
                ((SwitchPreference)preference).setChecked(SettingsListFragment.this.getSettings().isFreeHandsModeEnabled());
            }

            @Override
            public void onCanceled() {
                ((SwitchPreference)preference).setChecked(SettingsListFragment.this.getSettings().isFreeHandsModeEnabled());
            }
        });
        checkPasswordDialogBuilder.create(this.getActivity()).show();
    }

    /**
     * Names must match the XML keys ignoring case; renaming a constant without changing the XML
     * leaves that row unbound.
     */
    private static enum SettingsPreferencesKeys {
        LOCATION_SERVICES,
        BLUETOOTH_SERVICES,
        BACKGROUND_BLE_SCANNING,
        NOTIFICATIONS,
        LITE,
        HANDS_FREE_MODE,
        RATE,
        SUPPORT,
        LOST_PASSES,
        SPECIAL_GROUPS,
        LICENSE_PLATES,
        CLEAR_NOTIFICATIONS,
        TOUR,
        PRIVACY_POLICY,
        TERMS_OF_SERVICE,
        SETUP_SERVER,
        CLEAR_DATABASE,
        HIDE_ALL_PASSES,
        LANGUAGE,
        REGION,
        CURRENCY,
        PROFILE,
        AUTOPILOT,
        GO_TO_LOGIN,
        LICENSES,
        VERSION,
        TUTORIAL,
        SEND_LOGS;

    }

}
