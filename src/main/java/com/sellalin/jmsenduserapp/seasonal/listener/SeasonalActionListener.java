package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;

/**
 * The seasonals list: fetch and synchronization outcomes, card taps and conversions.
 */
public interface SeasonalActionListener extends ViewModelActionListener, SeasonalConversionListener {

    /**
     * Whether the last fetched page was the last one.
     */
    enum EndReached {
        YES, NO
    }

    void onError();

    void onItemClickListener(Seasonal seasonal);

    void onInfoInImportCardClickListener(ImportResult importResult, CardType type);

    void onSeasonalSynchronizeError();

    void onSeasonalSynchronized();

    void onSeasonalFetched(EndReached endReached);
}
