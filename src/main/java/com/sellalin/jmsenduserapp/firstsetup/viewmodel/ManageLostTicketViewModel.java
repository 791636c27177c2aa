/*
 * Supplies the localized texts of the lost-ticket warning screen and a Continue listener that
 * marks the step done by forwarding from ManageLostTicketFragment's class with no extras.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.sellalin.jmsenduserapp.firstsetup.view.ManageLostTicketFragment;
import com.brivemex.common.utils.JWLocalizer;

public class ManageLostTicketViewModel extends GenericStepViewModel {
    /**
     * Holds the same object as the base class's protected context; the getters here read this
     * copy.
     */
    private final Context context;

    public ManageLostTicketViewModel(Context context, FirstSetupNavigationListener completeListener) {
        super(context, completeListener);
        this.context = context;
    }

    @Bindable
    public String getTitleString() {
        return JWLocalizer.get(R.string.warning_manageLostTicket_title, context);
    }
    @Bindable
    public String getMessage1String() {
        return JWLocalizer.get(R.string.warning_manageLostTicket_message1, context);
    }
    @Bindable
    public String getMessage2String() {
        return JWLocalizer.get(R.string.warning_manageLostTicket_message2, context);
    }
    @Bindable
    public String getContinueString() {
        return JWLocalizer.get(R.string.generic_continue, context);
    }

    /**
     * Relies on completeListener from the base class, so the navigation listener passed to the
     * constructor must not be null by the time Continue is clicked.
     */
    public View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            completeListener.forward(ManageLostTicketFragment.class, null);
        }
    };

}
