/*
 * Only forwards message and cause to ResponseException's package-private constructor.
 */
package com.brivemex.sdk.api.common.exceptions;

public class ResponseErrorWith3xxException extends ResponseException {

    public ResponseErrorWith3xxException(String message, Throwable cause) {
        super(message, cause);
    }
}
