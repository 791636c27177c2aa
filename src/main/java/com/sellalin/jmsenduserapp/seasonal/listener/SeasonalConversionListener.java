package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;

/**
 * Outcome of converting a seasonal to a Jungle Pass.
 */
public interface SeasonalConversionListener {
    void onSeasonalConvertCanceled();

    void onSeasonalConverted(Seasonal seasonal);

    void onErrorInConversion();
}
