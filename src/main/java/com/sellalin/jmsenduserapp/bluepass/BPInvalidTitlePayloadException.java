/*
 * Checked exception that signals an invalid title payload and carries only a message.
 */
package com.sellalin.jmsenduserapp.bluepass;

public class BPInvalidTitlePayloadException extends Exception {

    public BPInvalidTitlePayloadException(String detailMessage) {
        super(detailMessage);
    }
}
