/*
 * Carries a phone number and an optional PIN code; neither field has a setter.
 */
package com.brivemex.sdk.api.services.user.request;

public class PhoneAndPinCode {

    private String phoneNumber;

    private String pinCode;

    public PhoneAndPinCode(String phoneNumber, String pinCode) {
        this.phoneNumber = phoneNumber;
        this.pinCode = pinCode;
    }

    /**
     * Leaves pinCode null, so getPinCode returns null for phone-only objects.
     */
    public PhoneAndPinCode(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPinCode() {
        return pinCode;
    }

}
