/*
 * A ResponseException subtype; its constructor just passes message and cause up.
 */
package com.brivemex.sdk.api.common.exceptions;

public class ResponseErrorWith4xxException extends ResponseException {

    public ResponseErrorWith4xxException(String message, Throwable cause) {
        super(message, cause);
    }
}
