package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * A page of a seasonal's history fetched (or failed).
 */
public interface SeasonalsHistoryActionListener extends ViewModelActionListener {
    void onSeasonalsHistoryFetched();
}
