package com.sellalin.jmsenduserapp.lite.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * Statistics card callbacks: the "approximated values" warning tapped.
 */
public interface StatsCardActionListener extends ViewModelActionListener {

    void onApproximatedWarningClick();
}
