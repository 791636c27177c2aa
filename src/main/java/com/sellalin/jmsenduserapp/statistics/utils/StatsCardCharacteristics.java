/*
 * Turns a raw statistics total into what a stats card shows: a formatted number, a unit or
 * currency label, a title, a colour and an icon, each chosen by the card's StatsType. setType and
 * setTotal must be called before the getters, since every getter switches on type. For TIME, total
 * is in seconds and is scaled to minutes or hours for display.
 */
package com.sellalin.jmsenduserapp.statistics.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;

import java.text.DecimalFormat;
import java.util.Currency;

public class StatsCardCharacteristics {
    private static final int SECONDS_IN_A_MINUTE = 60;
    private static final int SECONDS_IN_A_HOUR = 60 * 60;

    private float total = 0;
    private StatsType type;
    private boolean approximate = false;

    public void setType(StatsType type) {
        this.type = type;
    }

    public StatsType getType() {
        return type;
    }

    /**
     * For TIME, seconds are scaled by size. For example, 45 gives "0", 600 gives 600/60 = 10 →
     * "10", and 5400 gives 5400/3600 = 1.5 → rounded to "2". Other types pass total through
     * unchanged.
     */
    public String getNumberToShow() {
        if (this.type == StatsType.TIME) {
            if (total < SECONDS_IN_A_MINUTE) {
                return formatNumber(0);
            }
            if (total < SECONDS_IN_A_HOUR) {
                return formatNumber(total / (float) SECONDS_IN_A_MINUTE);
            }
            return formatNumber(total / (float) SECONDS_IN_A_HOUR);
        }
        return formatNumber(total);
    }

    /**
     * MONEY below 100 keeps two decimals (12.5 → "12.50"); from 100 up it is rounded (150.6 →
     * "151"). TIME is rounded, and any other type is truncated toward zero (7.9 → "7").
     */
    private String formatNumber(float number) {
        if (type == StatsType.TIME) {
            return Integer.toString(Math.round(number));
        } else if (type == StatsType.MONEY) {
            if (number < 100) {
                return new DecimalFormat("0.00").format(number);
            }
            return Integer.toString(Math.round(number));
        } else {
            return Integer.toString((int) number);
        }
    }

    public boolean isApproximate() {
        return approximate;
    }

    /**
     * The TIME label uses exact equality for the singular forms: 60 gives minute, 3600 gives hour,
     * other values under 3600 give minutes, and the rest give hours. For MONEY,
     * Currency.getInstance throws IllegalArgumentException when the stored code is not a valid ISO
     * 4217 code.
     */
    public String getTextToShow(Context context) {
        switch (this.type) {
            case MONEY:
                String currency = Settings.get(context).getCurrency();
                return Currency.getInstance(currency).getSymbol();
            case TIME:
                if (total == SECONDS_IN_A_MINUTE) {
                    return JWLocalizer.get(R.string.statistics_minute, context);
                }
                if (total == SECONDS_IN_A_HOUR) {
                    return JWLocalizer.get(R.string.statistics_hour, context);
                }
                if (total < SECONDS_IN_A_HOUR) {
                    return JWLocalizer.get(R.string.statistics_minutes, context);
                }
                return JWLocalizer.get(R.string.statistics_hours, context);
            default:
                return "";
        }
    }

    public String getMessageText(Context context) {
        switch (this.type) {
            case MONEY:
                return JWLocalizer.get(R.string.statistics_tileMoney_title, context);
            case TIME:
                return JWLocalizer.get(R.string.statistics_tileTime_title, context);
            default:
                return JWLocalizer.get(R.string.statistics_tileParkings_title, context);
        }
    }

    public int getCardColor() {
        return StatsUtils.getStatsTypeIntColor(this.type);
    }

    /**
     * Also records whether the total is an approximation, which isApproximate reports to the card.
     */
    public void setTotal(float newTotal, boolean approximate) {
        total = newTotal;
        this.approximate = approximate;
    }

    /**
     * MONEY and TIME have their own icons; any other type falls through to the parking-count icon.
     */
    public Drawable getCircleIcon(Context context) {
        switch (this.type) {
            case MONEY:
                return JMSUtils.getDrawable(context, R.drawable.stat_money);
            case TIME:
                return JMSUtils.getDrawable(context, R.drawable.stat_time);
        }
        return JMSUtils.getDrawable(context, R.drawable.stat_number);
    }
}
