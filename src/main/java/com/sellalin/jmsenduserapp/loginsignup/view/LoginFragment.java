/*
 * Drives the login screen and turns each user action into navigation or a login request. A
 * LoginViewModel is built with this fragment as its action listener, so presses from the bound
 * layout arrive at the on...Pressed methods. Email/password, social-network and fingerprint logins
 * all end in standardLoginManager.startForResult with a bundle from
 * LoginRequestActivity.getBundle, and the result comes back through onActivityResult to the
 * listener set in setupStandardLoginManager. The managers are created in onActivityCreated, so the
 * login actions depend on that having run. currentSocialNetwork is set by onSocialPressed and is
 * reused in onResume.
 */
package com.sellalin.jmsenduserapp.loginsignup.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bririno.socialnetworks.ERSocial;
import com.bririno.socialnetworks.ERSocialUser;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ServerObjectsSynchronizer;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.databinding.LoginFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity;
import com.sellalin.jmsenduserapp.loginsignup.fingerprint.TouchIDUtility;
import com.sellalin.jmsenduserapp.loginsignup.viewmodel.LoginViewModel;
import com.sellalin.jmsenduserapp.model.JWSocialUser;
import com.sellalin.jmsenduserapp.model.user.SNProvider;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.walkthrough.view.JMSWalkthroughActivity;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.SocialNetworkEngine;
import com.brivemex.sdk.api.common.ErrorCode;

import timber.log.Timber;

public class LoginFragment extends JMSGenericFragment implements LoginFragmentActionListener {

    /**
     * Created in each onCreateView call; it also supplies the email and password read in
     * onLoginPressed.
     */
    private LoginViewModel viewModel;

    /**
     * Always created in onActivityCreated. onActivityResult dereferences it without a null check,
     * so it must exist before any result arrives.
     */
    private LoginRequestActivity.Manager standardLoginManager;
    /**
     * Created only in the email-verification branch of onActivityCreated, so it can stay null;
     * onActivityResult checks for that.
     */
    private SocialSignUpRequestActivity.Manager verifyEmailManager;

    /**
     * Null until a social button is pressed; it then holds the chosen provider so onResume can
     * pass it the activity intent.
     */
    private ERSocial currentSocialNetwork;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. The callback ignores the outcome, so the screen behaves the
     * same whether or not notifications are granted.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    @Override
    public TrackerAction getResumeTrackerAction() {
        return TrackerAction.LOGIN_PAGE_OPENED;
    }

    @Override
    public TrackerAction getPauseTrackerAction() {
        return TrackerAction.LOGIN_PAGE_CLOSED;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((JMSActivity) getActivity()).hideToolBar();
        // Passing this fragment as the listener is what routes layout button presses to the action
        // methods below.
        viewModel = new LoginViewModel(getActivity(), this);

        LoginFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false);
        binding.setViewModel(viewModel);

        // With an email already known, focus moves to the password field so the user only has to
        // type the password.
        if (viewModel.getEmail() != null) {
            binding.getRoot().findViewById(R.id.edit_text_password).requestFocus();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkNotificationPermission();
    }

    public void checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions request nothing. The prompt is launched only while the permission is still
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        standardLoginManager = new LoginRequestActivity.Manager(getActivity());
        setupStandardLoginManager();

        // Read from the host activity's intent, not from fragment arguments.
        boolean fromEmailVerification =
                getActivity().getIntent().getBooleanExtra("key_from_email_verification", false);
        boolean isThereAnUser = getSettings().getUser() != null;
        // Holds true only when a stored user exists and that user's email is not yet verified.
        boolean isEmailVerified = getSettings().getUser() != null && !getSettings().getUser().isEmailVerified();

        // At most one flow starts here. Arriving from email verification with an unverified stored
        // user reopens the verification flow using getBundle(true). Otherwise, when fingerprint
        // login is allowed, the fingerprint prompt starts at once.
        if (fromEmailVerification && isThereAnUser && isEmailVerified) {
            verifyEmailManager = new SocialSignUpRequestActivity.Manager(getActivity());
            setupVerifyEmailManager();
            Bundle bundle = SocialSignUpRequestActivity.getBundle(true);
            verifyEmailManager.startForResult(this, bundle);
        } else if (viewModel.isLoginTouchIdAllowed()) {
            onSignInTouchID();
        }
    }

    private void setupVerifyEmailManager() {
        // A successful verification only syncs active vouchers; a failure is just logged.
        verifyEmailManager.setListener(
                new JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode>() {
                    @Override
                    public void onSuccess(User result) {
                        ServerObjectsSynchronizer.INSTANCE.synchronizeActiveVouchers(
                                getActivity().getApplicationContext());
                        Timber.d("onSuccess() called with: result = [" + result + "]");
                    }

                    @Override
                    public void onFailed(ErrorCode error) {
                        Timber.d("onFailed() called with: error = [" + error + "]");
                    }
                });
    }

    private void setupStandardLoginManager() {
        standardLoginManager.setListener(
                new JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode>() {
                    @Override
                    public void onSuccess(User result) {
                        Activity activity = getActivity();
                        // Completes the first-setup step with the returned user, then starts the
                        // voucher sync through the application context.
                        FirstSetupActivity.finalizeFirstSetup(((JMSActivity) activity), null, result);
                        ServerObjectsSynchronizer.INSTANCE.synchronizeActiveVouchers(
                                activity.getApplicationContext());
                    }

                    @Override
                    public void onFailed(ErrorCode error) {
                        // LoginRequestActivity returns these two codes as a cancelled result that
                        // carries the code. Here they open FirstSetupActivity flagged as coming
                        // from social login. Any other code leaves the user on this screen.
                        if (error == ErrorCode.JW_POLICY_NOT_ACCEPTED || error == ErrorCode.JW_EMAIL_NOT_AVAILABLE) {
                            Intent intent = new Intent(getActivity(), FirstSetupActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("KEY_COME_FROM_SOCIAL_LOGIN", true);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).hideToolBar();
        // The chosen provider receives the activity's current intent on every resume after a
        // social button was pressed.
        if (currentSocialNetwork != null) {
            currentSocialNetwork.onResume(getActivity(), getActivity().getIntent());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A manager returns true only for a result it recognises, and the first one that does
        // consumes it. verifyEmailManager is consulted only when it exists, and results neither
        // manager recognises go to the superclass.
        if (standardLoginManager.onActivityResult(requestCode, resultCode, data)) {
        } else if (verifyEmailManager != null
                && verifyEmailManager.onActivityResult(requestCode, resultCode, data)) {
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onForgotPasswordPressed() {
        ((JMSActivity) getActivity()).featureNoAvailableYet();
    }

    @Override
    public void onSignUpPressed() {
        // Clears any social user left from an earlier attempt, so sign-up starts without social
        // data.
        getSettings().setSocialUser(null);
        startActivity(new Intent(getActivity(), FirstSetupActivity.class));
    }

    @Override
    public void onWalkThroughPressed() {
        Intent intent = new Intent(getActivity(), JMSWalkthroughActivity.class);
        // Tells the walkthrough to come back to login when done. Finishing this activity keeps it
        // out of the back stack.
        intent.putExtra("EXTRA_KEY_GO_TO", JMSWalkthroughActivity.GoToOnDone.LOGIN);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onSkipPressed() {
        // With guest mode on, the skip is tracked and a warning fragment is pushed into
        // frame_container. Otherwise the settings screen opens.
        if (AvailableFeaturesChecker.INSTANCE.isGuestModeEnabled()) {
            Tracker.track(TrackerAction.LOGIN_SKIPPED);
            pushFragment(new WarningNotLoggedInFragment(), R.id.frame_container);
        } else {
            startActivity(new Intent(requireContext(), MainSettingsActivity.class));
        }
    }

    @Override
    public void onLoginPressed() {
        // A plain credential login must not carry a social user stored by an earlier social
        // attempt.
        getSettings().setSocialUser(null);
        String email = viewModel.getEmail();
        String password = viewModel.getPassword();

        String userEmailDomain =
                JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getUserEmailDomain();
        // The domain rule applies only when the white-label configuration sets a domain. An email
        // outside that domain shows the domain error and returns before any request is sent.
        if (userEmailDomain != null && !JMSUtils.isEmailValid(email, userEmailDomain)) {
            JMSUtils.showDomainError((JMSActivity) getActivity(), getContext(), userEmailDomain);
            return;
        }
        // usingTouchID is false, so LoginRequestActivity keeps these credentials as the pending
        // biometric update.
        Bundle bundle = LoginRequestActivity.getBundle(email, password, false);
        standardLoginManager.startForResult(this, bundle);
    }

    @Override
    public void onSocialPressed(SNProvider social) {

        // Picks the engine's instance for the chosen provider. The same instance is handed to the
        // activity and stored for onResume.
        switch (social) {
            case FACEBOOK: {
                currentSocialNetwork = SocialNetworkEngine.INSTANCE.getFacebook();
            }
            break;
            case TWITTER: {
                currentSocialNetwork = SocialNetworkEngine.INSTANCE.getTwitter();
            }
            break;
            case LINKEDIN: {
                currentSocialNetwork = SocialNetworkEngine.INSTANCE.getLinkedin();
            }
            break;
            case APPLE: {
                currentSocialNetwork = SocialNetworkEngine.INSTANCE.getApple();
            }
            break;
            case GOOGLE: {
                currentSocialNetwork = SocialNetworkEngine.INSTANCE.getGoogle();
            }
            break;
        }

        ((LoginActivity) getActivity()).setCurrentSocialNetwork(currentSocialNetwork);
        currentSocialNetwork.login(getActivity());
        // On success the social user is stored in settings and a login request goes out with the
        // social bundle. An error shows a provider-not-authorized alert, and a cancel does
        // nothing.
        currentSocialNetwork.setOnUserRetrievedListener(
                new ERSocial.OnUserRetrievedListener() {
                    @Override
                    public void onSuccess(ERSocialUser socialUser) {
                        getSettings().setSocialUser(new JWSocialUser(social, socialUser));
                        Bundle bundle = LoginRequestActivity.getBundle(socialUser, social);
                        standardLoginManager.startForResult(LoginFragment.this, bundle);
                    }

                    @Override
                    public void onError() {
                        Timber.d("onError");
                        ((JMSActivity) getActivity())
                                .showOkAlertDialog(
                                        JWLocalizer.get(
                                                R.string.error_providerNotAuthorized_message, getActivity()),
                                        JWLocalizer.get(R.string.generic_error, getActivity()));
                    }

                    @Override
                    public void onCanceled() {

                    }
                });
    }

    @Override
    public void onSignInTouchID() {
        // TouchIDUtility reports a boolean. On success the stored biometric username and password
        // are sent with usingTouchID true, so LoginRequestActivity leaves the pending update alone
        // and wipes the stored pair on invalid credentials. On failure nothing is sent. The
        // callback returns null in both cases because it must return a value.
        TouchIDUtility.INSTANCE.use(
                (JMSActivity) getActivity(),
                success -> {
                    if (success) {
                        getSettings().setSocialUser(null);

                        Bundle bundle =
                                LoginRequestActivity.getBundle(
                                        getSettings().getBiometricUsername(),
                                        getSettings().getBiometricPassword(),
                                        true);
                        standardLoginManager.startForResult(LoginFragment.this, bundle);
                    }
                    return null;
                });
    }
}
