package com.sellalin.jmsenduserapp.settings.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * The recurring subscriptions list fetched (or failed).
 */
public interface RecurringManagementActionListener extends ViewModelActionListener {
    void onFetched();
}
