/*
 * Maps a statistics type to its white-label colour int. Money and time have their own colours;
 * every other type uses the parking-count colour. A null type throws NullPointerException at the
 * switch.
 */
package com.sellalin.jmsenduserapp.statistics.utils;

import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class StatsUtils {
    public static int getStatsTypeIntColor(StatsType type) {
        switch (type) {
            case MONEY:
                return WLColors.Type.statisticMoney.get();
            case TIME:
                return WLColors.Type.statisticTime.get();
            default:
                return WLColors.Type.statisticNumberOfParkings.get();

        }
    }
}
