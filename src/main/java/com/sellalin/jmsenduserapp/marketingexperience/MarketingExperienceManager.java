/*
 * Turns beacon and boot broadcasts into marketing actions. A boot broadcast starts the beacon
 * provider service. A beacon broadcast is matched by UUID, major and minor against the
 * MarketingArea table. If that area has no last-seen time in Settings from the past six hours, the
 * time is stored and the app either opens MarketingExperienceActivity (when in the foreground) or
 * schedules a local notification. The per-area last-seen times in Settings are the shared state:
 * clearNotificationsCache wipes them, so the next sighting of each area acts again.
 */
package com.sellalin.jmsenduserapp.marketingexperience;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellalin.jmsenduserapp.BuildConfig;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.marketingexperience.view.MarketingExperienceActivity;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.localnotification.LocalNotificator;
import com.brivemex.sdk.ble.common.service.IBeaconProviderService;

import java.util.Calendar;

import timber.log.Timber;

public class MarketingExperienceManager extends BroadcastReceiver {
    /**
     * Only beacons whose UUID string equals this one exactly (case-sensitive String.equals) can
     * map to an area; all others are ignored.
     */
    private static final String UUID = "b9407f30-f5f8-466e-aff9-25556b57fe6d";

    public static void startMarketingExperience(Context context, MarketingArea marketingArea) {
        Intent intent = new Intent(context.getApplicationContext(), MarketingExperienceActivity.class);
        // NEW_TASK is needed because the caller may be a receiver or application context rather
        // than an activity; CLEAR_TOP with BROUGHT_TO_FRONT reuses a running instance instead of
        // stacking copies.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The area travels as its ordinal, and MarketingExperienceActivity turns it back with
        // values()[index], so both sides rely on the same constant order.
        intent.putExtra(MarketingExperienceActivity.EXTRA_MARKETING_AREA, marketingArea.ordinal());
        context.startActivity(intent);
    }

    /**
     * A null last-seen time passes the six-hour check in onBeaconAppeared, so each area fires
     * again on its next sighting.
     */
    public static void clearNotificationsCache() {
        Settings settings = Settings.get(JMSApplication.getStaticInstance());
        for (MarketingArea area : MarketingArea.values()) {
            settings.setMarketingAreaLastSeen(area, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A null action matches neither branch, so the broadcast is ignored.
        if (action != null && action.equals("android.intent.action.BOOT_COMPLETED")) {
            onBootReceived(context);
        } else if (action != null && action.equals("ACTION_BEACON_APPEARED")) {
            // Beacon events are dropped when the build flag is off; startService checks the same
            // flag on the boot path.
            if (BuildConfig.ENABLE_MARKETING_EXPERIENCE) {
                onBeaconAppeared(context, intent);
            }
        }
    }

    public void sendNotification(Context context, MarketingArea marketingArea) {
        LocalNotificator.INSTANCE.scheduleNotificationsFor(marketingArea, DAOFactoryProxy.INSTANCE.getLocalNotificationDAO(context), context);
    }

    /**
     * Returns the first area, in declaration order, whose major and minor both match, or null for
     * another UUID or an unknown pair. Example: matching UUID with major 735 and minor 65347 gives
     * JMS.
     */
    private MarketingArea getMarketingArea(String beaconUuid, int major, int minor) {
        if (!UUID.equals(beaconUuid)) {
            return null;
        }

        for (MarketingArea area : MarketingArea.values()) {
            if (area.getMajor() == (major) &&
                    area.getMinor() == (minor)) {
                return area;
            }
        }
        return null;
    }

    private void onBeaconAppeared(Context context, Intent intent) {
        String uuid = intent.getStringExtra("beaconUUID");
        // Missing extras default to 0, and no area's major is 0, so such a broadcast finds no
        // area.
        int beaconMajor = intent.getIntExtra("beaconMajor", 0);
        int beaconMinor = intent.getIntExtra("beaconMinor", 0);

        if (uuid == null) {
            return;
        }

        JMSApplication app = JMSApplication.getStaticInstance();

        MarketingArea marketingArea = getMarketingArea(uuid, beaconMajor, beaconMinor);
        if (marketingArea == null) {
            return;
        }

        Settings settings = Settings.get(context);

        Calendar lastSeen = settings.getMarketingAreaLastSeen(marketingArea);

        // Calendar.HOUR with -6 gives a cutoff six hours before now. Example: last seen 10:00, now
        // 15:59 makes the cutoff 09:59, so nothing happens; at 16:01 the cutoff is 10:01 and the
        // area fires.
        Calendar beforeSixHours = Calendar.getInstance();
        beforeSixHours.add(Calendar.HOUR, -6);

        if (lastSeen == null || lastSeen.before(beforeSixHours)) {
            // The time is stored before the branch, so a sighting while in the background with
            // notifications disabled still suppresses the area for six hours.
            settings.setMarketingAreaLastSeen(marketingArea, Calendar.getInstance());

            if (app.isInForeground()) {
                startMarketingExperience(context, marketingArea);
            } else if (!settings.notificationsDisabled()) {
                sendNotification(context, marketingArea);
            }
        }
    }

    private void onBootReceived(Context context) {
        Timber.d("Boot intent received. Starting service...");
        startService(context);
    }

    /**
     * Static so callers outside the receiver can use it; it does nothing when the build flag is
     * off.
     */
    public static void startService(Context context) {
        if (BuildConfig.ENABLE_MARKETING_EXPERIENCE) {
            IBeaconProviderService.start(context);
        }
    }


    /**
     * The ordinal is both the intent extra and the tab position, so reordering constants changes
     * which area each tab and launch shows.
     */
    public enum MarketingArea {

        JMS, FAAC, ZEAG, DATAPARK, HUB_WORLD;

        /**
         * Each constant has its own case; the default branch only satisfies the compiler's need
         * for a return.
         */
        public int getMajor() {
            switch (this) {
                default:
                    return 0;
                case JMS:
                    return 735;
                case FAAC:
                    return 44830;
                case ZEAG:
                    return 24680;
                case DATAPARK:
                    return 52368;
                case HUB_WORLD:
                    return 61635;
            }

        }

        public int getMinor() {
            switch (this) {
                default:
                    return 0;
                case JMS:
                    return 65347;
                case FAAC:
                    return 61820;
                case ZEAG:
                    return 38138;
                case DATAPARK:
                    return 12808;
                case HUB_WORLD:
                    return 57224;

            }
        }

        public String getName() {
            switch (this) {
                default:
                    return null;
                case JMS:
                    return "JMS";
                case FAAC:
                    return "FAAC";
                case ZEAG:
                    return "ZEAG";
                case DATAPARK:
                    return "DATAPARK";
                case HUB_WORLD:
                    return "HUB WORLD";
            }
        }

        /**
         * toolBar selects the white variant; HUB_WORLD returns the same drawable either way.
         */
        public int getImageId(boolean toolBar) {
            switch (this) {
                default:
                    return 0;
                case JMS:
                    if (toolBar)
                        return R.drawable.jms_white;
                    else
                        return R.drawable.jms;
                case FAAC:
                    if (toolBar)
                        return R.drawable.faac_white;
                    else
                        return R.drawable.faac;
                case ZEAG:
                    if (toolBar)
                        return R.drawable.zeag_white;
                    else
                        return R.drawable.zeag;
                case DATAPARK:
                    if (toolBar)
                        return R.drawable.datapark_white;
                    else
                        return R.drawable.datapark;
                case HUB_WORLD:
                    return R.drawable.hub_parking;
            }
        }

        /**
         * This is the start page loaded by the content fragment, and onPageFinished compares
         * against it to choose the toolbar image.
         */
        public String getURL() {
            switch (this) {
                default:
                    return null;
                case JMS:
                    return "http://promo.example/jms/";
                case FAAC:
                    return "http://promo.example/faac/";
                case ZEAG:
                    return "http://promo.example/zeag/";
                case DATAPARK:
                    return "http://promo.example/datapark/";
                case HUB_WORLD:
                    return "http://promo.example/hub/";
            }
        }
    }
}
