/*
 * Handles choosing a four-digit PIN and entering it again to confirm it. If the stored user
 * already has a PIN, the constructor fills both fields with a placeholder and keeps the
 * confirmation field hidden. The edit click clears both fields and shows the confirmation field.
 * Each setter notifies the match flag and its own icon, and isPinCorrected requires both entries
 * to have the required length and to be equal.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.sellalin.jmsenduserapp.firstsetup.view.SetupPinFragment;
import com.sellalin.jmsenduserapp.utils.JMSUtils;

public class SetupPinViewModel extends GenericStepViewModel {

    private static final String PIN_PLACEHOLDER = "1234";
    private boolean confirmPinVisible = false;
    private static final int PIN_LENGTH = 4;

    public SetupPinViewModel(Context context, FirstSetupNavigationListener completeListener) {
        super(context, completeListener);

        // With no user or no stored PIN, this is a first-time entry, so the confirmation field is
        // shown immediately.
        if (settings.getUser() == null || settings.getUser().getPinCode() == null) {
            confirmPinVisible = true;
        } else {
            // a PIN already exists: show a placeholder instead of the real one
            pin = PIN_PLACEHOLDER;
            confirmedPin = PIN_PLACEHOLDER;
            notifyPropertyChanged(BR.pin);
            notifyPropertyChanged(BR.confirmedPin);
        }
    }

    @Bindable
    public boolean isConfirmPinVisible() {
        return confirmPinVisible;
    }

    public View.OnClickListener editButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the placeholder so that it is never edited or submitted as a real PIN, then
            // refreshes all three affected bindings.
            pin = null;
            confirmedPin = null;
            confirmPinVisible = true;

            notifyPropertyChanged(BR.pin);
            notifyPropertyChanged(BR.confirmedPin);
            notifyPropertyChanged(BR.confirmPinVisible);
        }
    };

    private String pin;
    private String confirmedPin;

    @Bindable
    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
        notifyPropertyChanged(BR.pinCorrected);
        notifyPropertyChanged(BR.pinValidationIcon);
    }

    @Bindable
    public String getConfirmedPin() {
        return confirmedPin;
    }

    public void setConfirmedPin(String confirmedPin) {
        this.confirmedPin = confirmedPin;
        notifyPropertyChanged(BR.pinCorrected);
        notifyPropertyChanged(BR.confirmedPinValidationIcon);
    }

    @Bindable
    public boolean isPinCorrected(){
        // For example, "1234" and "1243" both have length 4 but are not equal, so the result is
        // false. A null or empty entry also gives false.
        return !TextUtils.isEmpty(pin) && pin.length()==getPinLength() && !TextUtils.isEmpty(confirmedPin) && confirmedPin.length()==getPinLength() && pin.equals(confirmedPin);
    }

    @Bindable
    public Drawable getPinValidationIcon(){
        if (TextUtils.isEmpty(pin)) return null;
        // This icon checks only the length of the first entry. Matching is checked by the
        // confirmation icon.
        boolean valid = pin.length()==getPinLength();
        return JMSUtils.getValidInvalidIcon(context, valid);
    }

    @Bindable
    public Drawable getConfirmedPinValidationIcon(){
        if (TextUtils.isEmpty(confirmedPin)) return null;
        // Valid only when the confirmation has the required length and equals the first entry.
        boolean valid = confirmedPin.length()==getPinLength() && confirmedPin.equals(pin);
        return JMSUtils.getValidInvalidIcon(context, valid);
    }

    public void onRequestPhoneNumberVerification() {
        // Forwards to the next step with no arguments; the PIN itself is not placed in a bundle
        // here.
        completeListener.forward(SetupPinFragment.class, null);
    }

    @Bindable
    public int getPinLength() {
        // Exposed as a binding so layouts and checks share the single length constant.
        return PIN_LENGTH;
    }
}
