/*
 * Maps between controller brands and their qualifier strings, and picks tinted status icons for
 * transient cards and seasonals. The two convert methods are inverses for the five supported
 * brands. The brand-to-string direction feeds trace details in DigitalTicketingTracker.
 * filterBrandType flags any brand outside that set. Icons are loaded through JMSUtils and tinted
 * with a white-label color chosen together with the resource.
 */
package com.sellalin.jmsenduserapp.bluepass;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalState;
import com.sellalin.jmsenduserapp.model.business.transientcard.Status;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

public class BPUtils {

    /**
     * Two names differ from their brand: PARQUBE becomes "parkplus" and HUB becomes "jbl". Null
     * and any other brand give "unknown".
     */
    public static String convert(JWBleDevice.Brand brandType) {
        if (brandType == null) {
            return "unknown";
        }
        switch (brandType) {
            case PARQUBE:
                return "parkplus";
            case ZEAG:
                return "zeag";
            case DATAPARK:
                return "datapark";
            case CTR:
                return "ctr";
            case HUB:
                return "jbl";

            default:
                return "unknown";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Zeag" maps to UNKNOWN. Every string produced by
     * the other convert maps back to its brand.
     */
    public static JWBleDevice.Brand convert(String qualifier) {
        if (qualifier == null) {
            return JWBleDevice.Brand.UNKNOWN;
        }

        switch (qualifier) {
            case "zeag":
                return JWBleDevice.Brand.ZEAG;
            case "datapark":
                return JWBleDevice.Brand.DATAPARK;
            case "parkplus":
                return JWBleDevice.Brand.PARQUBE;
            case "ctr":
                return JWBleDevice.Brand.CTR;
            case "jbl":
                return JWBleDevice.Brand.HUB;
            default:
                return JWBleDevice.Brand.UNKNOWN;
        }
    }

    public static Drawable getStateIconDrawable(Context context, Status status) {
        int resourceId;
        // The success tint is the default and is kept for paid, consumed and every unlisted
        // status.
        WLColors.Type colorType = WLColors.Type.success;

        switch (status) {
            case PAID:
                resourceId = R.drawable.status_paid_icon;
                break;
            case CONSUMED:
                resourceId = R.drawable.status_parked_success_icon;
                break;
            case DISPOSED_BY_APP:
            case LOCALLY_DISPOSED_BY_APP:
            case DISPOSED: {
                resourceId = R.drawable.status_error_icon;
                colorType = WLColors.Type.error;
                break;
            }
            case NOT_ACTIVE: {
                resourceId = R.drawable.icon_schedule;
                colorType = WLColors.Type.light;
                break;
            }
            default:
                // Every unlisted status shows the parked icon with the success tint.
                resourceId = R.drawable.status_parked_icon;
        }

        Drawable drawable = JMSUtils.getDrawable(context, resourceId);
        // SRC_IN keeps the icon's shape and alpha while replacing its color with the chosen tint.
        drawable.setColorFilter(colorType.get(), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static Drawable getSeasonalStateIconDrawable(Context context, SeasonalState seasonalState) {
        int resourceId;
        WLColors.Type colorType = WLColors.Type.success;

        // Any state other than ACTIVE, null included, gets the schedule icon with the light tint.
        if (seasonalState == SeasonalState.ACTIVE) {
            resourceId = R.drawable.status_parked_icon;
        } else {
            resourceId = R.drawable.icon_schedule;
            colorType = WLColors.Type.light;
        }

        Drawable drawable = JMSUtils.getDrawable(context, resourceId);
        drawable.setColorFilter(colorType.get(), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Returns false for exactly the five brands that have qualifier strings, and true for UNKNOWN
     * and any other value.
     */
    public static boolean filterBrandType(JWBleDevice.Brand brandType) {
        switch (brandType) {
            case PARQUBE:
            case ZEAG:
            case DATAPARK:
            case CTR:
            case HUB:
                return false;
            default:
                return true;
        }
    }
}
