package com.sellalin.jmsenduserapp.utils.exception;

/**
 * A server operation was asked for while no user is logged in (guest mode), so it was not sent.
 */
public class OperationNotAllowedForGuestUser extends Exception {

    public OperationNotAllowedForGuestUser() {
        super("Operation not allowed for a guest user");
    }
}
