/*
 * Holds a verification code typed by the user and reports whether it has the expected length of
 * five characters, exposing both a flag and an icon to bindings. The setter notifies both
 * dependent bindings, and only length is checked, not the content.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.sellalin.jmsenduserapp.utils.JMSUtils;

public class VerifyPhoneNumberViewModel extends GenericStepViewModel {

    private static final int VERIFICATION_CODE_LENGTH = 5;
    private String verificationCode;

    public VerifyPhoneNumberViewModel(Context context, FirstSetupNavigationListener completeListener) {
        super(context, completeListener);
    }

    @Bindable
    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        notifyPropertyChanged(BR.verificationCodeValid);
        notifyPropertyChanged(BR.verificationCodeValidationIcon);
    }

    @Bindable
    public boolean isVerificationCodeValid() {
        // For example, "1234" gives false and "12345" gives true. A null or empty code gives
        // false.
        return !TextUtils.isEmpty(verificationCode) && verificationCode.length() == getVerificationCodeLength();
    }

    @Bindable
    public Drawable getVerificationCodeValidationIcon(){
        // Shows no icon before anything is typed, so an empty field is not marked invalid.
        if (TextUtils.isEmpty(verificationCode)) return null;
        return JMSUtils.getValidInvalidIcon(context, isVerificationCodeValid());
    }

    @Bindable
    public int getVerificationCodeLength() {
        return VERIFICATION_CODE_LENGTH;
    }


}
