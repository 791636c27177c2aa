package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel;

/**
 * The pending requests screen: the list fetched, plus the card actions.
 */
public interface PendingSeasonalsActionListener extends ViewModelActionListener, PendingSeasonalCardViewModel.Listener {
    void onSeasonalsFetched();
}
