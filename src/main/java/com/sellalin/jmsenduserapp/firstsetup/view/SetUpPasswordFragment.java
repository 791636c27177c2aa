/*
 * Hosts the password step of first setup. It binds a SetupPasswordViewModel to the password layout
 * and registers itself as that model's done-button listener. When done is pressed, it starts
 * TermsConditionAgreementActivity with the first name, last name and email held by the
 * SetupEmailViewModel from the earlier step, plus the password from this step.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.SetupPasswordFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPasswordViewModel;
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.ExtraModeCancelButtonAction;
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.TermsConditionAgreementActivity;
import com.brivemex.common.utils.JWLocalizer;

public class SetUpPasswordFragment extends FirstSetupStepFragment<SetupPasswordViewModel> implements FirstSetupDoneButtonListener {

    /**
     * Supplied from outside through setSetupEmailViewModel. onDonePressed dereferences it, so it
     * must be set before done can be pressed.
     */
    private SetupEmailViewModel setupEmailViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        JMSActivity jmsActivity = (JMSActivity) getActivity();
        jmsActivity.showToolBar();

        SetupPasswordFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.setup_password_fragment, container, false);

        viewModel = new SetupPasswordViewModel(getActivity(), (FirstSetupNavigationListener) getActivity());
        // Registering here is what routes the view model's done action to onDonePressed.
        viewModel.setFirstSetupDoneButtonListener(this);
        binding.setViewModel(viewModel);

        View view = binding.getRoot();
        ((TextView) view.findViewById(R.id.textView_termsAndCond)).setMovementMethod(LinkMovementMethod.getInstance());

        binding.imageView.setBackgroundResource(R.drawable.signup_lock);

        return view;
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.signUp_setupPassword_header, getActivity());
    }

    @Override
    public void onDonePressed() {
        // The host activity is cast to FirstSetupActivity and its class is passed along. The two
        // false flags and ExtraModeCancelButtonAction.NONE are fixed for this path.
        TermsConditionAgreementActivity.Companion
                .start((FirstSetupActivity) getActivity(), true, setupEmailViewModel.getFirstName(),
                        setupEmailViewModel.getLastName(), setupEmailViewModel.getEmail(),
                        viewModel.getPassword(), false, ExtraModeCancelButtonAction.NONE, getActivity().getClass());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment adds no items to the options menu.
        setHasOptionsMenu(false);
    }

    public void setSetupEmailViewModel(SetupEmailViewModel setupEmailViewModel) {
        this.setupEmailViewModel = setupEmailViewModel;
    }
}
