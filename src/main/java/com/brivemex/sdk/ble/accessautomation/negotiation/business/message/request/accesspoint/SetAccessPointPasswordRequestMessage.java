/*
 * Builds a SET_PASSWORD request for one access point that sends the current password and its
 * replacement together in one payload.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class SetAccessPointPasswordRequestMessage extends RequestMessage<SetAccessPointPasswordRequestPayload> {

    public SetAccessPointPasswordRequestMessage(int accessIdx, String oldPassword, String newPassword) {
        super(Message.Code.SET_PASSWORD, new SetAccessPointPasswordRequestPayload(accessIdx, oldPassword, newPassword));
    }

}
