/*
 * Holds one verification code as an immutable value, set once in the constructor and read through
 * its getter.
 */
package com.brivemex.sdk.api.services.user.request;

public class VerificationCode {

    private final String verificationCode;

    public VerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
