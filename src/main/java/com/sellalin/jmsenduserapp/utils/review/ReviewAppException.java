/*
 * Checked exception that carries only a message, with no cause.
 */
package com.sellalin.jmsenduserapp.utils.review;

public class ReviewAppException extends Exception {

    public ReviewAppException(String message) {
        super(message);
    }
}
