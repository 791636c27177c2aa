/*
 * Supplies the localized title, description and button label of the congratulations screen, each
 * looked up through JWLocalizer with the context held by the base view model.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import android.content.Context;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.brivemex.common.utils.JWLocalizer;

public class CongratulationsViewModel extends JMSViewModel {
     public CongratulationsViewModel(Context context, ViewModelActionListener showMessageListener) {
         super(context, showMessageListener);
    }

    public String getTitleString() {
        return JWLocalizer.get(R.string.setup_congratulations_title, context);
    }

    public String getDescriptionString() {
        return JWLocalizer.get(R.string.setup_congratulations_description, context);
    }

    public String getButtonString() {
        return JWLocalizer.get(R.string.generic_continue, context);
    }
}
