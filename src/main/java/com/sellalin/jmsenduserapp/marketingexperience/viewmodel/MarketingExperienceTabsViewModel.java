/*
 * Bindable view-model for the marketing tabs. Its one property makes the shadow visible exactly
 * when JMSUtils.isBeforeLollipop() returns true, and it passes the context and listener unchanged
 * to JMSViewModel.
 */
package com.sellalin.jmsenduserapp.marketingexperience.viewmodel;

import android.content.Context;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.utils.JMSUtils;

public class MarketingExperienceTabsViewModel extends JMSViewModel<ViewModelActionListener> {

    public MarketingExperienceTabsViewModel(Context context, ViewModelActionListener listener) {
        super(context, listener);
    }

    @Bindable
    public boolean isShadowVisible() {
        return JMSUtils.isBeforeLollipop();
    }
}
