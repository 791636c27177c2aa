/*
 * A checked exception that, besides a message and cause, can carry a status code, a parsed
 * ErrorCode, the server's error message and any payload object. These extra values are filled in
 * through setters after construction. The message-and-cause constructor is package-private, so
 * code outside this package builds instances through the subclasses or the no-argument
 * constructor. Until it is set, getStatusCode returns 0 and the other getters return null.
 */
package com.brivemex.sdk.api.common.exceptions;

import com.brivemex.sdk.api.common.ErrorCode;

public class ResponseException extends Exception {

    private int statusCode;
    private ErrorCode jwErrorCode = null;
    private String jwErrorMessage = null;
    private Object payload = null;

    ResponseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResponseException() {
    }

    public void setStatusCode(int code) {
        this.statusCode = code;
    }

    public void setJwErrorCode(ErrorCode jwErrorCode) {
        this.jwErrorCode = jwErrorCode;
    }

    public void setJwErrorMessage(String jwErrorMessage) {
        this.jwErrorMessage = jwErrorMessage;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public ErrorCode getJwErrorCode() {
        return this.jwErrorCode;
    }

    public String getJwErrorMessage() {
        return this.jwErrorMessage;
    }

    public void setPayload(Object payload){
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
