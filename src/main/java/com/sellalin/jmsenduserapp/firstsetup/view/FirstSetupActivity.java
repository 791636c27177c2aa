/*
 * Runs the post-sign-up setup wizard as an ordered list of fragment classes, pushed one at a time
 * into frame_container, and decides where the user lands when it ends. Steps call forward and
 * backForward through FirstSetupNavigationListener; these map a fragment class to its index and
 * call performNextStep, and running past the last index ends the wizard through
 * finishAndGoToHomeIfNeeded. The static goToManageLostPass and finalizeFirstSetup pick the next
 * screen from the stored user's agreement, pending booking, phone status and card expiry, and
 * reuse a running wizard when one is passed in. The static goToAroundMe and parentFragmentClass
 * are shared across calls and instances, so they must be set before onCreate or the exit helpers
 * read them.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.view.full.AroundMeActivity;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.extendsignup.view.ExtendedSignupActivity;
import com.sellalin.jmsenduserapp.extendsignup.view.ExtendedSignupFragment;
import com.sellalin.jmsenduserapp.favourites.view.FavouritesActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.legal.LegalFragmentsProvider;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginFragment;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity;
import com.sellalin.jmsenduserapp.settings.view.AccountSettingsActivity;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.settings.view.SettingsListFragment;
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.ExtraModeCancelButtonAction;
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.TermsConditionAgreementActivity;
import com.sellalin.jmsenduserapp.tutorial.TutorialActivity;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.sdk.api.JWServicesFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FirstSetupActivity extends JMSActivity implements FirstSetupNavigationListener, TosAndPpsListener {

    /**
     * Extra holding the fragment class to open first; onCreate ignores it when the class is not in
     * steps.
     */
    public final static String KEY_START_FROM = "KEY_START_FROM";
    /**
     * Extra holding the fragment class to auto-forward to; a class not in steps gives index -1,
     * which disables auto-forwarding.
     */
    public static final String KEY_AUTO_FORWARD_TO = "KEY_AUTO_FORWARD_TO";
    /**
     * Broadcast action for a completed sign-in; finalizeFirstSetup sends it before anything else,
     * and goToManageLostPass sends it on every path that does not return early.
     */
    public final static String ACTION_LOGGED_IN = "com.sellalin.jmsenduserapp" + "" + ".ACTION_LOGGED_IN";
    /**
     * Boolean extra for a social-login entry; it swaps SetUpPasswordFragment for
     * InsertPasswordFragment in steps and is copied into the email step's arguments.
     */
    public final static String KEY_COME_FROM_SOCIAL_LOGIN = "KEY_COME_FROM_SOCIAL_LOGIN";
    /**
     * Static, so it keeps the last value set by the five-argument goToManageLostPass for all later
     * calls; when false, ending the wizard only closes the current screen instead of opening home.
     */
    private static boolean goToAroundMe = true;
    /**
     * Fragment that started the flow, stored statically by goToManageLostPass; onCreate drops the
     * card step when it is SettingsListFragment, and finalizeFirstSetup uses it to pick the exit
     * path.
     */
    private static Class<? extends Fragment> parentFragmentClass;
    /**
     * Ordered wizard steps built in onCreate; positions in this list are the step numbers used by
     * currentStep, autoForwardToStep and performNextStep.
     */
    List<Class<? extends Fragment>> steps = new ArrayList<>();

    /**
     * Receives true when the card entry screen should be shown and false when the wizard should
     * exit instead.
     */
    interface CallbackOpenCreditCard {
        void openCreditCard(Boolean openCreditCard);
    }

    /**
     * Index of the step last pushed; public so FirstSetupStepFragment can read it when skipping.
     */
    public int currentStep = 0;
    //TODO change it if you need to auto forward to a different page.
    private int autoForwardToStep = -1;
    /**
     * Set true once performNextStep has pushed a fragment, so the auto-forward loop runs only on
     * the first push; goToManageLostPass clears it when it sets a new target step.
     */
    private boolean autoForwardDone = false;
    /**
     * Self reference used by the card-check callback in next to finish this instance.
     */
    private JMSActivity firstSetupActivity = null;


    /**
     * Records whether finishing should open the home screen, then delegates; the value stays in
     * the static field for later calls.
     */
    public static void goToManageLostPass(Context context, User user, FirstSetupActivity fromActivity, boolean goToAroundme, Class<? extends Fragment> parentFragment) {
        goToAroundMe = goToAroundme;
        goToManageLostPass(context, user, fromActivity, parentFragment);
    }

    /**
     * Routes a signed-in user to the next screen; context must be an Activity, and a JMSActivity
     * when the agreement is invalid, because both paths cast it.
     */
    public static void goToManageLostPass(Context context, User user, FirstSetupActivity fromActivity, Class<? extends Fragment> parentFragment) {

        // An invalid agreement opens the terms screen in logout-on-cancel mode and returns before
        // anything is stored or broadcast.
        if (!user.getAgreement().isValid()) {
            TermsConditionAgreementActivity.Companion.start(((JMSActivity) context), false, null, null, null, null, true, ExtraModeCancelButtonAction.LOGOUT, ((JMSActivity) context).getClass());
            return;
        }

        Settings settings = Settings.get(context);
        FirstSetupActivity.parentFragmentClass = parentFragment;

        JMSPendingBooking pendingBooking = settings.getPendingBooking();
        User settingsUser = settings.getUser();

        // A pending booking for a stored user takes priority: its recorded screen is reopened and
        // the wizard is skipped.
        if (settingsUser != null && pendingBooking != null) {
            Intent intent = null;
            switch (pendingBooking.getClazz()) {
                case AROUND_ME:
                    intent = new Intent(context, AroundMeActivity.class);
                    break;
                case FAVOURITE:
                    intent = new Intent(context, FavouritesActivity.class);
                    break;
                case PRE_BOOKING:
                    intent = new Intent(context, WhereToParkActivity.class);
                    break;

            }
            context.startActivity(intent);
        } else {
            // With transient use enabled, a missing or pending phone number, or a call from a
            // settings screen, sends the user into the wizard at ManageLostTicketFragment.
            if (AvailableFeaturesChecker.INSTANCE.isTransientEnabled() && (user.getPhoneNumber() == null || user.getPhoneNumberStatus() == User.PhoneNumberStatus.PENDING || (context instanceof MainSettingsActivity) || (context instanceof AccountSettingsActivity))) {

                // Without a running wizard a new FirstSetupActivity is started with start and
                // auto-forward extras; otherwise the running one jumps in place.
                if (fromActivity == null) {
                    Intent homeIntent = new Intent(context, FirstSetupActivity.class);

                    Bundle bundle = new Bundle();

                    if (user.getPhoneNumber() != null && user.getPhoneNumberStatus() == User.PhoneNumberStatus.PENDING) {
                        bundle.putSerializable(FirstSetupActivity.KEY_START_FROM, ManageLostTicketFragment.class);
                        bundle.putSerializable(FirstSetupActivity.KEY_AUTO_FORWARD_TO, LandingLiteActivity.class);
                        bundle.putSerializable(FirstSetupActivity.KEY_AUTO_FORWARD_TO, VerifyPhoneNumberFragment.class);
                    } else {
                        bundle.putSerializable(FirstSetupActivity.KEY_START_FROM, ManageLostTicketFragment.class);
                        bundle.putSerializable(FirstSetupActivity.KEY_AUTO_FORWARD_TO, LandingLiteActivity.class);
                    }
                    homeIntent.putExtras(bundle);

                    context.startActivity(homeIntent);
                } else {
                    // With a pending phone number the target becomes VerifyPhoneNumberFragment, so
                    // performNextStep pushes every step from the lost-ticket step through to it.
                    int startFrom = fromActivity.steps.indexOf(ManageLostTicketFragment.class);

                    if (user.getPhoneNumberStatus() == User.PhoneNumberStatus.PENDING) {
                        fromActivity.autoForwardToStep = fromActivity.steps.indexOf(VerifyPhoneNumberFragment.class);
                        fromActivity.autoForwardDone = false;
                    }

                    fromActivity.performNextStep(startFrom, null);
                }

            } else {
                // Otherwise a stored user with no card expiry date, or one already past, is sent
                // to the card entry screen and the method returns before the broadcast; anyone
                // else leaves for home or the screen just closes.
                if ((JMSApplication.getStaticInstance().getSettings().getUser() != null) && (JMSApplication.getStaticInstance().getSettings().getUser().getCreditCardExpirationDate() == null || (JMSApplication.getStaticInstance().getSettings().getUser().getCreditCardExpirationDate() != null && JMSUtils.getJodaDateTimeFromString(JMSApplication.getStaticInstance().getSettings().getUser().getCreditCardExpirationDate()).isBeforeNow()))) {
                    ExtendedSignupActivity.Companion.start(context, false, true, FirstSetupActivity.class);
                    return;
                } else {
                    finishAndGoToHomeIfNeeded((Activity) context);
                }
            }

        }

        context.sendBroadcast(new Intent(ACTION_LOGGED_IN));
    }

    /**
     * Called when setup or the terms screen completes; it either exits when the flow began from
     * settings or re-runs goToManageLostPass with the stored user.
     */
    public static void finalizeFirstSetup(final JMSActivity context, FirstSetupActivity firstSetupActivity, User user) {
        context.sendBroadcast(new Intent(ACTION_LOGGED_IN));

        if (!user.getAgreement().isValid()) {
            TermsConditionAgreementActivity.Companion.start(context, false, null, null, null, null, true, ExtraModeCancelButtonAction.LOGOUT, context.getClass());
            return;
        }

        // contains against the settings fragment's class name matches when the stored class is
        // SettingsListFragment itself; a null class falls to the else branch.
        String parentFragmentString = parentFragmentClass != null ? parentFragmentClass.getName() : null;
        if (parentFragmentString != null && SettingsListFragment.class.getName().contains(parentFragmentString)) {
            finishAndGoToHomeIfNeeded(context);
        } else {
            // With a running wizard and a known parent, routing reuses that wizard; otherwise it
            // starts fresh as if coming from LoginFragment, which also overwrites
            // parentFragmentClass.
            if (firstSetupActivity != null && parentFragmentClass != null) {
                goToManageLostPass(firstSetupActivity, Settings.get(firstSetupActivity).getUser(), firstSetupActivity, parentFragmentClass);
            } else {
                goToManageLostPass(context, Settings.get(context).getUser(), null, LoginFragment.class);
            }
        }

    }

    /**
     * Decides whether the card step is needed and reports it through the callback; when finish is
     * false it also acts itself, opening the card screen and closing context, or going home.
     */
    private static void checkIfOpenAddCreditCard(final Activity context, boolean finish, CallbackOpenCreditCard callbackOpenCreditCard) {
        final Settings settings = Settings.get(context);
        // When cards are required and the stored user's card expiry is missing or past, the answer
        // is true without any network call.
        if ((AvailableFeaturesChecker.INSTANCE.isCCRequired() && settings.getUser() != null && settings.getUser().getCreditCardExpirationDate() == null) || (AvailableFeaturesChecker.INSTANCE.isCCRequired() && settings.getUser() != null &&
                settings.getUser().getCreditCardExpirationDate() != null &&
                JMSUtils.getJodaDateTimeFromString(settings.getUser().getCreditCardExpirationDate()).isBeforeNow())) {

            if (!finish) {
                //start activity for putting credit card
                ExtendedSignupActivity.Companion.start(context, false, false, FirstSetupActivity.class);
                context.finish();
            }

            if (callbackOpenCreditCard != null) {
                callbackOpenCreditCard.openCreditCard(true);
            }

        } else {
            ((JMSActivity) context).showProgressDialog();
            // All other cases, including cards not required or no stored user, ask the server for
            // the user's cards on an IO thread and handle the reply on the main thread.
            JWServicesFactory.INSTANCE.getUserService()
                    .getCreditCards()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {

                        ((JMSActivity) context).hideProgressDialog();

                        // At least one card means none needs adding, so the answer is false; an
                        // empty list gives true.
                        if (result.items.length > 0) {
                            if (!finish) {
                                finishAndGoToHomeIfNeeded(context);
                            }

                            if (callbackOpenCreditCard != null) {
                                callbackOpenCreditCard.openCreditCard(false);
                            }

                        } else {
                            if (!finish) {
                                //start activity for putting credit card
                                ExtendedSignupActivity.Companion.start(context, false, false, FirstSetupActivity.class);
                                context.finish();
                            }

                            if (callbackOpenCreditCard != null) {
                                callbackOpenCreditCard.openCreditCard(true);
                            }
                        }
                    }, error -> {
                        ((JMSActivity) context).hideProgressDialog();

                        // A failed request is treated like having a card: the answer is false and
                        // no card screen opens.
                        if (!finish) {
                            finishAndGoToHomeIfNeeded(context);
                        }

                        if (callbackOpenCreditCard != null) {
                            callbackOpenCreditCard.openCreditCard(false);
                        }
                    });
        }
    }

    /**
     * Opens the tutorial only when the showcase is still due and the lite version is not being
     * shown.
     */
    private static void startTutorialActivityIfNeeded(Context context) {
        final Settings settings = Settings.get(context);

        if (settings.isNeededToRunShowcase() && !settings.isShowingLiteVersion()) {
            Intent intent = new Intent(context, TutorialActivity.class);
            intent.putExtra("how_to", true);
            context.startActivity(intent);
        }
    }

    /**
     * When goToAroundMe is set, the home activity and possibly the tutorial are started before
     * this screen finishes.
     */
    private static void finishAndGoToHomeIfNeeded(Activity context) {
        if (goToAroundMe) {
            context.startActivity(new Intent(context, JMSMenuActivity.getHomeActivity()));
            startTutorialActivityIfNeeded(context);
            context.finish();
        } else {
            context.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.first_setup_activity);

        // Default order gives indices 0 email, 1 password, 2 lost ticket, 3 phone, 4 PIN, 5 phone
        // verification, 6 congratulations and 7 card details, the last only when not started from
        // settings.
        steps.add(SetUpEmailFragment.class);

        if (getIntent().getBooleanExtra(KEY_COME_FROM_SOCIAL_LOGIN, false))
            steps.add(InsertPasswordFragment.class);
        else
            steps.add(SetUpPasswordFragment.class);

        steps.add(ManageLostTicketFragment.class);

        steps.add(SetupPhoneNumberFragment.class);
        steps.add(SetupPinFragment.class);
        steps.add(VerifyPhoneNumberFragment.class);
        steps.add(CongratulationsFragment.class);

        // parentFragmentClass is static, so goToManageLostPass must already have set it for this
        // check to see the caller.
        if (parentFragmentClass != SettingsListFragment.class)
            steps.add(ExtendedSignupFragment.class);

        firstSetupActivity = this;

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            if (getIntent().hasExtra(KEY_START_FROM)) {
                // An unknown start class gives -1 and leaves currentStep at 0.
                int stepR = steps.indexOf((Class<? extends Fragment>) extras.getSerializable(KEY_START_FROM));
                if (stepR != -1) {
                    currentStep = stepR;
                }
            }

            if (getIntent().hasExtra(KEY_AUTO_FORWARD_TO)) {
                autoForwardToStep = steps.indexOf((Class<? extends Fragment>) extras.getSerializable(KEY_AUTO_FORWARD_TO));
            }

        }

        // The first push also runs any auto-forward; for example start 2 with target 5 pushes
        // steps 2, 3, 4 and 5.
        performNextStep(currentStep, null);

    }

    /**
     * Pushes the fragment at stepPos, and on the first push also every step up to
     * autoForwardToStep so each stays on the back stack; any index at or beyond the list size ends
     * the wizard.
     */
    public void performNextStep(int stepPos, Bundle bundle) {

        if (stepPos >= steps.size()) {
            finishAndGoToHomeIfNeeded(this);

            return;
        }

        // One bundle is shared by the pushed step and every auto-forwarded step.
        Bundle bundleI;
        if (bundle == null)
            bundleI = new Bundle();
        else
            bundleI = bundle;

        Class<? extends Fragment> nextFragmentClass = steps.get(stepPos);
        Fragment nextFragment = null;
        try {
            // A class that cannot be instantiated is only logged, and nothing is pushed or
            // changed.
            nextFragment = nextFragmentClass.newInstance();
        } catch (Exception e) {
            Timber.e(e);
        }

        if (nextFragment != null) {
            currentStep = stepPos;

            next(stepPos, nextFragment, bundleI);

            // Example: stepPos 2 and autoForwardToStep 5 push positions 3, 4 and 5 and raise
            // currentStep from 2 to 5; with the default -1 the loop does not run.
            for (int pos = stepPos + 1; pos <= autoForwardToStep; pos++) {

                if (autoForwardDone)
                    break;

                Class<? extends Fragment> nextFragmentClassJump = steps.get(pos);
                try {
                    next(pos, nextFragmentClassJump.newInstance(), bundleI);
                } catch (Exception e) {

                    Timber.e(e);
                }

                currentStep++;
            }

            // Set even when no jump happened, so later forward calls move one step at a time.
            autoForwardDone = true;
        }

    }

    /**
     * Fills the arguments of the fragment for stepPos and pushes it, sharing the email step's view
     * model with the password step and gating the card step on checkIfOpenAddCreditCard.
     */
    private void next(int stepPos, Fragment nextFragment, Bundle bundle) {
        if (stepPos == steps.indexOf(SetUpEmailFragment.class) && getIntent().getBooleanExtra(KEY_COME_FROM_SOCIAL_LOGIN, false)) {
            bundle.putBoolean(KEY_COME_FROM_SOCIAL_LOGIN, true);
        }

        // The step after email reads the fragment currently in frame_container as the email step,
        // so the email fragment must be on screen when forward is called.
        if (stepPos == steps.indexOf(SetUpEmailFragment.class) + 1) {
            SetUpEmailFragment setUpEmailFragment = (SetUpEmailFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
            if (nextFragment instanceof SetUpPasswordFragment) {
                ((SetUpPasswordFragment) nextFragment).setSetupEmailViewModel(setUpEmailFragment.viewModel);
            }
        }

        // if it is the last page check if we have to put credit card details
        if (stepPos == steps.indexOf(ExtendedSignupFragment.class)) {
            // finish is true, so the check only reports; the callback, possibly after the network
            // reply, pushes the card step when a card is needed or leaves the wizard.
            checkIfOpenAddCreditCard(this, true, (activate) -> {
                if (activate) {
                    nextFragment.setArguments(bundle);
                    pushFragment(nextFragment, R.id.frame_container, true, true, null);
                } else {
                    finishAndGoToHomeIfNeeded(firstSetupActivity);
                }
            });
        } else {
            nextFragment.setArguments(bundle);
            pushFragment(nextFragment, R.id.frame_container, true, true, null);
        }
    }

    @Override
    public void onBackPressed() {
        int indexSkip = steps.indexOf(ManageLostTicketFragment.class); //Means this is the first screen,
        // At the lost-ticket step back closes the wizard; elsewhere the base handling runs and the
        // step index drops by one.
        if (indexSkip != currentStep) {
            super.onBackPressed();
            currentStep--;
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the terms screen succeeds, a stored user continues through finalizeFirstSetup with
        // this activity as the wizard; without one the login screen opens.
        if (requestCode == ActivityForResultRequestCode.TERMS_CONDITION_AGREEMENT.getRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                if (getSettings().getUser() != null) {
                    finish();
                    finalizeFirstSetup(this, this, getSettings().getUser());
                } else {
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves to the step after the given class; a class not in steps gives index 0, restarting at
     * the email step.
     */
    @Override
    public void forward(Class<? extends Fragment> currentStep, Bundle bundle) {
        performNextStep(steps.indexOf(currentStep) + 1, bundle);
    }

    /**
     * Goes back to the step before the given class, clamped to 0, by popping from currentStep down
     * to that step and pushing it again fresh; for example currentStep 4 with SetupPinFragment
     * targets 3, pops twice, then recreates step 3.
     */
    @Override
    public void backForward(Class<? extends Fragment> currentStep) {
        int nextStep = steps.indexOf(currentStep) - 1;
        if (nextStep < 0)
            nextStep = 0;

        for (int i = this.currentStep; i >= nextStep; i--)
            popLastFragment();

        performNextStep(nextStep, null);
    }

    /**
     * Integer.MAX_VALUE is past any list size, so performNextStep ends the wizard at once.
     */
    public void skipAllSteps() {
        performNextStep(Integer.MAX_VALUE, null);
    }


    /**
     * Legal pages are pushed onto the same container without changing currentStep.
     */
    @Override
    public void onTermsOfServicePressed() {
        pushFragment(LegalFragmentsProvider.INSTANCE.getTermsOfServiceFragment(), R.id.frame_container);
    }

    @Override
    public void onPrivacyAndPolicyPressed() {
        pushFragment(LegalFragmentsProvider.INSTANCE.getPrivacyPolicyFragment(), R.id.frame_container);
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }

}
