/*
 * Base class for setup wizard steps that adds a Skip menu item and handles it. The item title is
 * the localized skip text in the light typeface and primary color. Confirming the dialog moves the
 * host FirstSetupActivity straight to its card details step, or past it when already there, which
 * ends the wizard; without a card step the activity just closes.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.extendsignup.view.ExtendedSignupFragment;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.GenericStepViewModel;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class FirstSetupStepFragment<VM extends GenericStepViewModel> extends JMSGenericFragment {

    public final static String KEY_AUTO_FORWARD = "KEY_AUTO_FORWARD";
    /**
     * Set by subclasses; InsertPasswordFragment assigns it in onCreateView, and FirstSetupActivity
     * reads the email step's instance.
     */
    protected VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the Skip menu; a subclass that must not offer skipping turns it off after
        // calling this.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.first_setup_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // The first item of first_setup_menu is taken as the skip item that onOptionsItemSelected
        // checks by id.
        MenuItem item = menu.getItem(0);

        String textI = JWLocalizer.get(R.string.setup_skip, getActivity());

        SpannableString string = JMSUtils.applyTypeface(textI, WLFonts.Type.light.getTypeface());

        ForegroundColorSpan span = new ForegroundColorSpan(WLColors.Type.primary.get());
        // Colors the whole title, from 0 to its length.
        string.setSpan(span, 0, string.length(), 0);

        item.setTitle(string);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.skip) {
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The host must be FirstSetupActivity because steps and currentStep are
                        // read from it directly.
                        FirstSetupActivity context = (FirstSetupActivity) getActivity();

                        if (context.steps.contains(ExtendedSignupFragment.class)) {
                            int stepPosition = context.steps.indexOf(ExtendedSignupFragment.class);

                            int currentStep = context.currentStep;

                            int autoForwardTo;

                            // Example with eight steps and the card step at 7: from step 3 the
                            // target is 7, from step 7 it is 8, which is past the end and finishes
                            // the wizard.
                            if (currentStep == stepPosition)
                                autoForwardTo = stepPosition + 1;
                            else
                                autoForwardTo = stepPosition;

                            context.performNextStep(autoForwardTo, null);
                        } else {
                            // finish here closes the wizard without the home screen that
                            // finishAndGoToHomeIfNeeded would open.
                            context.finish();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            String message = JWLocalizer.get(R.string.setup_skip_message, getActivity());
            String yes = JWLocalizer.get(R.string.generic_yes, getActivity());
            String cancel = JWLocalizer.get(R.string.generic_cancel, getActivity());

            builder.setMessage(message).setPositiveButton(yes, dialogClickListener).setNegativeButton(cancel, dialogClickListener).show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // The skip item is reported handled even though the action waits for the dialog.
        return true;
    }
}
