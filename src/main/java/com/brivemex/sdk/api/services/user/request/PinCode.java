/*
 * Holds one code from the constructor; getPinCode returns the recoveryCode field.
 */
package com.brivemex.sdk.api.services.user.request;

public class PinCode {

    private String recoveryCode;


    public PinCode(String recoveryCode) {
        this.recoveryCode = recoveryCode;
    }

    public String getPinCode() {
        return this.recoveryCode;
    }

}
