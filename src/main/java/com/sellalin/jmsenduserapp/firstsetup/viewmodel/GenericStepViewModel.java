/*
 * Base for the first-setup step view models. It holds the context, the navigation listener and the
 * Settings instance obtained from that context, which subclasses read directly, and
 * goToCongratulationsFragment forwards from the verify-phone step's class with no extras.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.sellalin.jmsenduserapp.firstsetup.view.VerifyPhoneNumberFragment;
import com.sellalin.jmsenduserapp.utils.Settings;

public class GenericStepViewModel extends BaseObservable {
    protected Context context;
    protected FirstSetupNavigationListener completeListener;
    protected Settings settings;

    public GenericStepViewModel(Context context, FirstSetupNavigationListener completeListener) {
        this.context = context;
        this.completeListener = completeListener;
        this.settings = Settings.get(context);
    }

    public void skipFirstSetup() {

    }

    public void goToCongratulationsFragment() {
        completeListener.forward(VerifyPhoneNumberFragment.class, null);
    }

}
