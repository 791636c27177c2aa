/*
 * Pairs a phone number with a verification code that is passed up to VerificationCode; the final
 * phone number can't change later.
 */
package com.brivemex.sdk.api.services.user.request;

public class PhoneAndVerificationCode extends VerificationCode {

    private final String phoneNumber;


    public PhoneAndVerificationCode(String phoneNumber, String verificationCode) {
        super(verificationCode);
        this.phoneNumber = phoneNumber;
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

}
