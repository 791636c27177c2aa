/*
 * Drives the email step of first setup. It binds a SetupEmailViewModel to the email layout, and
 * when that step asks to continue it launches a social sign-up request whose result returns
 * through onActivityResult. A successful sign-up hands the returned user to
 * AskBindGuestTicketsBeforeOperation, whose onDone moves the flow on through
 * FirstSetupActivity.goToManageLostPass. A failure reporting that the user already exists forwards
 * to the next step instead. The host activity is cast to JMSActivity, FirstSetupNavigationListener
 * and FirstSetupActivity, so it must be all three.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.databinding.SetupEmailFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailActionListener;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel;
import com.sellalin.jmsenduserapp.loginsignup.AskBindGuestTicketsBeforeOperation;
import com.sellalin.jmsenduserapp.loginsignup.view.SocialSignUpRequestActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.sdk.api.common.ErrorCode;

import timber.log.Timber;

public class SetUpEmailFragment extends FirstSetupStepFragment<SetupEmailViewModel> implements SetupEmailActionListener {

    /**
     * Created anew in every onCreateView and used by onContinuePressed and onActivityResult, so
     * both depend on the view having been created first.
     */
    private SocialSignUpRequestActivity.Manager socialSignUpRequestManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        JMSActivity jmsActivity = (JMSActivity) getActivity();
        jmsActivity.showToolBar();

        final SetupEmailFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.setup_email_fragment, container, false);

        socialSignUpRequestManager = new SocialSignUpRequestActivity.Manager(getActivity());
        // This listener only hears about results that onActivityResult below passes on to the
        // manager.
        socialSignUpRequestManager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode>() {
            @Override
            public void onSuccess(User user) {
                FragmentActivity activity = getActivity();
                // The guest-ticket step gets the transient card and parking DAOs for the current
                // activity. Navigation happens only from its onDone callback, and this fragment
                // keeps no reference to the object.
                new AskBindGuestTicketsBeforeOperation(
                        user,
                        DAOFactoryProxy.INSTANCE.getTransientCardDAO(activity),
                        DAOFactoryProxy.INSTANCE.getParkingDAO(activity),
                        activity
                ) {
                    @Override
                    public void onDone() {
                        FirstSetupActivity.goToManageLostPass(SetUpEmailFragment.this.getActivity(), user, (FirstSetupActivity) SetUpEmailFragment.this.getActivity(), SetUpEmailFragment.class);
                    }
                };
            }

            @Override
            public void onFailed(ErrorCode error) {
                // An existing account is treated as a reason to move past this step rather than as
                // an error. Every other code, including null, is only logged.
                if (error != null && error == ErrorCode.JW_USER_ALREADY_EXISTS) {
                    ((FirstSetupNavigationListener) getActivity()).forward(SetUpEmailFragment.class, null);
                } else {
                    Timber.w("onFailed() called with: error = [" + error + "]");
                }
            }
        });

        // False when there are no arguments or the flag is absent, since getBoolean defaults to
        // false.
        Boolean SIGNUP = getArguments() != null && getArguments().getBoolean("KEY_COME_FROM_SOCIAL_LOGIN");

        // Only in the social-login case is this fragment passed in as the
        // SetupEmailActionListener, the interface that carries onContinuePressed.
        if (SIGNUP) {
            viewModel = new SetupEmailViewModel(getActivity(), (FirstSetupNavigationListener) getActivity(), this);
        } else {
            viewModel = new SetupEmailViewModel(getActivity(), (FirstSetupNavigationListener) getActivity());
        }

        binding.setViewModel(viewModel);

        ((TextView)binding.getRoot().findViewById(R.id.textView_termsAndCond)).setMovementMethod(LinkMovementMethod.getInstance());
        binding.imageView.setBackgroundResource(R.drawable.signup_user);

        // Read once per created view. When it is null, tapping the email icon shows nothing.
        final String userEmailDomain = JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getUserEmailDomain();

        binding.imageViewEmail.setOnClickListener(view -> {
            // The domain error appears only when a domain is configured and the typed email fails
            // isEmailValid for that domain.
            if (!JMSUtils.isEmailValid(binding.editTextEmail.getText().toString(), userEmailDomain) && userEmailDomain != null) {
                JMSUtils.showDomainError((JMSActivity) getActivity(), getContext(), userEmailDomain);
            }
        });

        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.signUp_setupAccount_header, getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onContinuePressed() {
        socialSignUpRequestManager.startForResult(this, null);
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {

        // The manager returns true when the result belongs to its request code, so only other
        // results reach the superclass.
        if (socialSignUpRequestManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
