/*
 * Drives the phone-number verification step of the first-setup flow. It reads the phone number and
 * country code from its arguments and stores the code the user types in the view model. On Done it
 * launches a verification screen through a manager object, and that manager's listener gets the
 * outcome once onActivityResult hands the result over. A success forwards the host's navigation
 * past this step. The host activity must implement FirstSetupNavigationListener, and also
 * JMSActivity for the resend button, because both are cast without checks.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.databinding.VerifyPhoneNumberFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.VerifyPhoneNumberViewModel;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import timber.log.Timber;

public class VerifyPhoneNumberFragment extends FirstSetupStepFragment<VerifyPhoneNumberViewModel> {
    /**
     * Argument keys for the number and its country code; the Done handler reuses the same keys
     * when it builds the verification bundle.
     */
    public static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    public static final String EXTRA_COUNTRY_PHONE_CODE = "EXTRA_COUNTRY_PHONE_CODE";
    private String phoneNumber, countryPhoneCode;

    /**
     * Both managers are created in onCreate and must exist before onActivityResult runs, which
     * asks each in turn whether a result belongs to it.
     */
    private PhoneNumberVerificationActivity.Manager managerPhoneNumberVerification;
    private ResendSMSLoadingActivity.Manager managerResendSMS;

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.setup_phoneNumber_verify, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model has to exist before onCreateView hands it to the binding; the host
        // activity doubles as the navigation listener.
        viewModel = new VerifyPhoneNumberViewModel(getActivity(),
                (FirstSetupNavigationListener) getActivity());

        // Both values fall back to null when the arguments lack them and are passed on unchanged
        // in the Done bundle; getArguments() is dereferenced directly, so the fragment must be
        // created with arguments.
        countryPhoneCode = getArguments().getString(EXTRA_COUNTRY_PHONE_CODE, null);
        phoneNumber = getArguments().getString(EXTRA_PHONE_NUMBER, null);

        managerPhoneNumberVerification = new PhoneNumberVerificationActivity.Manager(getActivity());
        managerPhoneNumberVerification.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<Void, Void>() {
            @Override
            public void onSuccess(Void response) {
                ((FirstSetupNavigationListener) getActivity()).forward(VerifyPhoneNumberFragment.class, null);
            }

            @Override
            public void onFailed(Void error) {
                // A failure is only logged, so the user stays on this step and can press Done
                // again.
                Timber.d("onFailed() called with: error = [" + error + "]");
            }
        });

        // Results of the resend screen are claimed by this manager but trigger no action.
        managerResendSMS = new ResendSMSLoadingActivity.Manager(getActivity());
        managerResendSMS.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<Void, Void>() {
            @Override
            public void onSuccess(Void response) {
            }

            @Override
            public void onFailed(Void error) {

            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.verify_phone_number_fragment, container, false);

        // Binds to the root that was already inflated rather than inflating the layout a second
        // time.
        VerifyPhoneNumberFragmentBinding dataBinding = DataBindingUtil.bind(root);
        dataBinding.setViewModel(viewModel);

        TextView description = root.findViewById(R.id.text_view_description);
        description.setText(JWLocalizer.get(R.string.setup_phoneNumber_verify_message, getActivity()));

        EditText verificationEditText = root.findViewById(R.id.edit_text_verification_code);
        verificationEditText.setTypeface(WLFonts.Type.semibold.getTypeface());
        verificationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole current text in the view model, which the Done
                // handler reads later; no length or format check happens here.
                viewModel.setVerificationCode(s.toString());
            }
        });

        Button resendSMSButton = root.findViewById(R.id.button_resendSMS);
        // INVISIBLE keeps the button's layout space; its click only shows the not-yet-available
        // notice.
        resendSMSButton.setVisibility(View.INVISIBLE);
        resendSMSButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((JMSActivity) getActivity()).featureNoAvailableYet();
            }
        });

        Button doneButton = root.findViewById(R.id.button_done);
        doneButton.setText(JWLocalizer.get(R.string.generic_done, getActivity()));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The code goes under a literal key, while the number and country code keep the
                // argument keys.
                bundle.putString("VERIFICATION_CODE", viewModel.getVerificationCode());
                bundle.putString(VerifyPhoneNumberFragment.EXTRA_PHONE_NUMBER, phoneNumber);
                bundle.putString(VerifyPhoneNumberFragment.EXTRA_COUNTRY_PHONE_CODE, countryPhoneCode);
                // Starting for result with this fragment routes the reply to this fragment's
                // onActivityResult, which passes it to the manager and from there to the listener
                // set in onCreate.
                managerPhoneNumberVerification.startForResult(VerifyPhoneNumberFragment.this, bundle);
            }
        });

        dataBinding.imageView.setBackgroundResource(R.drawable.icon_verification);

        // When the arguments set KEY_AUTO_FORWARD, the step is skipped while the view is still
        // being created, using the same forward call as a successful verification.
        if (getArguments().getBoolean("KEY_AUTO_FORWARD", false))
            ((FirstSetupNavigationListener) getActivity()).forward(VerifyPhoneNumberFragment.class, null);

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each manager returns true when it handled the result; the first match stops routing, and
        // only unclaimed results reach the superclass.
        if (managerPhoneNumberVerification.onActivityResult(requestCode, resultCode, data))
            return;

        if (managerResendSMS.onActivityResult(requestCode, resultCode, data))
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }
}
