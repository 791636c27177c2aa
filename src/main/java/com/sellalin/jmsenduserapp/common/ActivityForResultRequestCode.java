/*
 * Declares a fixed set of named request constants, each carrying a distinct integer code from 1001
 * to 1034 that getRequestCode hands back to callers.
 */
package com.sellalin.jmsenduserapp.common;

public enum ActivityForResultRequestCode {
    REQUEST_PHONE_NUMBER_VERIFICATION(1001),
    PHONE_NUMBER_VERIFICATION(1002),
    RESEND_SMS(1003),
    EMAIL_VERIFICATION(1004),
    LOGIN_REQUEST(1005),
    LOGOUT_REQUEST(1006),
    SOCIAL_SIGNUP_REQUEST(1007),
    SETUP_PIN(1008),
    SEARCH_PLACE(1009),
    RESEND_EMAIL(1010),
    HOW_TO(1011),
    MOBILE_PAYMENT(1012),
    ADD_SECONDARY_EMAIL(1013),
    HOW_TO_FULL_DIGITAL_TICKETING(1014),
    HOW_TO_FULL_PASSES(1015),
    HOW_TO_FULL_AROUND_ME(1016),
    HOW_TO_FULL_SEASONAL(1017),
    HOW_TO_FULL_STATISTICS(1018),
    HOW_TO_FULL_VOUCHERS(1019),
    HOW_TO_FULL_PREBOOKING(1020),
    FETCH_ACTIVE_PASSES(1021),
    IMPORT_SEASONAL(1022),
    SCAN_PASS(1023),
    ADD_LICENSE_PLATE(1024),
    DELETE_ACCOUNT(1025),
    NEW_LICENSE_PLATE(1026),




    /**
     * Declaration order is not numeric order: 1034 comes before 1031 to 1033, so ordinal() cannot
     * stand in for the code; compare incoming codes against getRequestCode().
     */
    CHANGE_ADDRESS_PARKING_SESSION(1027),
    EDIT_PARKING_SESSION(1028),
    STOP_PARKING_SESSION(1029),
    FETCH_VOUCHER_FOR_CURRENT_TICKET(1030),
    TERMS_CONDITION_AGREEMENT(1034),

    //GooglePay
    SAVE_TO_GOOGLE_PAY(1031),
    CONTRACT_PAY_THROUGH_JW_PAYMENT_URL(1032),

    ASK_TO_BUY_SEASONAL_UPLOAD_DOCUMENTS(1033);



    private int requestCode;

    ActivityForResultRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Returns the code given at declaration; the field is set only in the constructor.
     */
    public int getRequestCode() {
        return requestCode;
    }
}
