package com.sellalin.jmsenduserapp.settings.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.settings.adapter.RecurringEditAdapter;

/**
 * The recurring edit screen: a card picked for the subscription.
 */
public interface RecurringEditActionListener extends ViewModelActionListener, RecurringEditAdapter.Listener {
}
