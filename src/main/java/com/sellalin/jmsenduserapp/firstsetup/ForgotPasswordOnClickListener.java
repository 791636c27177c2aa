/*
 * Handles a tap on the forgot-password control by showing a dialog that asks for an email address.
 * On confirmation it asks the authentication service to reset the password for that address. A
 * text watcher keeps the email field current and enables the OK button only while the text is a
 * valid email, and OkOnClickListener reads that field when it sends the request. The context must
 * be a JMSActivity, because the layout inflater and the progress and alert dialogs are all taken
 * from it by cast.
 */
package com.sellalin.jmsenduserapp.firstsetup;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.authentication.request.ResetPassword;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ForgotPasswordOnClickListener implements View.OnClickListener {

    //region Variables

    private final Context context;
    /**
     * Written by the text watcher on each edit and read by OkOnClickListener, which also puts it
     * into the success message.
     */
    public String email;
    /**
     * Set in onClick before the dialog is shown; the text watcher needs it to reach the OK button.
     */
    private AlertDialog alertDialog;

    //endregion

    //region Builder

    public ForgotPasswordOnClickListener(Context context) {
        this.context = context;
    }

    //endregion

    //region Methods

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((JMSActivity)context).getLayoutInflater();
        // Reuses the server-password dialog layout: its title view carries the message and its
        // password field becomes the email input below.
        View dialogView = inflater.inflate(R.layout.dialog_setup_server_password, null);

        TextView message = (TextView)dialogView.findViewById(R.id.title);
        message.setText(JWLocalizer.get(R.string.login_dialog_forgotPassword_message, context));

        final JMSEditText editText = (JMSEditText)dialogView.findViewById(R.id.password);
        // Replacing the field's input type with text plus the email variation makes it take an
        // email address.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.setHint(JWLocalizer.get(R.string.generic_email, context));
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the text and checks it again, so OK is enabled only while the
                // current text passes JMSUtils.isEmailValid; clearing the field disables it again.
                email = s.toString();

                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(JMSUtils.isEmailValid(email));
            }
        });

        builder.setView(dialogView)
                .setPositiveButton(JWLocalizer.get(R.string.generic_ok, context), new OkOnClickListener())
                .setNegativeButton(JWLocalizer.get(R.string.generic_cancel, context), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setTitle(JWLocalizer.get(R.string.login_dialog_forgotPassword_title, context));

        alertDialog = builder.create();
        alertDialog.show();
        // AlertDialog creates its buttons only when shown, so getButton is called after show().
        // Disabling here keeps OK off until the user types a valid email.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    //endregion

    //region Private

    private class OkOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((JMSActivity)context).showProgressDialog();
            // The input dialog closes while the progress dialog stays up until the request
            // finishes.
            dialog.dismiss();

            // The request runs on an IO thread and its result arrives on the main thread, where
            // the activity's dialogs can be touched.
            JWServicesFactory.INSTANCE.getAuthenticationService().resetPassword(new ResetPassword(email))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response>() {
                        @Override
                        public void accept(Response response) throws Exception {
                            ((JMSActivity)context).hideProgressDialog();
                            ((JMSActivity)context).showOkAlertDialog(JWLocalizer.get(R.string.login_dialog_forgotPassword_success, context, email), JWLocalizer.get(R.string.generic_success, context));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ((JMSActivity)context).hideProgressDialog();

                            // Only a ResponseException carrying INVALID_EMAIL gets the specific
                            // message; any other failure gets the generic one.
                            if (throwable instanceof ResponseException && ((ResponseException) throwable).getJwErrorCode() == ErrorCode.INVALID_EMAIL) {
                                ((JMSActivity)context).showOkAlertDialog(JWLocalizer.get(R.string.error_forgotPassword_invalidEmail, context), JWLocalizer.get(R.string.generic_error, context));
                            } else {
                                ((JMSActivity)context).showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, context), JWLocalizer.get(R.string.generic_error, context));
                            }
                        }
                    });
        }
    }

    //endregion
}
