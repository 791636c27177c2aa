/*
 * Builds a dialog that asks the user to type a password and checks it against an expected value
 * set beforehand. Call the setters before create: the title is read when create runs, while the
 * listener and password are read when a button is clicked. The positive button's handler is
 * attached in onShow, so a wrong entry keeps the dialog open. The listener hears about three
 * outcomes: verified, cancelled and invalid entry.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.brivemex.common.utils.JWLocalizer;

class CheckPasswordDialogBuilder {

    private String title;
    private Listener listener;
    /**
     * The value the typed text must equal exactly, using case-sensitive String.equals. If it is
     * null, no entry ever matches, because the typed text is never null.
     */
    private String password;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Dialog create(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder( activity);
        View view = activity.getLayoutInflater().inflate( R.layout.dialog_setup_server_password, null);
        ((TextView)view.findViewById(R.id.title)).setText(title);
        final JMSEditText passwordEditText = view.findViewById(R.id.password);
        passwordEditText.setHint(JWLocalizer.get(R.string.generic_password, activity));
        builder.setView(view)
                .setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity), null)
                .setNegativeButton(JWLocalizer.get(R.string.generic_cancel, activity), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (listener != null) listener.onCanceled();
                        dialog.dismiss();
                    }
                });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // getButton only returns the button once the dialog is showing, which is why this
                // lookup sits in the show listener.
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (passwordEditText.getText().toString().equals(password)) {
                            // With no listener set, a correct password leaves the dialog open and
                            // nothing happens.
                            if (listener != null) {
                                dialog.dismiss();
                                listener.onPasswordVerified();
                            }
                        } else {
                            // The field is cleared on a mismatch so the user types the password
                            // again from scratch.
                            passwordEditText.setText( null);
                            if (listener != null) listener.onInvalidPasswordEntered();
                        }
                    }
                });
            }
        });
        return alertDialog;
    }

    public interface Listener {
        public void onPasswordVerified();
        public void onCanceled();
        public void onInvalidPasswordEntered();
    }
}
