/*
 * Its constructor reaches ResponseException's package-private constructor from the same package.
 */
package com.brivemex.sdk.api.common.exceptions;

public class ResponseErrorWith5xxException extends ResponseException {

    public ResponseErrorWith5xxException(String message, Throwable cause) {
        super(message, cause);
    }
}
