/*
 * Base activity for shared screen behaviour: toolbar and shadow setup, fragment navigation on a
 * back stack, back and up handling, alert, login and progress dialogs, snackbars, runtime
 * permission results, app install checks and screen blurring. onCreate registers two broadcast
 * receivers and this activity as a Bluetooth SDK listener, and onDestroy undoes both. All of this
 * is gated by forceSkipConfiguration, which must keep one value for the activity's whole life.
 * Bluetooth connection and nearby-device events feed two snackbar fields, and onPause clears both.
 * Every fragment back stack change re-runs setupToolbar, where canPopFragment and the overridable
 * hasParentActivity choose between a back arrow, a menu icon or none. A deep link read from the
 * launching intent is handled in onResume and in onNewIntent.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bririno.erkit.PermissionGranter;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.CommonDeepLink;
import com.sellalin.jmsenduserapp.common.listener.NavigationButtonListener;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.lite.view.JMSLiteActivity;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.settings.view.BlueBadgeActivity;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView;
import com.sellalin.jmsenduserapp.utils.BluetoothUtils;
import com.sellalin.jmsenduserapp.utils.BlurEngine;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;
import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public class JMSActivity extends AppCompatActivity implements JWSdkBle.BluetoothConnectionStatusChangedListener,
        JWSdkBle.NearDeviceDetectionListener {

    /**
     * Request code matched in onRequestPermissionsResult, which hands the location result to
     * locationPermissionGranter; the calendar and storage codes below work the same way with their
     * own granters.
     */
    public final static int REQUEST_FINE_LOCATION_FOR_BLE = 1;
    /**
     * Broadcast action on which genericEventsReceiver finishes every registered activity except
     * LoginActivity.
     */
    public final static String ACTION_INVALID_AUTHENTICATION = "com.lnerparking.ACTION_INVALID_AUTHENTICATION";
    /**
     * Intent extra and bundle keys shared with subclasses and the screens they start; of these
     * keys this class itself reads only KEY_PARENT_ACTIVITY and KEY_HOW_TO.
     */
    public static final String KEY_ASK_TO_BUY_DOCUMENT_UPLOAD_MODE = "mode";
    public static final String KEY_PARKING_ID = "parkingId";
    public static final String KEY_SHOW_LOST_TICKET_AFTER_SKIP = "showLostTicketAfterSkip";
    public static final String KEY_SEASONAL_TO_BUY = "seasonalToBuy";
    public static final String EXTRA_DATABASE_PARKING_ID = "database_parking_id";
    public static final String EXTRA_PASS_TYPE = "pass_type";
    public static final String EXTRA_PASS_ID = "pass_id";
    public static final String EXTRA_PASS_PASSWORD = "pass_password";
    public static final String EXTRA_PARKING_ID = "parking_id";
    public static final String EXTRA_HIDE_BACK_BUTTON = "hideBackButton";
    public static final String EXTRA_EXTEND_TICKET_EXPIRED = "extendExpired";
    public static final String EXTRA_STOP_TICKET_EXPIRED = "stopExpired";
    public static final String EXTRA_AFTER_IMPORT = "extraAfterImport";
    public static final String EXTRA_PARKING_SELECTION = "extra_parking_selection";
    public static final String EXTRA_CONTRACT_PAY_THROUGH_JW_PAYMENT_URL = "contractPayThroughJWPaymentUrl";
    public static final String EXTRA_COMMON_DEEP_LINK_ENUM = "commonDeepLinkEnum";
    public static final String EXTRA_PARKING_AREA = "parking_area";
    public static final String EXTRA_AFTER_BOOKING_OPERATION = "EXTRA_AFTER_BOOKING_OPERATION";
    public static final String EXTRA_IMPORT_LPR = "extra_import_lpr";
    public static final String EXTRA_EXTEND = "extend";
    public static final String EXTRA_STOP = "stop";
    public static final String EXTRA_GO_TO_HOME_ACTIVITY = "goToHomeActivity";
    public static final String KEY_PARENT_ACTIVITY = "parent_activity_class";
    public static final String KEY_HOW_TO = "how_to";
    public static final String KEY_HOW_TO_LAST_STEP = "how_to_last_step";
    public static final String KEY_IS_SPECIAL_GROUP = "isSpecialGroup";

    /**
     * Deep link taken from the "extraDeepLinkObject" intent extra in onCreate and onNewIntent;
     * checkCommonDeepLink clears it only for the type it handles and leaves other types set.
     */
    public CommonDeepLink commonDeepLink;
    /**
     * Broadcast sent by killAllNonBaseActivity; each registered activity that is not a
     * BaseActivity finishes itself on receipt.
     */
    public static final String ACTION_KILL_NON_BASE_ACTIVITY = "com.lnerparking.ACTION_KILL_NON_BASE_ACTIVITY";
    public static final int REQUEST_WRITE_CALENDAR = 2;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 3;

    /**
     * When set, back and up presses go to it instead of popping fragments or finishing.
     */
    protected NavigationButtonListener navigationButtonListener;

    /**
     * Read by showToolBarShadow so that a transparent toolbar never gets a shadow.
     */
    private boolean isToolbarTransparent;

    /**
     * Owned by the Bluetooth handlers; each field is nulled after hiding, so null means nothing is
     * shown and a new snackbar may be built.
     */
    private Snackbar snackbarBluetoothConnection;
    private Snackbar snackbarBluePassEvents;

    private Settings settings;
    /**
     * Receive permission results; a granter that is not set when its result arrives means the
     * result is ignored.
     */
    protected PermissionGranter locationPermissionGranter;
    private PermissionGranter calendarPermissionGranter;
    protected PermissionGranter externalStoragePermission;

    protected Toolbar toolbar;

    /**
     * Created on first show or hide and reused afterwards.
     */
    private JMSProgressDialog progressDialog;

    /**
     * Shadow view for pre-Lollipop devices, looked up only when setupToolbar first attaches the
     * action bar.
     */
    protected View tollBarShadow;

    /**
     * While true, showSnackbar shows nothing and the tutorial overlay's touchability is switched
     * off.
     */
    private boolean isShowcaseRunning;
    /**
     * The single tracked login dialog: a new one replaces the old, and onDestroy dismisses it.
     */
    private AlertDialog alertDialog;

    /**
     * Set to true before onCreate runs to skip all receiver, listener, toolbar and deep link
     * setup. It must not change afterwards, because onDestroy unregisters the receivers only when
     * it is false, and unregistering a receiver that was never registered throws.
     */
    public boolean forceSkipConfiguration = false;

    /**
     * Blur radius and scale factor passed to BlurEngine in getBlurredView.
     */
    public final static int BLUR_RADIUS = 8;
    public final static int BLUR_SCALE_FACTOR = 8;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every case ends with break, so only unknown request codes reach the superclass.
        switch (requestCode) {
            case REQUEST_FINE_LOCATION_FOR_BLE:
                if (locationPermissionGranter != null) {
                    // An empty result, which is what a cancelled request returns, or any denied
                    // result counts as denied. If no granter is set, the result is ignored.
                    boolean granted = grantResults.length > 0;
                    for (int grantResult : grantResults) {
                        granted &= grantResult == PackageManager.PERMISSION_GRANTED;
                    }
                    locationPermissionGranter.setPermissionGranted(granted);
                }
                break;
            case REQUEST_WRITE_CALENDAR:
                if (calendarPermissionGranter != null) {
                    // Calendar and storage requests count as a single permission: granted only
                    // when exactly one result arrives and it is granted, so an empty, cancelled
                    // result counts as denied.
                    if (grantResults.length == 1
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        calendarPermissionGranter.setPermissionGranted(true);
                    } else {
                        calendarPermissionGranter.setPermissionGranted(false);
                    }
                }
                break;
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                if (externalStoragePermission != null){
                    if (grantResults.length == 1
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        externalStoragePermission.setPermissionGranted(true);
                    } else {
                        externalStoragePermission.setPermissionGranted(false);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void goToBlueBadgeSettings(){
        Intent intent =  new Intent(this, BlueBadgeActivity.class);
        startActivity(intent);
    }

    public void setNavigationButtonListener(NavigationButtonListener navigationButtonListener) {
        this.navigationButtonListener = navigationButtonListener;
    }

    /**
     * Can be called repeatedly, since the back stack listener calls it on every change.
     */
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // If the current layout has no toolbar, for example because no content view is set yet,
        // nothing is changed.
        if (toolbar == null) {
            return;
        }

        // The toolbar is attached only once; later calls skip the shadow lookup and the attachment
        // and just refresh the home icon.
        if (getSupportActionBar() == null) {
            tollBarShadow = findViewById(R.id.toolbar_shadow);
            if (toolbar.getVisibility() == View.VISIBLE) {
                showToolBarShadow();
            } else {
                hideToolBarShadow();
            }

            setSupportActionBar(toolbar);
        }
        showCorrectMenuIcon();
    }

    public void showImageOnToolBar(Drawable drawable) {
        if (toolbar != null) {
            // Expects the toolbar layout to contain a toolbarImage view; the drawable is shown as
            // given, without a tint.
            ImageView toolbarImageView = toolbar.findViewById(R.id.toolbarImage);
            toolbarImageView.setImageDrawable(drawable);
            toolbarImageView.setVisibility(View.VISIBLE);
        }
    }

    public void hideImageOnToolBar() {
        if (toolbar != null) {
            toolbar.findViewById(R.id.toolbarImage).setVisibility(View.GONE);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Delivered to every activity that registered killActivityReceiver, this one included.
     */
    public void killAllNonBaseActivity(){
        sendBroadcast(new Intent(ACTION_KILL_NON_BASE_ACTIVITY));
    }

    public void showCorrectMenuIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            Timber.w("showCorrectMenuIcon: actionBar is null");
            return;
        }

        // LandingLiteActivity is tested before JMSLiteActivity, so it never gets a home icon even
        // if it is also a lite activity.
        if (this instanceof LandingLiteActivity) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else if (this instanceof JMSLiteActivity) {
            getMenuIconForLiteVersion(actionBar);
        } else {
            getMenuIconForFullVersion(actionBar);
        }
    }

    private void getMenuIconForFullVersion(ActionBar actionBar) {
        // hasParentActivity returns true in this class, so the back arrow is chosen unless a
        // subclass override returns false; the menu icon needs that override, no poppable fragment
        // and a JMSMenuActivity.
        if (canPopFragment() || hasParentActivity()) {
            getDrawableForMenuIcon(actionBar, R.drawable.back);
        } else if (this instanceof JMSMenuActivity) {
            getDrawableForMenuIcon(actionBar, R.drawable.menu);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    private void getMenuIconForLiteVersion(ActionBar actionBar) {
        if (canPopFragment() || hasParentActivity()) {
            getDrawableForMenuIcon(actionBar, R.drawable.back);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    private void getDrawableForMenuIcon(ActionBar actionBar, int drawable) {
        // mutate gives this activity its own drawable state, so the tint below does not change
        // other uses of the same resource.
        Drawable menuDrawable = JMSUtils.getDrawable(this, drawable).mutate();
        if (menuDrawable != null) {
            // SRC_ATOP keeps the icon's shape and alpha and paints it in the primary white-label
            // color.
            menuDrawable.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_ATOP);
        } else {
            Timber.w("getDrawableForMenuIcon: drawable is Null");
        }

        actionBar.setHomeAsUpIndicator(menuDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public String getActivityTitle() {
        return JWLocalizer.get(R.string.appName, this);
    }

    /**
     * Calls with a String argument resolve to this overload rather than
     * Activity.setTitle(CharSequence), so they get the styled title in primaryDark.
     */
    public void setTitle(String title) {
        setTitle(title, WLColors.Type.primaryDark);
    }

    /**
     * set the activity title
     *
     * @param title The new text to display in the title.
     * @param color The color of the text. Default is <Type #primaryDark>
     */
    public void setTitle(String title, WLColors.Type color) {
        // A null or empty title clears the title instead of styling an empty string.
        if (TextUtils.isEmpty(title)) {
            super.setTitle(null);
        } else {
            // A null color falls back to primaryDark; the text gets the semibold typeface first
            // and then the color.
            color = (color == null) ? WLColors.Type.primaryDark : color;
            super.setTitle(JMSUtils.applyColor(JMSUtils.applyTypeface(title, WLFonts.Type.semibold.getTypeface()),
                    color.get()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new deep link replaces any pending one and is handled at once; onResume, which
        // follows, checks it again.
        if(!forceSkipConfiguration) {
            commonDeepLink = intent.getParcelableExtra("extraDeepLinkObject");
            checkCommonDeepLink();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loaded before the skip check so that getSettings and getViewForBlurredScreenImage work
        // for every instance.
        settings = Settings.get(this);
        if(!forceSkipConfiguration) {
            // The status bar color is set on the window before super.onCreate, and only on API 21
            // and above, where setStatusBarColor exists.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.setStatusBarColor(ContextCompat.getColor(this, R.color.secondaryText));
            }

            setTitle(getActivityTitle());

            // Both receivers are registered before super.onCreate, and each registration is
            // matched by an unregister in onDestroy under the same flag.
            IntentFilter genericReceiverFilter = new IntentFilter();
            genericReceiverFilter.addAction("com.lnerparking.ACTION_DIGITAL_TICKETING_BROUGHT_TO_FRONT");
            genericReceiverFilter.addAction(ACTION_INVALID_AUTHENTICATION);
            registerReceiver(genericEventsReceiver, genericReceiverFilter);

            IntentFilter killActivityFilter = new IntentFilter();
            killActivityFilter.addAction(ACTION_KILL_NON_BASE_ACTIVITY);
            registerReceiver(killActivityReceiver, killActivityFilter);
            // setupToolbar runs right after super.onCreate, so it finds the toolbar only if a
            // layout holding it is already set; otherwise it has no effect until a later call,
            // such as the one in the back stack listener.
            super.onCreate(savedInstanceState);

            setupToolbar();

            // Refresh title and toolbar whenever the fragment back stack changes
            getSupportFragmentManager().addOnBackStackChangedListener(() -> {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                if (currentFragment instanceof JMSGenericFragment) {
                    ((JMSGenericFragment) currentFragment).setTitle();
                }
                // Re-running setupToolbar after each stack change refreshes the home icon, and the
                // lines below then set its visibility with the combined check.
                setupToolbar();

                if (getSupportActionBar() != null) {
                    // This overrides the choice made in showCorrectMenuIcon. For example, a
                    // LandingLiteActivity, which showCorrectMenuIcon leaves without a home icon,
                    // gets it enabled here whenever hasParentActivity returns true.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(canPopFragment() || hasParentActivity() || this instanceof JMSMenuActivity);
                    getSupportActionBar().setHomeButtonEnabled(true);
                }
            });

            // The two casts select the registerListener overload for each listener type; onDestroy
            // removes both.
            JWSdkBle.getInstance().registerListener((JWSdkBle.BluetoothConnectionStatusChangedListener) this);
            JWSdkBle.getInstance().registerListener((JWSdkBle.NearDeviceDetectionListener) this);

            // Read here and in onNewIntent, and handled later in onResume.
            commonDeepLink = getIntent().getParcelableExtra("extraDeepLinkObject");
        }
        else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!forceSkipConfiguration) {
            // These status triggers are requested on every resume, after onPause has dropped both
            // snackbars.
            JWSdkBle.getInstance().triggerConnectionStatus();
            JWSdkBle.getInstance().triggerTransactionStatus();

            // Runs on every resume, so a deep link that checkCommonDeepLink leaves set is examined
            // again each time.
            checkCommonDeepLink();
        }
    }

    private void checkCommonDeepLink(){
        if(commonDeepLink != null){
            switch (commonDeepLink.getEnumType()){
                //Show Blue Badge information when expired
                case BLUE_BADGE_EXPIRED:
                    // Cleared before acting so that later resumes do not open the badge screen
                    // again; with no user in settings, the link is dropped without opening
                    // anything.
                    commonDeepLink = null;
                    if(getSettings().getUser()!=null) {
                        Intent intent = new Intent(this, BlueBadgeActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Other deep link types stay in the field.
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!forceSkipConfiguration) {
            // Both snackbars are dismissed and forgotten when the activity leaves the foreground;
            // later connection status changes create them anew.
            hideSnackbar(snackbarBluePassEvents);
            snackbarBluePassEvents = null;

            hideSnackbar(snackbarBluetoothConnection);
            snackbarBluetoothConnection = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!forceSkipConfiguration) {
            // The login dialog is dismissed before the window goes away so that it does not leak
            // the window.
            if (alertDialog != null) {
                Timber.d("onDestroy() called with alertDialog != null");
                alertDialog.dismiss();
            }
            JWSdkBle.getInstance().unregisterListener((JWSdkBle.BluetoothConnectionStatusChangedListener) this);
            JWSdkBle.getInstance().unregisterListener((JWSdkBle.NearDeviceDetectionListener) this);
            unregisterReceiver(genericEventsReceiver);
            unregisterReceiver(killActivityReceiver);

            // The location and calendar granters get their snackbars dismissed here.
            if (locationPermissionGranter != null) {
                locationPermissionGranter.dismissSnackBar();
            }
            if (calendarPermissionGranter != null) {
                calendarPermissionGranter.dismissSnackBar();
            }
        }
    }

    /**
     * it is used to hide the toolbar. Hide also the toolbar shadow
     */
    public void hideToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        hideToolBarShadow();
    }

    /**
     * It is used to hide the toolbar shadow.
     * After lollipop the toolbar elevation is set to zero
     */
    public void hideToolBarShadow() {
        // On Lollipop and later the shadow comes from elevation, so zero elevation removes it; the
        // separate shadow view is hidden on all versions.
        if (toolbar != null && !JMSUtils.isBeforeLollipop()) {
            toolbar.setElevation(0f);
        }
        if (tollBarShadow != null) {
            tollBarShadow.setVisibility(View.GONE);
        }
    }

    /**
     * It is used to show the toolbar shadow.
     * OLD and NEW devices.
     */
    public void showToolBarShadow() {
        //if the toolbar is transparent the shadow should be hidden
        if (isToolbarTransparent) {
            hideToolBarShadow();
            return;
        }
        // On Lollipop and later, the elevation from R.dimen.elevation draws the shadow natively.
        if (toolbar != null && !JMSUtils.isBeforeLollipop()) {
            toolbar.setElevation(getResources().getDimensionPixelSize(R.dimen.elevation));
        }

        if (tollBarShadow != null) {
            // for OLD devices that not support Lollipop
            if (JMSUtils.isBeforeLollipop()) {
                tollBarShadow.setVisibility(View.VISIBLE);
            } else {
                //If the device is AFTER LOLLIPOP, we hide the toolbar shadow because the native implementation is used
                tollBarShadow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * use to set the sate of the toolbar transparent and hide/show the toolbar shadow.
     *
     * @param toolbarTransparent true to make the toolbar transparent.
     */
    public void setToolbarTransparent(boolean toolbarTransparent) {
        // Stored first so that later showToolBarShadow calls respect it even when there is no
        // toolbar yet; with no toolbar, nothing else changes.
        this.isToolbarTransparent = toolbarTransparent;
        if (toolbar != null) {
            if (toolbarTransparent) {
                toolbar.setBackground(new ColorDrawable(Color.TRANSPARENT));
                hideToolBarShadow();
            } else {
                // Opaque mode uses the light white-label color as the background.
                toolbar.setBackground(new ColorDrawable(WLColors.Type.light.get()));
                showToolBarShadow();
            }
        }
    }

    public void showToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        showToolBarShadow();
    }

    public boolean canPopFragment() {
        // The first back stack entry acts as the root. With one entry and no navigation listener,
        // back finishes the activity; with two or more, the top entry is popped. For example, two
        // default pushFragment calls give a count of 2, so back returns to the first fragment.
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    public void pushFragment(Fragment fragment, int containerId) {
        pushFragment(fragment, containerId, false, true, null);
    }

    public void pushFragment(Fragment fragment, int containerId, boolean stateLoss, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container, and an unnamed back stack entry
        // lets popBackStack restore it.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss is needed when this runs after onSaveInstanceState, where commit
        // throws IllegalStateException; the change may then be lost if the activity is recreated.
        if (stateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        // Rebuilds the options menu so that it matches the new fragment.
        invalidateOptionsMenu();
    }

    public void pushFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        pushFragment(fragment, containerId, false, addToBackStack, null);
    }

    public void pushFragment(Fragment fragment, int containerId, String tag) {
        pushFragment(fragment, containerId, false, true, tag);
    }

    public void popLastFragment() {
        // The keyboard is hidden first so that it does not stay open over the fragment being
        // revealed.
        hideKeyboard();
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With a listener set, the listener alone decides. Otherwise a poppable fragment is
        // popped, and the superclass handles the rest through getSupportParentActivityIntent.
        if (navigationButtonListener == null) {
            if (canPopFragment()) {
                popLastFragment();
                return true;
            } else {
                return super.onSupportNavigateUp();
            }
        } else {
            return navigationButtonListener.onSupportNavigateUp();
        }
    }

    @Override
    public void onBackPressed() {
        // Works like onSupportNavigateUp, except that with nothing to pop the activity just
        // finishes, and with a listener set the listener's return value is ignored.
        if (navigationButtonListener == null) {
            if (canPopFragment()) {
                popLastFragment();
            } else {
                finish();
            }
        } else {
            navigationButtonListener.onSupportNavigateUp();
        }
    }

    public void hideKeyboard() {
        // Only a focused view supplies a window token for hiding the keyboard; with no focus,
        // nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        // KEY_PARENT_ACTIVITY holds a fully qualified class name. An unknown name is only logged,
        // and the superclass then supplies the manifest parent.
        String className = getIntent().getStringExtra(KEY_PARENT_ACTIVITY);
        Intent parentIntent = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                parentIntent = new Intent(this, Class.forName(className));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (parentIntent != null) {
            return parentIntent;
        }

        return super.getSupportParentActivityIntent();
    }

    /**
     * Note the argument order: these two overloads take the message and then the title, while the
     * overloads with button texts take the title and then the message.
     */
    public void showOkAlertDialog(String msg, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(msg);

        // The OK button only dismisses the dialog; the overload below lets the caller react
        // instead.
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, this), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showOkAlertDialog(String msg, String title, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, this), listener);

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showOkAlertDialog(String title, String msg, String positiveButtonText, String negativeButtonText,
                                  DialogInterface.OnClickListener positiveButtonClickListener,
                                  DialogInterface.OnClickListener negativeButtonClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        builder.setNegativeButton(negativeButtonText, negativeButtonClickListener);

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showOkAlertDialog(String title, String msg, String positiveButtonText, String negativeButtonText, String neutralButtonText,
                                  DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener,
                                  DialogInterface.OnClickListener neutralButtonClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        builder.setNegativeButton(negativeButtonText, negativeButtonClickListener);
        builder.setNeutralButton(neutralButtonText, neutralButtonClickListener);

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns null when the layout has no R.id.main view; showSnackbar and hideSnackbar both
     * accept null.
     */
    public Snackbar createSnackbar(int textId, int actionId, int backColor, int textColor, View.OnClickListener listener) {
        View view = getRootView();

        if (view == null) {
            return null;
        }

        Snackbar snackbar = Snackbar.make(view, JWLocalizer.get(textId, this), Snackbar.LENGTH_LONG)
                .setAction(JWLocalizer.get(actionId, this), listener);
        snackbar.setActionTextColor(textColor);

        View sbView = snackbar.getView();

        // Keeps the red, green and blue of backColor and replaces its alpha with 200 of 255; for
        // example, 0xFF112233 becomes 0xC8112233.
        sbView.setBackgroundColor(Color.argb(200, Color.red(backColor),
                Color.green(backColor), Color.blue(backColor)));

        // snackbar_text is the message view inside the Material snackbar layout; the message and
        // the action share textColor.
        TextView textView = sbView.findViewById(R.id.snackbar_text);

        textView.setTextColor(textColor);

        return snackbar;
    }

    public void hideSnackbar(Snackbar snackbar) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public void showSnackbar(Snackbar snackbar) {
        // Snackbars are dropped while a showcase runs, not queued for later.
        if (isShowcaseRunning) {
            return;
        }
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * Hooks for subclasses: by default near-device snackbars are allowed and the Bluetooth-off
     * snackbar is suppressed.
     */
    public boolean avoidSnackbarForBluePassEvents() {
        return false;
    }

    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }

    /**
     * Receives the message chosen in onNear; it does nothing here, so near-device events show
     * nothing unless a subclass overrides it.
     */
    public void showSnackbarForBluePassEvent(int stringResource, View.OnClickListener clickListener) {
    }

    // region Broadcast receivers

    private BroadcastReceiver genericEventsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case ACTION_INVALID_AUTHENTICATION:
                    // Every registered screen except LoginActivity closes when authentication
                    // becomes invalid.
                    if (!(JMSActivity.this instanceof LoginActivity)) {
                        finish();
                    }
                    break;
                case "com.lnerparking.ACTION_DIGITAL_TICKETING_BROUGHT_TO_FRONT":
                    // The digital ticketing screen ignores its own broadcast.
                    if (JMSActivity.this instanceof DigitalTicketingActivity) {
                        return;
                    }

                    // The class returned by JMSMenuActivity.getHomeActivity, unless KEY_HOW_TO is
                    // true in the intent, brings the digital ticketing screen forward with
                    // REORDER_TO_FRONT, which reuses an existing instance. All other screens
                    // finish, and so does the home activity when KEY_HOW_TO is true.
                    if (JMSActivity.this.getClass().equals(JMSMenuActivity.getHomeActivity()) &&
                            !intent.getBooleanExtra(KEY_HOW_TO, false)) {
                        Intent intentDigital = new Intent(context, DigitalTicketingActivity.class);
                        intentDigital.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intentDigital);
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver killActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case ACTION_KILL_NON_BASE_ACTIVITY:
                    // Casts the delivered context to Activity and finishes it unless it is a
                    // BaseActivity.
                    if (!(context instanceof BaseActivity)) {
                        ((Activity) context).finish();
                    }
                    break;
            }
        }
    };

    // endregion

    // region JWSdkBle.BluetoothConnectionStatusChangedListener

    @Override
    public void onConnectionStatusChanged(JWSdkBle.ConnectionStatus status) {
        // The work is posted 1000 ms later on a Handler bound to the calling thread's Looper, so
        // that thread needs one; the status is copied into a final local for the Runnable.
        final JWSdkBle.ConnectionStatus finalStatus = status;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // There are three outcomes. When connection snackbars are avoided, OFF only
                // removes a near-device snackbar. Otherwise OFF shows the turn-on-Bluetooth
                // snackbar once, and any other status removes it.
                if (avoidSnackbarForConnectionStatusEvents()) {
                    if (finalStatus == JWSdkBle.ConnectionStatus.OFF) {
                        hideSnackbar(snackbarBluePassEvents);
                        snackbarBluePassEvents = null;
                    }
                } else if (finalStatus == JWSdkBle.ConnectionStatus.OFF) {
                    // The null check keeps repeated OFF events from stacking snackbars; the
                    // near-device snackbar is dropped first so that only one is shown.
                    if (snackbarBluetoothConnection == null) {
                        hideSnackbar(snackbarBluePassEvents);
                        snackbarBluePassEvents = null;
                        snackbarBluetoothConnection = createSnackbar(R.string.snackbar_message_turnBluetoothOn,
                                R.string.generic_ok, WLColors.Type.primaryDark.get(), WLColors.Type.light.get(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BluetoothUtils.turnOnBluetooth();
                                    }
                                });
                        showSnackbar(snackbarBluetoothConnection);
                    }
                } else {
                    hideSnackbar(snackbarBluetoothConnection);
                    snackbarBluetoothConnection = null;
                }
            }
        }, 1000);
    }

    // endregion

    // region JWSdkBle.NearDeviceDetectionListener

    @Override
    public void onNear(JWBleDevice device) {
        // Devices for which JPPeripheral.create returns null are ignored.
        JPPeripheral jwPeripheral = JPPeripheral.create(device);
        if (jwPeripheral == null) {
            return;
        }
        switch (jwPeripheral.getDeviceType()) {
            case ENTRY:
                showSnackbarForBluePassEvent(R.string.snackbar_message_entry_atGate, null);
                break;
            case PASS_BY_STATION:
                showSnackbarForBluePassEvent(R.string.snackbar_message_passBy_atGate, null);
                break;
            case PAYMENT_STATION:
                showSnackbarForBluePassEvent(R.string.snackbar_message_pay_inField, null);
                break;
            // Both exit types share one message.
            case EXIT:
            case PAYMENT_STATION_AND_EXIT:
                showSnackbarForBluePassEvent(R.string.snackbar_message_exit_atGate, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFarAway() {
        // Leaving range removes any near-device snackbar.
        hideSnackbar(snackbarBluePassEvents);
        snackbarBluePassEvents = null;
    }

    // endregion

    public Settings getSettings() {
        return settings;
    }

    public void askToInstall(int text, final String appPackage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(JWLocalizer.get(text, this));
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, this), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, this), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public boolean checkGooglePlayServicesAvailability() {
        // Returns true only on SUCCESS; any other status shows a dialog and returns false at once,
        // without waiting for the user.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {

            // Resolvable errors get the Play services error dialog with request code 1000; other
            // errors fall back to the install prompt.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                GoogleApiAvailability.getInstance().showErrorDialogFragment(this, status, 1000);
            } else {
                askToInstall(R.string.ticket_dialog_installGooglePlayServices, "com.google.android.gms");
            }

            return false;
        } else {
            return true;
        }
    }

    public boolean checkGoogleMapsAreInstalled() {
        PackageManager pm = getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // and that exception triggers the install prompt.
            pm.getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            askToInstall(R.string.ticket_dialog_installGoogleMaps, "com.google.android.apps.maps");
            return false;
        }
    }

    public void hideBackButton() {
        // Unlike the other toolbar helpers this has no null check, so setupToolbar must already
        // have found the toolbar.
        toolbar.setNavigationIcon(null);
    }

    public void featureNoAvailableYet() {
        showOkAlertDialog(JWLocalizer.get(R.string.generic_featureNotImplemented, this), JWLocalizer.get(R.string.generic_warning, this));
    }

    public void showProgressDialog() {
        // Creating the dialog on demand lets show and hide be called in any order; the user cannot
        // cancel the dialog.
        if (progressDialog == null) {
            createProgressDialog();
        }

        Timber.d("showProgressDialog() called");
        progressDialog.showDialog();
    }

    private void createProgressDialog() {
        Timber.d("createProgressDialog() called");
        progressDialog = new JMSProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    public void hideProgressDialog() {
        // Hiding before any show still creates the dialog, so progressDialog is never null after
        // this call.
        if (progressDialog == null) {
            createProgressDialog();
        }
        Timber.d("hideProgressDialog() called");
        progressDialog.hideDialog();
    }

    public interface PreLoginAction {
        void preLogin();
    }

    /**
     * The same dialog without a dispose callback.
     */
    public void showGoToLoginDialog(final Context currentActivity, int message, final PreLoginAction preLoginAction) {
        showGoToLoginDialog(currentActivity, message, preLoginAction, null);
    }

    public void showGoToLoginDialog(final Context currentActivity, int message, final PreLoginAction preLoginAction, final Function0 callbackDispose) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(JWLocalizer.get(R.string.generic_warning, this));
        builder.setMessage(JWLocalizer.get(message, this));

        // Both buttons invoke callbackDispose when it is set. A dismissal that uses neither
        // button, such as back on a cancelable dialog, does not run it.
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_no, this), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callbackDispose != null) callbackDispose.invoke();
            }
        });
        // On the positive button the order is: dismiss, dispose callback, preLoginAction, then
        // LoginActivity is started from currentActivity and this activity finishes.
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_goToLogin, this), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callbackDispose != null) callbackDispose.invoke();

                if (preLoginAction != null) {
                    preLoginAction.preLogin();
                }
                Intent intent = new Intent(currentActivity, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Only one login dialog is tracked: an earlier one is dismissed before the new one
        // replaces it, and onDestroy dismisses whichever is current.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Variant without callbacks; it shares the alertDialog field with the other login dialogs.
     */
    public void showGoToLoginDialog(final Context currentActivity, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(JWLocalizer.get(R.string.generic_warning, this));
        builder.setMessage(JWLocalizer.get(message, this));

        builder.setNegativeButton(JWLocalizer.get(R.string.generic_no, this), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_goToLogin, this), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(currentActivity, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        alertDialog = builder.create();
        alertDialog.show();
    }

    public View getRootView() {
        // R.id.main is the view used for snackbars and for blurring; the result is null when the
        // layout lacks it.
        return findViewById(R.id.main);
    }

    /**
     * Must be set before REQUEST_WRITE_CALENDAR is requested, because the result is dropped when
     * no granter is set.
     */
    public void createCalendarPermissionGranter(PermissionGranter calendarPermissionGranter) {
        this.calendarPermissionGranter = calendarPermissionGranter;
    }

    /**
     * The same rule applies to REQUEST_WRITE_EXTERNAL_STORAGE.
     */
    public void createExternalStoragePermissionGranter(PermissionGranter externalStoragePermission) {
        this.externalStoragePermission = externalStoragePermission;
    }

    public boolean isShowcaseRunning() {
        return isShowcaseRunning;
    }

    /**
     * Passes the opposite of showcaseRunning to the overlay's setTouchable; any view with that id
     * must be a TutorialUntouchableView, or the cast fails.
     */
    public void setShowcaseRunning(boolean showcaseRunning) {
        isShowcaseRunning = showcaseRunning;

        View tutorialOverlay = findViewById(R.id.view_tutorial_untouchable_overlay);
        if (tutorialOverlay != null) {
            ((TutorialUntouchableView) tutorialOverlay).setTouchable(!showcaseRunning);
        }
    }

    public interface BlurredViewListener {
        void onBlurred(long totalTime, Bitmap bitmap);
    }

    public Bitmap getBlurredImage() {
        BlurEngine blurEngine = new BlurEngine(getApplicationContext());
        // blurView gets the FAST algorithm and 4 as its last argument. The result is then enlarged
        // 4 times per side without filtering, so a 270x480 bitmap becomes 1080x1920.
        Bitmap bitmap = blurEngine.blurView(getViewForBlurredScreenImage(), BlurEngine.Algorithm.FAST, 4);

        //Scale the blurred bitmap back up
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 4,
                bitmap.getHeight() * 4, false);
    }

    protected View getViewForBlurredScreenImage() {
        // The lite version blurs only the content root, and the full version blurs the whole decor
        // view.
        return settings.isShowingLiteVersion() ? getRootView() : getWindow().getDecorView();
    }

    public void getBlurredView(final BlurredViewListener listener) {
        BlurEngine blurEngine = new BlurEngine(getApplicationContext());

        //Blur over a ImageView
        ImageView imageView = new ImageView(this);

        // Radius and scale are set before blur, and the status listener is attached before start
        // so that it is in place when the engine reports it has finished.
        blurEngine.setBlurRadius(BLUR_RADIUS);
        blurEngine.setScaleFactor(BLUR_SCALE_FACTOR);
        blurEngine.blur(getRootView(), imageView, BlurEngine.Algorithm.GAUSSIAN);
        blurEngine.setStatusListener(new BlurEngine.StatusListener() {
            @Override
            public void finish(long elapsed) {
                // The bitmap is read from the ImageView the engine drew into; if the view holds no
                // drawable, the listener is never called.
                if (imageView.getDrawable() != null) {
                    listener.onBlurred(elapsed, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
                }
            }
        });
        blurEngine.start(BlurEngine.Repeat.NO);
    }

    public boolean hasParentActivity() {
        // Returns true here; overrides decide whether the toolbar shows a back arrow when no
        // fragment can be popped.
        return true;
    }
}
