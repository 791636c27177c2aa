/*
 * Runs a web payment or credit-card registration by hosting a MobilePaymentFragment. The static
 * starters copy the payment URL, object id, type name, registration flag and parent class name
 * into the intent and start this screen for a result. Callers pass their results into the static
 * onActivityResult, which decodes the extras and reports completion or failure to a listener. The
 * launch extras become the fragment's arguments. The back and home buttons close the payment
 * through the fragment, with CANCELED recorded when no result is set yet.
 */
package com.sellalin.jmsenduserapp.mobilepayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.brivemex.common.utils.JWLocalizer;

public class MobilePaymentActivity extends JMSActivity {

    /**
     * Result-intent key holding the name of a MobilePaymentFragment.ResultOperationWebView
     * constant, which onActivityResult turns back into the enum.
     */
    public static final String KEY_CREDIT_CARD_REGISTER = "creditCardRegister";
    public static final String KEY_RESULT_WEB_VIEW_FRAGMENT = "resultWebViewFragment";

    public static final String KEY_PAYMENT_URL = "paymentUrl";
    public static final String KEY_OBJECT_ID = "objectId";
    public static final String KEY_PAYMENT_TYPE = "paymentType";

    /**
     * Uses the same registration flag as the fragment's getTitle, so both show the same title.
     */
    @Override
    public String getActivityTitle() {
        if (getIntent().getBooleanExtra(KEY_CREDIT_CARD_REGISTER, false)) {
            return JWLocalizer.get(R.string.registerCreditCard_title, this);
        } else {
            return JWLocalizer.get(R.string.mobilePayment_title, this);
        }
    }

    public static void startForResult(
            final JMSGenericFragment fragment,
            final OpenWith openWith,
            final Class<? extends JMSActivity> parentActivityClass
    ) {
        final Intent intent = new Intent(fragment.getActivity(), MobilePaymentActivity.class);
        setExtraToIntent(openWith, parentActivityClass, false, intent);
        fragment.startActivityForResult(intent, ActivityForResultRequestCode.MOBILE_PAYMENT.getRequestCode());
    }

    /**
     * Uses the caller's request code. The static onActivityResult only decodes MOBILE_PAYMENT and
     * CONTRACT_PAY_THROUGH_JW_PAYMENT_URL, so results for any other code are not handled there.
     */
    public static void startForResultCustomActivityResult(
            final JMSGenericFragment fragment,
            final OpenWith openWith,
            final Class<? extends JMSActivity> parentActivityClass,
            final int requestCode
    ) {
        final Intent intent = new Intent(fragment.getActivity(), MobilePaymentActivity.class);
        setExtraToIntent(openWith, parentActivityClass, false, intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(
            final JMSGenericFragment fragment,
            final OpenWith openWith,
            final boolean creditCardRegister,
            final Class<? extends JMSActivity> parentActivityClass
    ) {
        final Intent intent = new Intent(fragment.getActivity(), MobilePaymentActivity.class);
        setExtraToIntent(openWith, parentActivityClass, creditCardRegister, intent);
        fragment.startActivityForResult(intent, ActivityForResultRequestCode.MOBILE_PAYMENT.getRequestCode());
    }

    public static void startForResult(
            JMSActivity jmsActivity,
            final OpenWith openWith,
            final Class<? extends JMSActivity> parentActivityClass
    ) {
        final Intent intent = new Intent(jmsActivity, MobilePaymentActivity.class);
        setExtraToIntent(openWith, parentActivityClass, false, intent);
        jmsActivity.startActivityForResult(intent, ActivityForResultRequestCode.MOBILE_PAYMENT.getRequestCode());
    }

    /**
     * openWith, its type and parentActivityClass are dereferenced, so none may be null. The type
     * is stored by enum name so that onActivityResult can read it back with valueOf.
     */
    private static void setExtraToIntent(OpenWith openWith, Class<? extends JMSActivity> parentActivityClass, boolean creditCardRegister, Intent intent) {
        intent.putExtra("parent_activity_class", parentActivityClass.getName());
        intent.putExtra(KEY_PAYMENT_URL, openWith.getPaymentUrl());
        intent.putExtra(KEY_OBJECT_ID, openWith.getObjectId());
        intent.putExtra(KEY_CREDIT_CARD_REGISTER, creditCardRegister);
        intent.putExtra(KEY_PAYMENT_TYPE, openWith.getType().name());
    }

    /**
     * Returns false only for request codes it does not own. For its two codes it returns true even
     * when there is no listener or no payment type and nothing is reported. A RESULT_OK result
     * reports completion; any other result code reports failure.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent intent, OnMobilePaymentEventListener onMobilePaymentEventListener) {
        if (requestCode != ActivityForResultRequestCode.MOBILE_PAYMENT.getRequestCode() && requestCode != ActivityForResultRequestCode.CONTRACT_PAY_THROUGH_JW_PAYMENT_URL.getRequestCode()) {
            return false;
        }

        if (onMobilePaymentEventListener != null) {
            String paymentType = intent == null ? null : intent.getStringExtra(KEY_PAYMENT_TYPE);
            // valueOf throws IllegalArgumentException for a name that is not an OpenWith.Type
            // constant. An absent or empty extra yields null, so no callback is made.
            OpenWith.Type type = TextUtils.isEmpty(paymentType) ? null : OpenWith.Type.valueOf(paymentType);

            if (type != null) {
                if (resultCode == Activity.RESULT_OK) {
                    onMobilePaymentEventListener.onMobilePaymentCompleted(
                            intent.getStringExtra(KEY_OBJECT_ID),
                            type,
                            requestCode
                    );
                } else {
                    // type is non-null only when the intent was non-null, so the intent can't be
                    // null in this branch. A missing result extra reports the failure with a null
                    // ResultOperationWebView.
                    if (!TextUtils.isEmpty(intent.getStringExtra(KEY_RESULT_WEB_VIEW_FRAGMENT))) {
                        onMobilePaymentEventListener.onMobilePaymentFailed(
                                intent.getStringExtra(KEY_OBJECT_ID),
                                type,
                                MobilePaymentFragment.ResultOperationWebView.valueOf(
                                        intent.getStringExtra(KEY_RESULT_WEB_VIEW_FRAGMENT)
                                ),
                                requestCode
                        );
                    } else {
                        onMobilePaymentEventListener.onMobilePaymentFailed(
                                intent.getStringExtra(KEY_OBJECT_ID),
                                type,
                                null,
                                requestCode
                        );
                    }
                }
            }
        }
        return true;
    }

    /**
     * Created in onCreate and used by the home and back handlers, which read and set its
     * resultWebView.
     */
    private MobilePaymentFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the first-setup layout; the fragment is placed in frame_container, and
        // getRootView returns the main view of this layout.
        setContentView(R.layout.first_setup_activity);

        fragment = new MobilePaymentFragment();
        // Every launch extra becomes a fragment argument, which is how the fragment gets the
        // payment URL and the registration flag.
        fragment.setArguments(getIntent().getExtras());

        pushFragment(fragment, R.id.frame_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home defaults an unset result to CANCELED. When more than one fragment is on the back
        // stack it pops one; otherwise it closes the payment with the stored result.
        if (id == android.R.id.home) {
            if (fragment.resultWebView == null) {
                fragment.resultWebView = MobilePaymentFragment.ResultOperationWebView.CANCELED;
            }
            if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                popLastFragment();
            } else {
                fragment.performClosePayment(fragment.resultWebView);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Unlike home, back never pops a fragment: it always closes the payment, with CANCELED if
        // no result has been saved.
        if (fragment.resultWebView == null) {
            fragment.resultWebView = MobilePaymentFragment.ResultOperationWebView.CANCELED;
        }
        fragment.performClosePayment(fragment.resultWebView);
    }

    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }

    /**
     * Only when the parent class name stored at launch is TicketDetailActivity is pass_id copied
     * from this activity's own extras into the parent intent. In every other case the parent
     * intent is returned unchanged.
     */
    @Override
    public Intent getSupportParentActivityIntent() {
        String parentActivityString = getIntent().getStringExtra("parent_activity_class");
        Intent superIntent = super.getSupportParentActivityIntent();
        if (superIntent != null && getIntent().getExtras() != null) {
            if (TicketDetailActivity.class.getName().equals(parentActivityString)) {
                superIntent.putExtra("pass_id", getIntent().getExtras().getString("pass_id"));
            }
        }
        return superIntent;
    }

    /**
     * The request code is passed back so that one listener can tell the two accepted codes apart.
     */
    public interface OnMobilePaymentEventListener {
        void onMobilePaymentCompleted(final String objectId, final OpenWith.Type type, final int requestCode);

        void onMobilePaymentFailed(final String objectId, final OpenWith.Type type, final MobilePaymentFragment.ResultOperationWebView resultWebView, final int requestCode);
    }
}
