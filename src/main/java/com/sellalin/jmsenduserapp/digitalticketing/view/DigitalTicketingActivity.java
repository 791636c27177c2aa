/*
 * Shows a selected pass through a hosted DigitalTicketingFragment and keeps the Bluetooth
 * ticketing flow usable by asking for location permissions (and, from Android S, Bluetooth scan
 * and connect) and prompting the user to turn on GPS while Bluetooth is on. The last Bluetooth
 * status seen in onConnectionStatusChanged is shared with a GPS-change receiver that is registered
 * only between onResume and onPause. Back presses are ignored while the fragment is processing,
 * and rating dialog callbacks are passed to ReviewAppProposer. Static helpers launch the activity
 * with the pass id and type as extras unless the lite version is shown.
 */
package com.sellalin.jmsenduserapp.digitalticketing.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bririno.erkit.PermissionGranter;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.review.ReviewAppProposer;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.JWSdkBle.ConnectionStatus;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This class represents the DigitalTicketingActivity which permit to see and interact with a selected pass
 */
public class DigitalTicketingActivity extends JMSMenuActivity implements RatingDialogListener
{
    /**
     * Intent extra keys; the private launcher below stores its fromNotification flag under the
     * in-app key.
     */
    public static final String EXTRA_KEY_STARTED_FROM_IN_APP_NOTIFICATION = "startedFromInAppNotification";
    public static final String EXTRA_KEY_STARTED_FROM_BKG_NOTIFICATION = "startedFromBkgNotification";
    /**
     * Request code for both settings screens opened here: the location source settings and this
     * app's details page.
     */
    private static final int REQUEST_PERMISSION_SETTING = 1;

    /**
     * The digital ticketing Fragment
     */
    protected DigitalTicketingFragment digitalTicketingFragment;

    /**
     * Stays null until the first onConnectionStatusChanged call, so the GPS receiver cannot prompt
     * and no OFF-to-ON transition can be detected before a status has arrived.
     */
    private ConnectionStatus lastBluetoothConnectionStatus = null;

    /**
     * Registered only on API N and above, and only while the activity is resumed.
     */
    private BroadcastReceiver gpsStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On each provider change it makes sure the granter exists, then shows the
            // enable-location snackbar only if the last known Bluetooth status is ON and the GPS
            // provider is off.
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    createLocationPermissionGranterIfNeeded();
                    LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (lastBluetoothConnectionStatus == ConnectionStatus.ON && !isGPSEnabled) {
                        showSnackBarToAskToEnableLocation();
                    }
                }
            }
        }
    };

    /**
     * The snackbar's OK action opens the system location settings, started for a result with
     * REQUEST_PERMISSION_SETTING.
     */
    private void showSnackBarToAskToEnableLocation() {
        showSnackbar(createSnackbar( R.string.bluetooth_location, R.string.generic_ok, WLColors.Type.primaryDark.get() ,WLColors.Type.light.get(),  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentOpenLocationSettings = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intentOpenLocationSettings, REQUEST_PERMISSION_SETTING);
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ----- Create the fragment that will display the main content of the activity
        digitalTicketingFragment = new DigitalTicketingFragment();

        // ----- Add the content of the activity given arguments contained in intent:
        digitalTicketingFragment.setArguments(getIntent() == null ? null : getIntent().getExtras());

        // ----- Replace the view of the activity by the DigitalTickettingFragment:
        pushFragment(digitalTicketingFragment, R.id.frame_container);

        // ----- If the activity has been started from how to, return and do not execute code below:
        if(getIntent().getBooleanExtra("how_to", false)) {
            // When started from how-to, the fragment is shown but no permission listener is set
            // and no permission check runs.
            return;
        }

        {
            // The permission is requested at creation only if the BLE connection status is already
            // ON; otherwise onConnectionStatusChanged requests it later on an OFF-to-ON
            // transition.
            createLocationPermissionGranterIfNeeded();
            // Both the already-granted and the just-granted callbacks lead to the same handler,
            // and both denial callbacks lead to the settings dialog.
            locationPermissionGranter.setListener(new PermissionGranter.OnGrantListener() {
                @Override
                public void permissionWereGranted() {
                    permissionHasBeenGranted();
                }

                @Override
                public void permissionWereDenied() {
                    permissionHasNotBeenGranted();
                }

                @Override
                public void permissionHasJustBeenDenied(int requestCode) {
                    permissionHasNotBeenGranted();
                }

                @Override
                public void permissionHasJustBeenGranted(int requestCode) {
                    permissionHasBeenGranted();
                }

                protected void permissionHasBeenGranted() {
                    // Once permissions are available, the BLE SDK is asked to trigger the
                    // transaction status again.
                    JWSdkBle.getInstance().triggerTransactionStatus();
                }

                /**
                 * Method called when permission has not been granted by the user, We have to asked
                 * the user grant it in the application settings
                 */
                private void permissionHasNotBeenGranted() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DigitalTicketingActivity.this);
                    builder.setTitle(JWLocalizer.get(R.string.generic_warning, DigitalTicketingActivity.this));
                    builder.setMessage(JWLocalizer.get(R.string.ble_permissionNotGranted, DigitalTicketingActivity.this));
                    builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, DigitalTicketingActivity.this), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI built from getPackageName points the settings intent
                            // at this app's own details page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });

            // ----- Check the permission
            if (JWSdkBle.getInstance().getConnectionStatus().equals(ConnectionStatus.ON))
                locationPermissionGranter.checkPermission(REQUEST_FINE_LOCATION_FOR_BLE, JWLocalizer.get(R.string.bluetooth_locationPermission, this), JWLocalizer.get(R.string.generic_ok, this), WLColors.colorWithAlpha(0.784313725f, WLColors.Type.primaryDark.get()), WLColors.Type.light.get() );
        }
    }

    @Override
    protected void onResume() {
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // activity is in the foreground.
        super.onResume();
        // ----- Listen to location status changed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            registerReceiver(this.gpsStatusReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // ----- Stop listening to location status changed
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; it is caught and logged so that pausing does not crash.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                unregisterReceiver(this.gpsStatusReceiver);
        }catch(IllegalArgumentException e){
            Timber.e(e, "onPause: ");
        }
    }

    @Override
    public void onBackPressed() {
        //when processing pass in progress you can not leaving activity use for this the back button of your smartphone
        if (digitalTicketingFragment.isProcessing()) {
            // Back is swallowed while the fragment is processing a pass, so the user cannot leave
            // mid-transaction.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConnectionStatusChanged(JWSdkBle.ConnectionStatus connectionStatus) {
        super.onConnectionStatusChanged(connectionStatus);
        // Only a real OFF-to-ON transition re-checks permissions. For example, if the first event
        // is ON, the last status is still null, so no check runs, although the GPS snackbar below
        // may still appear.
        if ((this.lastBluetoothConnectionStatus == ConnectionStatus.OFF) && (connectionStatus == ConnectionStatus.ON))
        {
            createLocationPermissionGranterIfNeeded();
            locationPermissionGranter.checkPermission(REQUEST_FINE_LOCATION_FOR_BLE, JWLocalizer.get(R.string.bluetooth_locationPermission, this), JWLocalizer.get(R.string.generic_ok, this), WLColors.colorWithAlpha(0.784313725f, WLColors.Type.primaryDark.get()), WLColors.Type.light.get() );
        }
        // Unlike the permission check, the GPS check runs on every ON event, not only on
        // transitions.
        if (connectionStatus == ConnectionStatus.ON) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isGPSEnabled)
                    showSnackBarToAskToEnableLocation();
            }
        }
        // Stored after the checks so that the comparison above sees the previous status.
        this.lastBluetoothConnectionStatus = connectionStatus;
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return false;
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    /**
     * Creates the granter lazily, only once. Fine and coarse location are always requested; on API
     * S and above BLUETOOTH_SCAN and BLUETOOTH_CONNECT are added, giving four permissions instead
     * of two. Later calls keep the granter built the first time.
     */
    protected void createLocationPermissionGranterIfNeeded() {
        // ----- Create a PermissionGranter to ask the permission to the user
        if (locationPermissionGranter == null)
        {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            permissionList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
                permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
            }

            locationPermissionGranter = new PermissionGranter(this, getRootView(), permissionList.toArray(new String[permissionList.size()]));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.digital_ticketing_activity;
    }

    /**
     * All three rating dialog callbacks forward their arguments to the ReviewAppProposer
     * singleton.
     */
    @Override
    public void onPositiveButtonClicked(int rate, String s) {
        ReviewAppProposer.INSTANCE.onPositiveButtonClicked(rate,s);
    }

    @Override
    public void onNegativeButtonClicked() {
        ReviewAppProposer.INSTANCE.onNegativeButtonClicked();
    }

    @Override
    public void onNeutralButtonClicked() {
        ReviewAppProposer.INSTANCE.onNeutralButtonClicked();
    }

    /**
     * Bring DigitalTicketing activity to Front.
     * @param startedFromNotification if it is known, that the activity is started from a notification or not
     */
    public static void bringDigitalTicketingToFront(Context context, boolean startedFromNotification){
        // Launches without a pass, so the fragment receives no pass_id or pass_type.
        bringDigitalTicketingToFront(context, null, startedFromNotification);
    }

    /**
     * Bring DigitalTicketing activity to Front.
     * @param passToUse the pass to display
     */
    public static void bringDigitalTicketingToFront(Context context, JPPass passToUse){
       // Launches with the given pass and records that it was not started from a notification.
       bringDigitalTicketingToFront(context, passToUse, false);
    }

    /**
     * Does nothing when the lite version is shown. The action string is "com.lnerparking."
     * followed by the simple class name, giving "com.lnerparking.DigitalTicketingActivity".
     */
    private static void bringDigitalTicketingToFront(Context context, JPPass passToUse, boolean fromNotification){
        if (!Settings.get(context).isShowingLiteVersion()) {
            Timber.d("bringDigitalTicketingToFront() called with: passToUse = ["
                    + passToUse + "], fromNotification = [" + fromNotification + "]");
            Intent intent = new Intent("com.lnerparking." + DigitalTicketingActivity.class.getSimpleName());
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity;
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and clears the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra(EXTRA_KEY_STARTED_FROM_IN_APP_NOTIFICATION, fromNotification);

            // The id extra depends on the pass type: a TransientCard gives getId and a Seasonal
            // gives getJwSeasonalId, with the Class object stored as pass_type. Other JPPass types
            // add no pass extras.
            if( passToUse != null ) {
                if (passToUse instanceof TransientCard) {
                    intent.putExtra("pass_id", ((TransientCard) passToUse).getId());
                    intent.putExtra("pass_type", TransientCard.class);
                } else if (passToUse instanceof Seasonal) {
                    intent.putExtra("pass_id", ((Seasonal) passToUse).getJwSeasonalId());
                    intent.putExtra("pass_type", Seasonal.class);
                }
            }

            context.startActivity(intent);

            // After the start request, a broadcast announces that digital ticketing was brought to
            // the front.
            context.sendBroadcast(new Intent("com.lnerparking.ACTION_DIGITAL_TICKETING_BROUGHT_TO_FRONT"));
        }
    }
}
