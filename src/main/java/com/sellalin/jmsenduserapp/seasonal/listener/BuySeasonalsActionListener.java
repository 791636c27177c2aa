package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel;

/**
 * The buy screen: a page of seasonal products fetched, plus the card actions.
 */
public interface BuySeasonalsActionListener extends ViewModelActionListener, BuySeasonalCardViewModel.Listener {
    void onSeasonalsFetched();
}
