/*
 * Handles the PIN step of first setup, where the user enters and confirms a PIN for the chosen
 * phone number. The continue button compares the new phone number from the fragment arguments with
 * the one stored for the user. It then starts phone verification, starts SetupPinActivity to save
 * the PIN, goes to the congratulations step, or forwards navigation with the phone data. Both
 * launched activities report back through onActivityResult to their managers, and each manager's
 * success listener calls back into the view model.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.databinding.SetupPinFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPinViewModel;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class SetupPinFragment extends FirstSetupStepFragment<SetupPinViewModel> {

    /**
     * Argument keys read when continue is pressed. The bundles sent onward use the separate keys
     * EXTRA_COUNTRY_PHONE_CODE and EXTRA_PHONE_NUMBER.
     */
    public static final String EXTRA_NEW_COUNTRY_PHONE_CODE = "EXTRA_NEW_COUNTRY_PHONE_CODE";
    public static final String EXTRA_NEW_PHONE_NUMBER = "EXTRA_NEW_PHONE_NUMBER";

    private RequestPhoneNumberVerificationActivity.Manager managerRequestPhoneNumberVerification;
    private SetupPinActivity.Manager managerSetupPinActivity;

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.setup_PIN, getActivity());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and both managers are created in onCreate, so they exist before
        // onCreateView binds the layout and before any result arrives.
        viewModel = new SetupPinViewModel(getActivity(), (FirstSetupNavigationListener) getActivity());

        managerRequestPhoneNumberVerification = new RequestPhoneNumberVerificationActivity.Manager(getActivity());
        // After verification succeeds, the view model is told to carry on. This listener takes no
        // action on failure.
        managerRequestPhoneNumberVerification.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<Void, Void>() {

            @Override
            public void onSuccess(final Void data) {
                viewModel.onRequestPhoneNumberVerification();
            }

            @Override
            public void onFailed(final Void data) {
            }
        });

        managerSetupPinActivity = new SetupPinActivity.Manager(getActivity());
        // A saved PIN leads straight to the congratulations step. This listener takes no action on
        // failure.
        managerSetupPinActivity.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<Void, Void>() {

            @Override
            public void onSuccess(final Void data) {
                goToFirstSetupCongratulations();
            }

            @Override
            public void onFailed(final Void data) {
            }
        });
    }

    private void goToFirstSetupCongratulations() {
        viewModel.goToCongratulationsFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final SetupPinFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.setup_pin_fragment, container, false);
        binding.setViewModel(viewModel);

        View v = binding.getRoot();
        ((TextView) v.findViewById(R.id.text_view_description))
                .setText(JWLocalizer.get(R.string.setup_PIN_insert, getActivity()));
        EditText editText = v.findViewById(R.id.edit_text_pin);
        editText.setTypeface(WLFonts.Type.semibold.getTypeface());
        // Each change copies the whole field into the view model, so the model holds the current
        // PIN text rather than single keystrokes.
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                viewModel.setPin(s.toString());
            }
        });
        ((TextView) v.findViewById(R.id.text_view_description_confirmation))
                .setText(JWLocalizer.get(R.string.setup_PIN_confirm, getActivity()));
        editText = v.findViewById(R.id.edit_text_confirmed_pin);
        editText.setTypeface(WLFonts.Type.semibold.getTypeface());
        // The same pattern feeds the confirmation field into setConfirmedPin.
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                viewModel.setConfirmedPin(s.toString());
            }
        });
        final Button button = (Button) v.findViewById(R.id.button_done);
        button.setText(JWLocalizer.get(R.string.generic_continue, getActivity()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Settings settings = getSettings();
                // getArguments() must be non-null at this point. A missing key yields null for
                // that part of the number.
                String newCountryPhoneCode = getArguments().getString(EXTRA_NEW_COUNTRY_PHONE_CODE, null);
                String newPhoneNumber = getArguments().getString(EXTRA_NEW_PHONE_NUMBER, null);
                // A user with no stored phone number takes the else branch, which always sends the
                // PIN along with the verification request.
                if(settings.getUser().getPhoneNumber() != null) {
                    // The stored number is compared with the complete number that Settings builds
                    // from the new code and number. Identical values mean the phone did not
                    // change.
                    boolean phoneHasChanged = !settings.getCompletePhoneNumber(newCountryPhoneCode, newPhoneNumber).equals(settings.getUser().getPhoneNumber());
                    boolean isConfirmPinVisible = viewModel.isConfirmPinVisible();
                    if (phoneHasChanged) {
                        Bundle bundle;
                        // The PIN travels with the verification request only when the confirmation
                        // field is shown. Otherwise an empty bundle carries just the phone data.
                        if (isConfirmPinVisible) {
                            bundle = SetupPinActivity.getBundle(viewModel.getPin());
                        } else {
                            bundle = new Bundle();
                        }
                        bundle.putString("EXTRA_COUNTRY_PHONE_CODE", newCountryPhoneCode);
                        bundle.putString("EXTRA_PHONE_NUMBER", newPhoneNumber);
                        managerRequestPhoneNumberVerification.startForResult(SetupPinFragment.this, bundle);
                    } else if (isConfirmPinVisible) {
                        Bundle bundle = SetupPinActivity.getBundle(viewModel.getPin());
                        managerSetupPinActivity.startForResult(SetupPinFragment.this, bundle);
                    } else {
                        // With the phone unchanged and no confirmation field, an enabled number
                        // finishes setup. Any other status forwards navigation with the phone
                        // data.
                        if(settings.getUser().getPhoneNumberStatus() == User.PhoneNumberStatus.ENABLED) {
                            goToFirstSetupCongratulations();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_COUNTRY_PHONE_CODE", newCountryPhoneCode);
                            bundle.putString("EXTRA_PHONE_NUMBER", newPhoneNumber);
                            ((FirstSetupNavigationListener) getActivity()).forward(SetupPinFragment.class, bundle);
                        }
                    }
                } else {
                    Bundle bundle = SetupPinActivity.getBundle(viewModel.getPin());
                    bundle.putString("EXTRA_COUNTRY_PHONE_CODE", newCountryPhoneCode);
                    bundle.putString("EXTRA_PHONE_NUMBER", newPhoneNumber);
                    managerRequestPhoneNumberVerification.startForResult(SetupPinFragment.this, bundle);
                }
            }
        });

        binding.imageView.setBackgroundResource(R.drawable.icon_pin);

        return v;
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {

        // Results claimed by neither manager fall through to the superclass.
        if (managerRequestPhoneNumberVerification.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (managerSetupPinActivity.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
