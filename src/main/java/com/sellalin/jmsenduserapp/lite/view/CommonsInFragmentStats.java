/*
 * Creates one StatsCardViewModel for each StatsType, attaches it to the given StatsCard and stores
 * it by type, so callers can fetch it later through getStatsCardViewModel.
 */
package com.sellalin.jmsenduserapp.lite.view;

import android.content.Context;

import com.sellalin.jmsenduserapp.lite.listener.StatsCardActionListener;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.statistics.view.StatsCard;
import com.sellalin.jmsenduserapp.statistics.viewmodel.StatsCardViewModel;

import java.util.HashMap;
import java.util.Map;

public class CommonsInFragmentStats {

    private Map<StatsType, StatsCardViewModel> statsCardViewModels = new HashMap<>();

    public StatsCard initStatsCard(Context context, StatsCard card, StatsCardActionListener listener, StatsType statsType) {

        StatsCardViewModel statsCardViewModel = new StatsCardViewModel(context, listener, statsType);
        // A second call with the same type replaces the earlier view model in the map.
        statsCardViewModels.put(statsType, statsCardViewModel);
        card.setup(statsCardViewModel);

        return card;
    }

    /**
     * Returns null for a type never passed to initStatsCard.
     */
    public StatsCardViewModel getStatsCardViewModel(StatsType statsType) {
        return statsCardViewModels.get(statsType);
    }
}
