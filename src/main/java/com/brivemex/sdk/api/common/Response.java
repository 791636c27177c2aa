package com.brivemex.sdk.api.common;

import com.google.gson.annotations.SerializedName;

/**
 * Base class for any response made to the server
 * Basically it receive from the server two universal values: status and error.
 */
public class Response {

    /**
     * Overall status of every response. An unrecognised status string deserializes to null, so
     * getStatus() can return null.
     */
    public enum Status {
        @SerializedName("error") ERROR("error"),
        @SerializedName("not_authorized") NOT_AUTHORIZED("not_authorized"),
        @SerializedName("ok") OK("ok");

        private final String statusName;

        Status(String statusName) {
            this.statusName = statusName;
        }


    }

    public class Error {
        private ErrorCode code;

        private String message;

        public ErrorCode getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }
    }

    private Status status;
    private Error error;

    /**
     * Used to set the status and error attributes of any "extended" class into this base class
     *
     * @param response response to be set-up as the base response
     */
    public void setup(Response response) {
        // Copies references, so both responses share the same Error object. A null argument throws
        // NullPointerException.
        this.status = response.status;
        this.error = response.error;
    }

    public Status getStatus() {
        return this.status;
    }

    public Error getError() {
        return this.error;
    }
}
