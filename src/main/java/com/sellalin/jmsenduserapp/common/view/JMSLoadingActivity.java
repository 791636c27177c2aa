/*
 * Activity that shows a loader while work runs, then switches to a success or error state, driving
 * its title and description through a data-bound view model. Subclasses change state by calling
 * onError, the onSuccess variants, the pay-with variants or simulateLoader, and tune behaviour
 * through overridable hooks. Closing from a result state sets RESULT_OK or RESULT_CANCELED before
 * finishing. The nested manager launches a subclass for a result and turns the reply into typed
 * listener callbacks.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView;
import com.sellalin.jmsenduserapp.common.view.listener.LoadingActionListener;
import com.sellalin.jmsenduserapp.databinding.LoadingActivityBinding;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.common.ErrorCode;

public class JMSLoadingActivity extends JMSActivity implements LoadingActionListener {
    public static final String EXTRA_ERROR_CODE = "error_code";
    protected Button buttonOk;
    protected Button buttonResend;
    protected DoubleReColorImageView imageViewResult;
    protected View loaderView;
    protected JMSLoadingActivityViewModel loadingViewModel;
    protected Button skip;
    protected LinearLayout containerEnablePayWithJp;
    protected Button buttonEnablePayWithJP;
    /**
     * Code from the latest onError call; the OK listener reads this field when clicked, not when
     * registered.
     */
    private ErrorCode errorCode;

    protected void onError() {
        onError(null, null);
    }

    /**
     * Picks the description in this order: getErrorMessage, then the per-code message from the
     * switch, then the caller's description, then the generic text. For example,
     * onError(JW_EMAIL_ALREADY_USED, "x") with no subclass message shows the email-in-use text,
     * not "x". onError(null, "x") shows "x", and onError() shows the generic message. Since the
     * switch's default covers every other non-null code, a caller's description survives only when
     * errorCode is null or the localized text is empty.
     */
    protected void onError(ErrorCode errorCode, String description) {
        this.errorCode = errorCode;
        buttonOk.setText(JWLocalizer.get(R.string.generic_ok, this));
        buttonOk.setVisibility(View.VISIBLE);
        containerEnablePayWithJp.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);
        setupImageResult(false);


        imageViewResult.setVisibility(View.VISIBLE);

        String errMsg = "";
        if (errorCode != null) {
            errMsg = getErrorMessage(errorCode);
        }

        // No subclass-specific message: fall back to a message per known error code
        if (TextUtils.isEmpty(errMsg) && this.errorCode != null) {


            switch (this.errorCode) {

                case JW_PHONE_NUMBER_ALREADY_USED:
                    errMsg = JWLocalizer.get(R.string.error_phoneNumber_alreadyUsed, this);
                    break;
                case JW_EMAIL_ALREADY_USED:
                    errMsg = JWLocalizer.get(R.string.user_settings_emails_addSecondary_message_error_alreadyUsed, this);
                    break;
                case JW_PROVIDER_NOT_AUTHORIZED:
                    errMsg = JWLocalizer.get(R.string.error_providerNotAuthorized_message, this);
                    break;
                case JW_PROVIDER_NOT_MANAGED:
                    errMsg = JWLocalizer.get(R.string.error_providerNotManaged_message, this);
                    break;
                case LICENSE_PLATE_ALREADY_EXIST:
                    errMsg = JWLocalizer.get(R.string.settings_licensePlates_alreadyExist, this);
                    break;
                default:
                    errMsg = JWLocalizer.get(R.string.error_generic_message, this);
            }
        }
        if (!TextUtils.isEmpty(errMsg)) {
            description = errMsg;
        }
        if (TextUtils.isEmpty(description)) {
            description = JWLocalizer.get(R.string.error_generic_message, this);
        }
        String title = JWLocalizer.get(R.string.generic_error, this);
        loadingViewModel.setMessage(title);
        loadingViewModel.setDescription(description);
        // Clicking OK reports the stored code through onCloseAfterError, which sets
        // RESULT_CANCELED by default, then finishes.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseAfterError(JMSLoadingActivity.this.errorCode);
                finish();
            }
        });
    }

    /**
     * Error state with a caller-supplied OK action. Unlike onError, it keeps the message and
     * description the view model already holds and leaves the pay-with container's visibility
     * unchanged.
     */
    protected void onErrorWithClickListener(View.OnClickListener onClickListener) {
        buttonOk.setText(JWLocalizer.get(R.string.generic_ok, this));
        buttonOk.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
        setupImageResult(false);
        imageViewResult.setVisibility(View.VISIBLE);
        // Re-setting the current values fires the change notifications again so the bound views
        // refresh.
        loadingViewModel.setMessage(loadingViewModel.getMessage());
        loadingViewModel.setDescription(loadingViewModel.getDescription());
        buttonOk.setOnClickListener(onClickListener);
    }

    /**
     * Returns to the loading state; the message and description are left as they are.
     */
    protected void simulateLoader() {
        imageViewResult.setVisibility(View.GONE);
        containerEnablePayWithJp.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
    }

    /**
     * The OK button reports RESULT_OK through onCloseAfterSuccess and finishes. onSuccessPrimary
     * does the same but also tints the result image with the primary color.
     */
    protected void onSuccess() {
        onSuccessWithClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseAfterSuccess();
                finish();
            }
        });
    }

    protected void onSuccessPrimary() {
        onSuccessWithClickListenerPrimary(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseAfterSuccess();
                finish();
            }
        });
    }

    protected void onSuccessEnablePayWithJP(boolean showPayWithJP) {
        setPayWithJPLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseAfterSuccess();
                finish();
            }
        }, showPayWithJP);
    }

    /**
     * Hides the OK button and shows the pay-with container in both cases. When showPayWithJP is
     * false, the image is the success icon with the success title. Otherwise it is the
     * payment-area drawable with the setup title. Either way the drawable is tinted with the
     * primary color using SRC_IN.
     */
    public void setPayWithJPLayout(View.OnClickListener onClickListener, boolean showPayWithJP) {
        buttonOk.setText(JWLocalizer.get(R.string.generic_continue, this));
        buttonOk.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);
        if (!showPayWithJP) {
            setupImageResult(true);
            imageViewResult.setVisibility(View.VISIBLE);
            imageViewResult.getDrawable().setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
            String title = JWLocalizer.get(R.string.generic_success, this);
            loadingViewModel.setMessage(title);
        } else {
            imageViewResult.setVisibility(View.VISIBLE);
            imageViewResult.setBackgroundResource(R.drawable.digital_ticketing_near_payment_area);
            imageViewResult.getDrawable().setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
            String title = JWLocalizer.get(R.string.import_loader_setupPayWithJP_title, this);
            loadingViewModel.setMessage(title);
        }
        containerEnablePayWithJp.setVisibility(View.VISIBLE);
    }

    public void onSuccessWithClickListener(View.OnClickListener onClickListener) {
        buttonOk.setText(JWLocalizer.get(R.string.generic_continue, this));
        buttonOk.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
        setupImageResult(true);
        imageViewResult.setVisibility(View.VISIBLE);
        String title = JWLocalizer.get(R.string.generic_success, this);
        loadingViewModel.setMessage(title);
        buttonOk.setOnClickListener(onClickListener);
        containerEnablePayWithJp.setVisibility(View.GONE);
    }

    public void onSuccessWithClickListenerPrimary(View.OnClickListener onClickListener) {
        buttonOk.setText(JWLocalizer.get(R.string.generic_continue, this));
        buttonOk.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
        setupImageResult(true);
        imageViewResult.setVisibility(View.VISIBLE);
        String title = JWLocalizer.get(R.string.generic_success, this);
        loadingViewModel.setMessage(title);
        imageViewResult.getDrawable().setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        buttonOk.setOnClickListener(onClickListener);
        containerEnablePayWithJp.setVisibility(View.GONE);
    }

    public int getErrorIcon() {
        return R.drawable.sad_face;
    }

    public int getSuccessIcon() {
        return R.drawable.happy_face;
    }

    /**
     * Black areas of the image become the success or warning color and white areas the primary
     * color; the matching icon is then set as the background.
     */
    protected void setupImageResult(boolean success) {
        imageViewResult.setBlackReplaceColor((success) ? WLColors.Type.success.get() : WLColors.Type.warning.get());
        imageViewResult.setWhiteReplaceColor(WLColors.Type.primary.get());
        imageViewResult.setBackgroundResource((success) ? getSuccessIcon() : getErrorIcon());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is the view model's LoadingActionListener, and the model must exist
        // before the binding receives it.
        this.loadingViewModel = new JMSLoadingActivityViewModel(this);
        setContentView(R.layout.loading_activity);
        LoadingActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.loading_activity);
        binding.setLoadingViewModel(loadingViewModel);
        loaderView = findViewById(R.id.loader_view);
        JMSProgressDialog.setup(loaderView, this);
        imageViewResult = (DoubleReColorImageView) findViewById(R.id.image_view_result);
        buttonOk = (Button) findViewById(R.id.button_ok);
        buttonResend = (Button) findViewById(R.id.button_resend);
        buttonResend.setAllCaps(true);
        buttonEnablePayWithJP = (Button) findViewById(R.id.button_pay_with_jp);
        skip = (Button) findViewById(R.id.btn_skip);
        containerEnablePayWithJp = (LinearLayout) findViewById(R.id.containerEnablePayWithJp);

        // The screen starts in the loading state with the wait message until a subclass calls one
        // of the result methods.
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));

        // With simulateLoading enabled, the activity closes itself with RESULT_OK after 5000 ms
        // without showing a result state.
        if (simulateLoading()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }, 5000);
        }
    }

    /**
     * The default close hooks only set the result code; overrides can replace this to return
     * something else to the launcher.
     */
    public void onCloseAfterError(ErrorCode errorCode) {
        setResult(RESULT_CANCELED);
    }

    public void onCloseAfterSuccess() {
        setResult(RESULT_OK);
    }


    /**
     * Back is ignored unless canBeCancelledByUser returns true, which it does not by default.
     */
    @Override
    public void onBackPressed() {
        if (canBeCancelledByUser()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClosePressed() {
    }

    protected boolean simulateLoading() {
        return false;
    }

    public boolean canBeCancelledByUser() {
        return false;
    }

    /**
     * Consulted first by onError; returning null or empty falls back to the per-code messages.
     */
    protected String getErrorMessage(ErrorCode error) {
        return null;
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }

    /**
     * Inside this class, R and E are type parameters, so R means the result type, not the resource
     * class. Whichever activity or fragment launched the loader must forward its onActivityResult
     * here.
     */
    public abstract static class JMSLoadingDialogFragmentManager<R, E> {
        private JMSLoadingActivityListener<R, E> listener;
        private Class<? extends JMSLoadingActivity> clazz;
        private ActivityForResultRequestCode requestCode;
        private Activity parentActivity;

        public JMSLoadingDialogFragmentManager(Activity parentActivity, Class<? extends JMSLoadingActivity> clazz, ActivityForResultRequestCode requestCode) {
            this.parentActivity = parentActivity;
            this.clazz = clazz;
            this.requestCode = requestCode;
        }

        public void setListener(JMSLoadingActivityListener<R, E> listener) {
            this.listener = listener;
        }

        /**
         * Finishes the activity passed to the constructor, not the loading activity.
         */
        public void closeLoader() {
            this.parentActivity.finish();
        }

        /**
         * Every startForResult variant builds the intent with parentActivity as context and copies
         * the optional extras. They differ only in which activity or fragment receives the result.
         */
        public void startForResult(Bundle bundle) {
            Intent intent = new Intent(parentActivity, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            parentActivity.startActivityForResult(intent, requestCode.getRequestCode());
        }

        public void startForResult(Fragment fragment, Bundle bundle) {
            Intent intent = new Intent(parentActivity, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode.getRequestCode());
        }

        public void startForResult(JMSActivity activity, Bundle bundle) {
            Intent intent = new Intent(parentActivity, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, requestCode.getRequestCode());
        }

        /**
         * Returns true whenever the request code matches, even with no listener set. RESULT_OK
         * goes to parseDataForResult, which may be handed a null intent. Any other code calls
         * onFailed, with a parsed error only when an intent came back and null otherwise.
         */
        public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {

            if (requestCode == this.requestCode.getRequestCode()) {
                if (listener != null) {
                    if (resultCode == RESULT_OK) {
                        R r = parseDataForResult(intent);
                        listener.onSuccess(r);
                    } else {

                        E e = null;
                        if (intent != null) {
                            e = parseDataForError(intent);
                        }
                        listener.onFailed(e);
                    }
                }
                return true;
            }
            return false;
        }

        public abstract R parseDataForResult(Intent intent);

        public abstract E parseDataForError(Intent intent);
    }

    public interface JMSLoadingActivityListener<R, E> {

        void onFailed(E e);

        void onSuccess(R r);
    }

    /**
     * Each setter calls notifyPropertyChanged with its BR id so bound views update. Data binding
     * drops the "is" prefix from boolean getters, which is why the ids are closeButtonVisible and
     * visibleDescription.
     */
    public class JMSLoadingActivityViewModel extends BaseObservable {

        private final LoadingActionListener actionListener;
        /**
         * Exposed as a field for the layout; taps are forwarded to the listener's onClosePressed,
         * which the activity leaves empty.
         */
        public View.OnClickListener closeButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onClosePressed();
            }
        };
        private boolean isCloseButtonVisible = false;
        private String message;
        private String description;
        private boolean isVisibleDescription = true;

        JMSLoadingActivityViewModel(LoadingActionListener actionListener) {
            this.actionListener = actionListener;
        }

        @Bindable
        public boolean isCloseButtonVisible() {
            return isCloseButtonVisible;
        }

        public void setIsCloseButtonVisible(boolean isCloseButtonVisible) {
            this.isCloseButtonVisible = isCloseButtonVisible;
            notifyPropertyChanged(BR.closeButtonVisible);
        }

        @Bindable
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
            notifyPropertyChanged(BR.message);
        }

        @Bindable
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
            notifyPropertyChanged(BR.description);
        }

        @Bindable
        public boolean isVisibleDescription() {
            return isVisibleDescription;
        }

        public void setIsVisibleDescription(boolean isVisibleDescription) {
            this.isVisibleDescription = isVisibleDescription;
            notifyPropertyChanged(BR.visibleDescription);
        }
    }
}
