/*
 * Sets up the app process at start: logging, the image cache, shared settings, white-label and
 * localization delegates, and, only in the main process, activity tracking, review prompts,
 * Firebase and server synchronization. Once synchronization starts, the class registers itself
 * with JWSdkBle for Bluetooth state and near-device events. Activity resume and pause calls feed a
 * counter in the inner lifecycle listener. When that count drops to zero and stays there for five
 * seconds, the app is treated as backgrounded, and the next resume marks it foreground again. That
 * flag decides whether a near device raises a notification or, in the foreground, a throttled
 * tracking call and possibly an automatic digital-ticketing launch.
 */
package com.sellalin.jmsenduserapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.sellalin.dataaccess.DatabaseHelper;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MarkerGenerator;
import com.sellalin.jmsenduserapp.background.DigitalTicketingBackgroundNotificationsHandler;
import com.sellalin.jmsenduserapp.bluepass.BPTitlesStorage;
import com.sellalin.jmsenduserapp.bluepass.DigitalOperation;
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker;
import com.sellalin.jmsenduserapp.common.ServerObjectsSynchronizer;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.FileLoggingTree;
import com.sellalin.jmsenduserapp.utils.JWSynchronizerDelegate;
import com.sellalin.jmsenduserapp.utils.ParkingsSynchronizer;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.firebase.JPFirebase;
import com.sellalin.jmsenduserapp.utils.localnotification.NotificationPublisherIntentProvider;
import com.sellalin.jmsenduserapp.utils.network.JWConfiguration;
import com.sellalin.jmsenduserapp.utils.review.RatingDialogListenerImpl;
import com.sellalin.jmsenduserapp.utils.review.ReviewAppConfigurationImpl;
import com.sellalin.jmsenduserapp.utils.review.ReviewAppConfigurationStorageImpl;
import com.sellalin.jmsenduserapp.utils.review.ReviewAppProposer;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.logger.Log;
import com.j256.ormlite.logger.LoggerFactory;
import com.brivemex.common.JWCommonSDK;
import com.brivemex.common.synchronizer.JWSynchronizer;
import com.brivemex.common.tracking.JWTracker;
import com.brivemex.common.tracking.RegisterMap;
import com.brivemex.common.tracking.model.Register;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.SocialNetworkEngine;
import com.brivemex.common.whitelabel.model.WLSetup;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.locator.DeviceAreaLocator;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Registered as its own near-device and Bluetooth status listener in setupBluePass, and
 * unregistered in onTerminate.
 */
public class JMSApplication extends MultiDexApplication implements JWSdkBle.NearDeviceDetectionListener,
                                                                   JWSdkBle.BluetoothConnectionStatusChangedListener {

    public final static int ONE_MINUTE_IN_MILLIS = 60000;

    /**
     * Store file name that JWSynchronizer.setup receives in initSynchronizer.
     */
    private static final String REALM_SYNC_NAME = "transientSync.realm";

    /**
     * Byte count of the heap limit, read once when the class loads.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();

    /**
     * A quarter of the heap limit, used both as the bitmap cache size and as its eviction queue
     * size; with a 256 MiB limit this gives 64 MiB.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
    /**
     * Disk cache caps in bytes, passed to Fresco's DiskCacheConfig: 40 MiB normally (41,943,040),
     * 10 MiB when disk space is low and 2 MiB when it is very low.
     */
    public static final int MAX_DISK_CACHE_SIZE = 40 * 1024 * 1024;
    public static final int MAX_DISK_CACHE_SIZE_ON_LOW_DISK_SPACE = 10 * 1024 * 1024;
    public static final int MAX_DISK_CACHE_SIZE_ON_VERY_LOW_DISK_SPACE = 2 * 1024 * 1024;

    public static final String ACTION_DIGITAL_TICKETING_BROUGHT_TO_FRONT = "com.lnerparking.ACTION_DIGITAL_TICKETING_BROUGHT_TO_FRONT";

    /**
     * Set in onCreate and cleared in onTerminate; getStaticInstance returns null outside that
     * span.
     */
    private static JMSApplication instance = null;

    /**
     * Created in onCreate; the SDK delegates below read and write their state through it.
     */
    private Settings settings;
    /**
     * Created only in the main process, so it stays null in a process whose name ends with
     * :background.
     */
    private ParkingsSynchronizer parkingsSynchronizer;
    /**
     * Doubles as the marker that setupBluePass has run; non-null means the BLE listeners are
     * already registered.
     */
    private BPTitlesStorage storageTitles;

    /**
     * Counts resumed activities; isInForeground and the delayed background check read its count.
     */
    private JMSActivityLifecycleListener activityLifecycleListener = new JMSActivityLifecycleListener();
    /**
     * Starts true so that the first foreground entry records timestampResumedAt and triggers the
     * transaction status.
     */
    private boolean applicationIsInBackground = true;
    /**
     * Time of the last switch from background to foreground, in epoch milliseconds. It is null
     * before the first switch and after an automatic digital-ticketing launch uses it up.
     */
    private Long timestampResumedAt;

    /**
     * Last time each gate kind was tracked in the foreground, one stamp per kind, so onNear
     * reports each kind at most about once a minute.
     */
    private DateTime lastEntryAtGateTrackingTimestamp;
    private DateTime lastPassByAtGateTrackingTimestamp;
    private DateTime lastNearPaymentStationTrackingTimestamp;
    private DateTime lastExitAtGateTrackingTimestamp;

    /**
     * Both accessors lock the class, so a reader on another thread sees the latest stored
     * instance.
     */
    public synchronized static void storeStaticInstance(JMSApplication jmsApplication) {
        instance = jmsApplication;
    }

    public synchronized static JMSApplication getStaticInstance() {
        return instance;
    }

    /**
     * Casts the activity's Application, which throws ClassCastException if that Application is not
     * a JMSApplication.
     */
    public static JMSApplication get(Activity activity) {
        return (JMSApplication) activity.getApplication();
    }

    /**
     * True from construction until the first resume, and again after the five-second background
     * check finds no resumed activity.
     */
    public boolean isApplicationIsInBackground() {
        return applicationIsInBackground;
    }

    //region getters

    public Settings getSettings() {
        return settings;
    }

    //endregion

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files right after the base context is attached, before onCreate
        // touches classes that may live in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // set database definition according to availability of the features
        if (!AvailableFeaturesChecker.INSTANCE.isJunglePass()) {
            // Set before any later step in onCreate can reach the database.
            DatabaseHelper.DATABASE_NAME = "dbwl.sqlite";
        }

        // Register RX error handler
        RxJavaPlugins.setErrorHandler(throwable -> {
            // Undeliverable RxJava errors go to this handler and are only logged.
            Timber.e(throwable);
        });

        // Register logging dependencies
        if (BuildConfig.ENABLE_DEVELOPER_FEATURES) {
            // Debug and file log trees are planted only in developer builds; in other builds the
            // Timber calls in this class reach no tree planted here.
            Timber.plant(new Timber.DebugTree());
            Timber.plant(new FileLoggingTree(getApplicationContext()));
        }

        // Fresco is set up before the settings and SDK delegates, so image loading is ready for
        // anything started later.
        initializeFresco();
        storeStaticInstance(this);

        // The delegate reads settings each time the SDK asks for the user id; with no stored user
        // it returns null.
        JWCommonSDK.setup(new JWCommonSDK.Delegate() {

            @Override
            public String getUserId() {
                User user = settings.getUser();
                return user == null ? null : user.getUserId();
            }

            @Override
            public String getAppVersion() {
                return "2.19.0";
            }

            @Override
            public String getSettingsFileName() {
                return "jmsenduserapp_shared_prefrerences";
            }

        });

        settings = Settings.get(this);
        settings.initialize(this);
        // Any booking left pending by an earlier process is dropped at every start.
        settings.setPendingBooking(null);

        setORMLiteLogs();

        NotificationPublisherIntentProvider.INSTANCE.init(this);

        // region WHITE LABEL
        JWWhiteLabel.INSTANCE.setup(this, new JWWhiteLabel.Delegate() {
            @Override
            public WLSetup get() {
                WLSetup setup = settings.getWhiteLabelSetup();
                return setup;
            }

            @Override
            public void save(WLSetup setup) {
                settings.setWhiteLabelSetup(setup);
            }

            @Override
            public void onSetup() {
                MarkerGenerator.setup(JMSApplication.this);
                AvailableFeaturesChecker.INSTANCE.setup(
                        DAOFactoryProxy.INSTANCE.getTransientCardDAO(JMSApplication.this),
                        DAOFactoryProxy.INSTANCE.getSeasonalDAO(JMSApplication.this),
                        DAOFactoryProxy.INSTANCE.getParkingDAO(JMSApplication.this),
                        settings);
            }

            @Override
            public boolean shouldUpdateFromJW() {
                return !AvailableFeaturesChecker.INSTANCE.isJunglePass() && !isBackgroundProcess();
            }

            @Override
            public WLColors.WLColorInterface[] getExternalColors() {
                // No extra colors are supplied.
                return null;
            }
        }, R.raw.white_label);
        // endregion

        settings.checkJWEnvironemnt();

        // The localizer keeps its strings and chosen locale in settings, so both persist across
        // restarts.
        JWLocalizer.setup(new JWLocalizer.Delegate() {
            @Override
            public JWLocalizer.Strings get() {
                return settings.getLocalizedStrings();
            }

            @Override
            public void save(JWLocalizer.Strings localizedStrings) {
                settings.setLocalizedStrings(localizedStrings);
            }

            @Override
            public String getLocale() {
                return settings.getLocale();
            }

            @Override
            public void saveLocale(String locale) {
                settings.setLocale(locale);
            }
        });
        // Registers the appName key with the localizer, tied to the R.string.appName resource.
        JWLocalizer.getInstance().addReplacableKey("appName", R.string.appName);

        // if running in the background process just finish here
        if (isBackgroundProcess()) {
            // A background-process start ends after the shared setup above, with no lifecycle
            // tracking, review prompt, Firebase or synchronization, and parkingsSynchronizer stays
            // null.
            return;
        }

        // Activity counting starts here, so isInForeground treats the app as foreground until the
        // first resume.
        setupBackgroundManagement();

        // init review app proposer controller
        ReviewAppProposer.INSTANCE.init(new ReviewAppConfigurationImpl(), new ReviewAppConfigurationStorageImpl(settings), new RatingDialogListenerImpl(this));

        // Must exist before startJWSynchronization, which uses it right away.
        parkingsSynchronizer = new ParkingsSynchronizer(this);

        JPFirebase.INSTANCE.setup(this);

        // start JW synchronization
        startJWSynchronization(false, null);

    }

    /**
     * Initializes the SDK, optionally wiping local data, then starts each synchronization step.
     * With clearRealm true it also soft-resets settings, drops the stored biometric credentials
     * and clears JWSynchronizer after the SDK init. initSynchronizer and setupBluePass do nothing
     * on later calls, because each guards on state it set the first time. This method uses
     * parkingsSynchronizer, so onCreate's main-process path must have run first.
     */
    public void startJWSynchronization(boolean clearRealm, JWLocalizer.OnStringUpdateListener listener) {
        JWSdkAPI.INSTANCE.init(this, JWConfiguration.create(this), clearRealm);

        initSynchronizer();

        JPFirebase.INSTANCE.setup(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Only this path clears user data; with false, settings and stored credentials are kept.
        if (clearRealm) {
            settings.softReset(this);

            settings.setBiometricUsername(null);
            settings.setBiometricPassword(null);

            JWSynchronizer.clear();
        }

        // Server refreshes start in this order: parkings around the user, pass setup, social
        // setup, then the user, active passes and vouchers.
        parkingsSynchronizer.synchronizeParkingsAroundMe();

        PassesSynchronizer.INSTANCE.setup(this);
        SocialNetworkEngine.INSTANCE.setup(this);

        ServerObjectsSynchronizer.INSTANCE.synchronizeUser(this, true);
        ServerObjectsSynchronizer.INSTANCE.synchronizeActivePasses(this, null, null, false, true);
        ServerObjectsSynchronizer.INSTANCE.synchronizeActiveVouchers(this);

        setupBluePass();
        // A forced string refresh; the caller's listener, null when called from onCreate, is
        // handed through.
        JWLocalizer.getInstance().forceUpdate(true, listener);
    }

    /**
     * Finds this process by matching its pid in the running-process list, then checks the name
     * suffix. A missing ActivityManager or no matching entry leaves the name null, which counts as
     * background, so onCreate stops early in that case too. For a process named app:background it
     * returns true; for app it returns false.
     */
    private boolean isBackgroundProcess() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        if (am != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()){
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        Timber.i("App process name: %s", processName);
        return processName == null || processName.endsWith(":background");
    }

    /**
     * Selects ORMLite's local logger at FATAL level through system properties, so lower-level
     * ORMLite messages are suppressed.
     */
    private void setORMLiteLogs() {
        System.setProperty("com.j256.ormlite.logger.type", LoggerFactory.LogType.LOCAL.name());
        System.setProperty("com.j256.ormlite.logger.level", Log.Level.FATAL.name());
    }

    private void initializeFresco() {

        // Combines the disk cache in the app cache directory with the fixed bitmap memory limits
        // below.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(getDefaultMainDiskCacheConfig(this))
                .setBitmapMemoryCacheParamsSupplier(getBitmapMemoryCacheParamsSupplier())
                .build();

        Fresco.initialize(this, config);
    }

    private Supplier<MemoryCacheParams> getBitmapMemoryCacheParamsSupplier() {

        // Entry counts and entry size are left unlimited, so only the byte totals bound the cache.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE,// Max total size of elements in the cache
                Integer.MAX_VALUE,    // Max entries in the cache
                MAX_MEMORY_CACHE_SIZE,// Max total size of elements in eviction queue
                Integer.MAX_VALUE,    // Max length of eviction queue
                Integer.MAX_VALUE);   // Max cache entry size

        // Returns the same params object on every call, so the limits never change while the
        // process runs.
        return new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };
    }

    /**
     * The supplier resolves the cache directory through the application context when Fresco asks
     * for it, and images are stored under image_cache inside that directory.
     */
    private static DiskCacheConfig getDefaultMainDiskCacheConfig(final Context context) {
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPathSupplier(new Supplier<File>() {
                    @Override
                    public File get() {
                        return context.getApplicationContext().getCacheDir();
                    }
                })
                .setBaseDirectoryName("image_cache")
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_SIZE_ON_LOW_DISK_SPACE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_SIZE_ON_VERY_LOW_DISK_SPACE)
                .build();
    }

    /**
     * Does nothing if JWSynchronizer already has an instance, so neither it nor JWTracker is set
     * up twice. Otherwise it creates the synchronizer on its own store file. It then gives
     * JWTracker a delegate that keeps each register in settings, keyed by its timestamp and
     * grouped by type.
     */
    private void initSynchronizer() {
        Timber.i("Init synchronizer...");
        if (JWSynchronizer.getInstance() != null) {
            return;
        }

        JWSynchronizer.setup(this, REALM_SYNC_NAME, new JWSynchronizerDelegate(this));

        JWTracker.setup(this, new JWTracker.Delegate() {
            @Override
            public void addRegister(Register register) {
                settings.addRegister(register.getTimestamp(), register, register.getType());
            }

            @Override
            public Register getRegister(long timestamp) {
                return settings.getRegister(timestamp);
            }

            @Override
            public void removeRegister(long timestamp) {
                settings.removeRegister(timestamp);
            }

            @Override
            public RegisterMap getRegistersMap(Register.Type type) {
                return settings.getRegisterMap(type);
            }

            @Override
            public void deleteRegistersMaps() {
                settings.deleteRegisterMaps();
            }

            @Override
            public void deleteRegistersMap(Register.Type type) {
                settings.deleteRegisterMap(type);
            }

        });

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        Timber.d("onTerminate() called: %s", this);

        // The casts pick which unregisterListener overload runs, one for each listener role.
        JWSdkBle.getInstance().unregisterListener((JWSdkBle.NearDeviceDetectionListener) this);
        JWSdkBle.getInstance().unregisterListener((JWSdkBle.BluetoothConnectionStatusChangedListener) this);
        JWSdkBle.getInstance().stopBluetoothEventsListener(this);
        JMSApplication.storeStaticInstance(null);
    }

    /**
     * Runs once per process, because storageTitles doubles as the done flag and repeat calls from
     * startJWSynchronization return at once. It sets the near-area threshold before any listener
     * is registered. It then registers this object for near-device and connection status events,
     * adds a logger, and starts listening for Bluetooth events.
     */
    private void setupBluePass() {
        if (storageTitles != null) {
            return;
        }
        storageTitles = new BPTitlesStorage(this);
        DeviceAreaLocator.setNearAreaThreshold(1.25d);
        JWSdkBle jwSdkBle = JWSdkBle.getInstance();
        jwSdkBle.registerListener((JWSdkBle.NearDeviceDetectionListener) this);
        jwSdkBle.registerListener((JWSdkBle.BluetoothConnectionStatusChangedListener) this);
        jwSdkBle.registerListener(new JWSdkBle.UtilityListener() {
            @Override
            public void log(String message) {
                Timber.d(message);
            }
        });
        jwSdkBle.startBluetoothEventsListener(this);
    }

    /**
     * Starts a scan only while isInForeground holds and Bluetooth reports ON; if a scan is already
     * running, it switches that scan to foreground mode instead. Exceptions from the SDK are
     * logged and not rethrown, so a failed start leaves scanning off until the next trigger.
     */
    private void startScanning() {
        if (!isInForeground()) {
            return;
        }

        JWSdkBle jwSdkBle = JWSdkBle.getInstance();

        if (jwSdkBle.getConnectionStatus() != JWSdkBle.ConnectionStatus.ON) {
            return;
        }

        try {
            Timber.i("Start scanning!");
            if (!jwSdkBle.isScanning()) {

                jwSdkBle.startScanning(JMSApplication.this);

            } else if (isInForeground()) {
                jwSdkBle.switchToForeground();
            } else {
                jwSdkBle.switchToBackground();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Acts only when a scan is running.
     */
    private void stopScanning() {
        if (JWSdkBle.getInstance().isScanning()) {
            JWSdkBle.getInstance().stopScanning();
        }

    }

    public BPTitlesStorage getStorageTitles() {
        return storageTitles;
    }

    @Override
    public void onConnectionStatusChanged(JWSdkBle.ConnectionStatus newConnectionStatus) {

        Timber.i("onConnectionStatusChanged: %s", newConnectionStatus.name());

        if (newConnectionStatus == JWSdkBle.ConnectionStatus.ON) {
            startScanning();
        } else {
            onFarAway();
            stopScanning();
        }

    }

    @Override
    public void onFarAway() {
        Timber.i("onFarAway");

        DigitalTicketingBackgroundNotificationsHandler.INSTANCE.cancelEntryAtGateNotifications(JMSApplication.this);
        DigitalTicketingBackgroundNotificationsHandler.INSTANCE.cancelPassByAtGateNotifications(JMSApplication.this);
        DigitalTicketingBackgroundNotificationsHandler.INSTANCE.cancelPaymentStationNotifications(JMSApplication.this);
        DigitalTicketingBackgroundNotificationsHandler.INSTANCE.cancelExitGateNotifications(JMSApplication.this);
    }

    @Override
    public void onNear(JWBleDevice jwBleDevice) {

        Timber.i("onNear");

        JPPeripheral peripheral = JPPeripheral.create(jwBleDevice);
        if (peripheral == null) {
            return;
        }

        if (applicationIsInBackground) {

            switch (peripheral.getDeviceType()) {
                case ENTRY:
                    DigitalTicketingBackgroundNotificationsHandler.INSTANCE.triggerEntryAtGateNotification(JMSApplication.this);
                    break;
                case PASS_BY_STATION:
                    DigitalTicketingBackgroundNotificationsHandler.INSTANCE.triggerPassByAtGateNotification(JMSApplication.this);
                    break;
                case PAYMENT_STATION:
                    DigitalTicketingBackgroundNotificationsHandler.INSTANCE.triggerPaymentStationNotificationInField(JMSApplication.this);
                    break;
                case EXIT:
                // Both exit kinds raise the same exit notification.
                case PAYMENT_STATION_AND_EXIT:
                    DigitalTicketingBackgroundNotificationsHandler.INSTANCE.triggerExitAtGateNotification(JMSApplication.this);
                    break;
                default:
                    break;
            }

        } else {

            // Runs on every foreground detection, before tracking, but acts only within two
            // minutes after a return to the foreground.
            startDigitalTicketingAfterLunching();

            switch (peripheral.getDeviceType()) {
                case ENTRY:
                    // isAfter is strict, so a detection at exactly one minute after the stamp is
                    // still skipped.
                    if (lastEntryAtGateTrackingTimestamp == null || DateTime.now().isAfter(lastEntryAtGateTrackingTimestamp.plusMinutes(1))) {
                        notifyAtGate(peripheral, TrackerAction.DIGITAL_TICKETING_NEAR_ENTRY);
                        lastEntryAtGateTrackingTimestamp = DateTime.now();
                    }
                    break;
                case PASS_BY_STATION:
                    if (lastPassByAtGateTrackingTimestamp == null || DateTime.now().isAfter(lastPassByAtGateTrackingTimestamp.plusMinutes(1))) {
                        notifyAtGate(peripheral, TrackerAction.DIGITAL_TICKETING_NEAR_PASS_BY_STATION);
                        lastPassByAtGateTrackingTimestamp = DateTime.now();
                    }
                    break;
                case PAYMENT_STATION:
                    if (lastNearPaymentStationTrackingTimestamp == null || DateTime.now().isAfter(lastNearPaymentStationTrackingTimestamp.plusMinutes(1))) {
                        notifyAtGate(peripheral, TrackerAction.DIGITAL_TICKETING_NEAR_PAYMENT_STATION);
                        lastNearPaymentStationTrackingTimestamp = DateTime.now();
                    }
                    break;
                case EXIT:
                // Both exit kinds share one stamp, so an exit and a combined payment-and-exit seen
                // within a minute are tracked once.
                case PAYMENT_STATION_AND_EXIT:
                    if (lastExitAtGateTrackingTimestamp == null || DateTime.now().isAfter(lastExitAtGateTrackingTimestamp.plusMinutes(1))) {
                        notifyAtGate(peripheral, TrackerAction.DIGITAL_TICKETING_NEAR_EXIT);
                        lastExitAtGateTrackingTimestamp = DateTime.now();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Builds a tracking operation for the action and device, runs it through
     * DigitalTicketingTracker, then asks parkingsSynchronizer to update the parking for that
     * device.
     */
    private void notifyAtGate(JPPeripheral peripheral, TrackerAction action) {
        DigitalOperation digitalOperation = new DigitalOperation.Builder(action).setPeripheral(peripheral).build();

        DigitalTicketingTracker.getInstance().execute(JMSApplication.this, digitalOperation);
        parkingsSynchronizer.updateParking(peripheral, false);
    }

    /**
     * Called only in the main process, so a background process never counts activities.
     */
    private void setupBackgroundManagement() {
        registerActivityLifecycleCallbacks(activityLifecycleListener);
    }

    /**
     * Called on every activity resume. A scan is attempted each time, but the resume timestamp and
     * the transaction status trigger happen only on the first resume after a background period, so
     * moving between screens does not restart the two-minute window.
     */
    private void onAppEnterForeground() {
        Timber.i("onAppEnterForeground");

        startScanning();

        if (applicationIsInBackground) {
            timestampResumedAt = System.currentTimeMillis();
            applicationIsInBackground = false;
            JWSdkBle.getInstance().triggerTransactionStatus();
        }

        DigitalTicketingBackgroundNotificationsHandler.INSTANCE.onAppEnterForground(JMSApplication.this);
    }

    /**
     * Runs on the Timer thread after five seconds with no resumed activity. A running scan
     * continues in background mode unless the setting disables background BLE scanning, in which
     * case it stops. With no scan running, only the flag changes.
     */
    private void onAppEnterBackground() {
        Timber.i("onAppEnterBackground");

        applicationIsInBackground = true;

        if (JWSdkBle.getInstance().isScanning()) {
            if (!settings.isBackgroundBLEScanningDisabled()) {
                JWSdkBle.getInstance().switchToBackground();
            } else {
                stopScanning();
            }
        }

    }

    /**
     * A count of -1 means no activity has resumed yet, which counts as foreground; after that,
     * foreground means at least one resumed activity.
     */
    public boolean isInForeground() {
        return activityLifecycleListener.activitiesCount == -1 ? true : activityLifecycleListener.activitiesCount > 0;
    }

    /**
     * Launches the digital-ticketing screen automatically at most once per foreground entry, if
     * the feature is on and either guest mode is enabled or a user is stored. It acts only within
     * 120,000 ms (two minutes) of timestampResumedAt. Example: resumed at T and called at T+90 s,
     * the timestamp is cleared and the screen comes to the front 500 ms later; called at T+150 s,
     * nothing happens and the timestamp stays.
     */
    public void startDigitalTicketingAfterLunching() {

        Timber.i("startDigitalTicketingAfterLunching() called");

        if (!AvailableFeaturesChecker.INSTANCE.isAutomaticallyStartInteractionButtonAfterLaunchEnabled()) {
            return;
        }

        if (!AvailableFeaturesChecker.INSTANCE.isGuestModeEnabled() && settings.getUser() == null) {
            return;
        }

        final long PERIOD_TO_WAIT_FOR_AUTOMATIC_DIGITAL_TICKETING_AFTER_RESUMED = 2 * 60 * 1000;

        // Locks the application object, so two concurrent callers cannot both see the timestamp
        // and post two launches.
        synchronized (this) {

            if (timestampResumedAt == null) {
                return;
            }

            if (System.currentTimeMillis() < timestampResumedAt + PERIOD_TO_WAIT_FOR_AUTOMATIC_DIGITAL_TICKETING_AFTER_RESUMED) {

                // Clearing the timestamp before posting the task limits the automatic launch to
                // once per foreground entry, until onAppEnterForeground sets it again.
                timestampResumedAt = null;

                // Posting to the main looper puts the activity start on the main thread, whichever
                // thread called this method.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {

                    DigitalTicketingActivity.bringDigitalTicketingToFront(JMSApplication.this, false);

                }, 500);

            }

        }

    }

    public ParkingsSynchronizer getParkingsSynchronizer() {
        return parkingsSynchronizer;
    }

    /**
     * Counts activities between resume and pause, not between start and stop, and turns count
     * changes into a foreground event and a delayed background check. Every count change and all
     * timer handling are synchronized on this listener.
     */
    private class JMSActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

        /**
         * -1 until the first resume, then the number of resumed and not yet paused activities;
         * onStop never takes it below 0.
         */
        private int activitiesCount = -1;

        /**
         * Delay in ms between the count reaching zero and the background check.
         */
        private final int PERIOD_TO_WAIT_BEFORE_CHECK_APP_IN_BACKGROUND = 5000;

        /**
         * Non-null only while a background check is pending, and scheduling is skipped while it is
         * set.
         */
        private Timer timer;
        private TimerTask timerTaskCheckAppInBackground;

        /**
         * Raises the count (from -1 straight to 1 on first use), cancels any pending background
         * check and reports foreground. Example: one activity pauses at t=0 and the next resumes
         * at t=300 ms, so the check due at t=5000 ms is cancelled and no background event occurs.
         */
        private void onStart() {
            synchronized (this) {

                if (activitiesCount < 0) {
                    activitiesCount = 0;
                }

                activitiesCount++;

                stopCheckForAppInBackground();

                onAppEnterForeground();
            }
        }

        /**
         * A pause with the count already at 0 or -1 is ignored; only the step from 1 to 0
         * schedules the check.
         */
        private void onStop() {
            synchronized (this) {

                if (activitiesCount > 0) {
                    activitiesCount--;

                    if (activitiesCount == 0) {
                        scheduleCheckForAppInBackground();
                    }
                }

            }
        }

        /**
         * Uses a new Timer for each check. The task rechecks the count under the listener lock, so
         * a resume that arrives first keeps the app in the foreground.
         */
        private void scheduleCheckForAppInBackground() {

            if (timer != null) {
                return;
            }

            Timber.i("Scheduling check for app in background...");

            timer = new Timer();
            timerTaskCheckAppInBackground = new TimerTask() {
                @Override
                public void run() {
                    Timber.i("Checking if app is in background...");

                    synchronized (JMSActivityLifecycleListener.this) {
                        if (activitiesCount == 0) {
                            onAppEnterBackground();
                        }

                        // Clears the timer only if this task is still the current one, which lets
                        // the next zero count schedule a fresh check.
                        if (timerTaskCheckAppInBackground == this) {
                            stopCheckForAppInBackground();
                        }
                    }
                }
            };
            timer.schedule(timerTaskCheckAppInBackground, PERIOD_TO_WAIT_BEFORE_CHECK_APP_IN_BACKGROUND);
        }

        /**
         * Cancels both the task and its Timer thread, then nulls them so the next scheduling
         * starts fresh; with no pending check it does nothing.
         */
        private void stopCheckForAppInBackground() {

            if (timer == null) {
                return;
            }

            try {
                Timber.i("Stopping check for app in background...");

                timerTaskCheckAppInBackground.cancel();
                timerTaskCheckAppInBackground = null;
                timer.cancel();
                timer = null;
            } catch (NullPointerException e) {
                Timber.e(e, "stopCheckForAppInBackground: ");
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Timber.i("onActivityCreated: %s", activity.getClass().getCanonicalName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Timber.i("onActivityStarted: %s", activity.getClass().getCanonicalName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Timber.i("onActivityResumed: %s", activity.getClass().getCanonicalName());
            // Resume and pause drive the count, so an activity that is visible but paused does not
            // count as foreground.
            onStart();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Timber.i("onActivityPaused: %s", activity.getClass().getCanonicalName());
            onStop();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Timber.i("onActivityStopped: %s", activity.getClass().getCanonicalName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Timber.d("onActivitySaveInstanceState: %s", activity.getClass().getCanonicalName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Timber.i("onActivityDestroyed: %s", activity.getClass().getCanonicalName());
        }
    }
}
