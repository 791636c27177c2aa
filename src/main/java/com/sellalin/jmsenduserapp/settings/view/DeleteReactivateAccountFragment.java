/*
 * Either deletes the account or reactivates one scheduled for deletion, depending on the cached
 * user's willBeDeleted flag, which is read in onAttach. Continue opens a warning dialog with a
 * password field. Its OK button is enabled only when the field is not empty, and pressing it sends
 * the password in a bundle to DeleteReactivateAccountRequestActivity through its Manager. The
 * result comes back through onActivityResult to the manager's listener. In reactivate mode,
 * success clears the flag, saves the user and finishes. In delete mode, success clears local
 * session data and social logins, sends an invalid-authentication broadcast and opens login.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.databinding.DeleteReactivateAccountFragmentBinding;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.synchronizer.JWSynchronizer;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.SocialNetworkEngine;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.common.ErrorCode;

public class DeleteReactivateAccountFragment extends JMSGenericFragment {

    /**
     * Boxed so it can be null. Every check treats null the same as false, which means delete mode.
     */
    private Boolean willBeDeleted = null;
    private DeleteReactivateAccountRequestActivity.Manager standardDeleteAccountManager;

    /**
     * Holds this fragment so the dialog's OK callback can pass it to the manager. It is set in
     * onCreateView.
     */
    private DeleteReactivateAccountFragment deleteReactivateAccountFragment;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Read on attach so that getTitle and onCreateView, which run later, already know which
        // mode to show.
        willBeDeleted = Settings.get(context).getUser().getWillBeDeleted();
    }

    @Override
    public String getTitle() {
        if(willBeDeleted != null && willBeDeleted == true){
            return JWLocalizer.get(R.string.settings_reactivate_account, getActivity());
        }else{
            return JWLocalizer.get(R.string.settings_delete_account, getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager consumes results for its own request code, and anything else falls through
        // to the superclass. This relies on onCreateView having already created the manager.
        if (standardDeleteAccountManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        deleteReactivateAccountFragment = this;

        DeleteReactivateAccountFragmentBinding deleteReactivateAccountFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.delete_reactivate_account_fragment, container, false);


        // A new manager is made each time the view is built, and its listener is attached straight
        // after, before any request can be started.
        standardDeleteAccountManager = new DeleteReactivateAccountRequestActivity.Manager(getActivity());

        setupStandardDeleteAccountManager();

        deleteReactivateAccountFragmentBinding.imageView.setBlackReplaceColor(WLColors.Type.success.get());
        deleteReactivateAccountFragmentBinding.imageView.setWhiteReplaceColor(WLColors.Type.primary.get());
        deleteReactivateAccountFragmentBinding.imageView.setBackgroundResource(getUserIcon());

        if(willBeDeleted != null && willBeDeleted == true){
            deleteReactivateAccountFragmentBinding.messageText.setText(JWLocalizer.get(R.string.settings_reactivate_account_description, getActivity()));
        }else{
            deleteReactivateAccountFragmentBinding.messageText.setText(JWLocalizer.get(R.string.settings_delete_account_description_message, getActivity()));

            String linkText = JWLocalizer.get(R.string.settings_delete_account_error_setPassword_link, getActivity());
            // Repeats the description and adds the set-password hint, which embeds linkText. The
            // span below is then placed on that text.
            String message = JWLocalizer.get(R.string.settings_delete_account_description_message, getActivity()) + "\n\n"
                    + JWLocalizer.get(R.string.settings_delete_account_error_setPassword, getActivity(), linkText);

            SpannableString spannableString = new SpannableString(message);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the user edit screen on its password form, so a user can set a
                    // password.
                    Intent intent = new Intent(getActivity(), EditUserActivity.class);
                    intent.putExtra("extra_form_type", EditUserFragment.EditForm.PASSWORD);
                    startActivity(intent);
                }
            };
            if(linkText != null){
                // The span covers the first occurrence of linkText in the combined message.
                spannableString.setSpan(clickableSpan, message.indexOf(linkText), message.indexOf(linkText) + linkText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            deleteReactivateAccountFragmentBinding.messageText.setText(spannableString);
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            deleteReactivateAccountFragmentBinding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        }


        deleteReactivateAccountFragmentBinding.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(JWLocalizer.get(R.string.generic_warning, getActivity()));

                if(willBeDeleted != null && willBeDeleted == true){
                    alertDialog.setMessage(JWLocalizer.get(R.string.settings_reactivate_account_confirm, getActivity()));
                }else{

                    // In delete mode, the confirm message is set only when the user has a
                    // password. Otherwise the dialog shows just the title and the password field.
                    if(getSettings().getUser().hasPassword()){
                        alertDialog.setMessage(JWLocalizer.get(R.string.settings_delete_account_confirm_message, getActivity()));
                    }
                }

                showAlert(alertDialog);
            }
        });

        return deleteReactivateAccountFragmentBinding.getRoot();
    }

    private void showAlert(AlertDialog.Builder builder) {

        final EditText edittext = new EditText(getActivity());

        edittext.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        edittext.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_double), getResources().getDimensionPixelSize(R.dimen.margin_double),
                getResources().getDimensionPixelSize(R.dimen.margin_double), getResources().getDimensionPixelSize(R.dimen.margin_double));
        edittext.setHint(JWLocalizer.get(R.string.generic_password, getActivity()));
        edittext.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edittext.setSelection(edittext.getText().length());


        builder.setView(edittext);

        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, getActivity()),
               (di,i)->{
                   Bundle bundle = new Bundle();
                   bundle.putString("pass_password", edittext.getText().toString());
                    // The typed password goes to the request activity under the "pass_password"
                    // key. The fragment is the caller, so the result is delivered to its
                    // onActivityResult.
                    standardDeleteAccountManager.startForResult(deleteReactivateAccountFragment, bundle);
               });

        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, getActivity()), (di,i)->{di.dismiss();});

        final AlertDialog dialog = builder.create();
        dialog.show();

        // AlertDialog buttons exist only after show, so OK is disabled here, after the show call.
        // It starts disabled because the field starts empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // OK is enabled whenever the field has at least one character, and a single space
                // counts.
                if(TextUtils.isEmpty(editable)){
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }else{
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            }
        });
    }

    private void setupStandardDeleteAccountManager(){
        standardDeleteAccountManager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<Void, ErrorCode>() {
            @Override
            public void onSuccess(Void v) {
                ((JMSActivity)getActivity()).hideProgressDialog();
                // The cleared flag is saved to Settings, so later screens treat the account as
                // active. The activity finishes only after the user acknowledges the alert.
                if(willBeDeleted != null && willBeDeleted == true){
                    User user = Settings.get(getActivity()).getUser();
                    user.setWillBeDeleted(false);
                    Settings.get(getActivity()).setUser(user, getActivity());
                    ((JMSActivity)getActivity()).showOkAlertDialog(JWLocalizer.get(R.string.settings_reactivate_account_successful_message, getActivity()),
                            JWLocalizer.get(R.string.generic_success, getActivity()), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    getActivity().finish();
                                }
                            });

                }else{
                    // Clears local state for the deleted account, including stored biometric
                    // credentials, synchronizer data and all social-network sessions, before
                    // sending the user to login.
                    getSettings().softReset(getActivity());
                    getSettings().setBiometricUsername(null);
                    getSettings().setBiometricPassword(null);
                    JWSynchronizer.getInstance();
                    JWSynchronizer.clear();
                    SocialNetworkEngine.INSTANCE.logoutAll();
                    getSettings().softReset(getActivity());
                    // Broadcasts the invalid-authentication action so any receiver registered for
                    // it can react to the session ending.
                    getActivity().sendBroadcast(new Intent("com.lnerparking.ACTION_INVALID_AUTHENTICATION"));
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(ErrorCode object) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The drawable drawn as the background of the tinted header image.
     */
    public int getUserIcon(){
        return R.drawable.signup_user;
    }

}
