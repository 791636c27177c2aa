package com.sellalin.jmsenduserapp.settings.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementCardViewModel;

/**
 * The recurring subscriptions list fetched (or failed); also the cards' listener.
 */
public interface RecurringManagementActionListener extends ViewModelActionListener, RecurringManagementCardViewModel.Listener {
    void onFetched();
}
