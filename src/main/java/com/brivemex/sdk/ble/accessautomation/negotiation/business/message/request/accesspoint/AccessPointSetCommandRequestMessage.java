/*
 * Wraps a SetCommandRequestPayload in a request tagged SET_COMMAND. The maintenance request
 * classes supply fixed command index and checksum pairs through this constructor, while callers
 * pass the access point index and password.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class AccessPointSetCommandRequestMessage extends RequestMessage<SetCommandRequestPayload> {

    public AccessPointSetCommandRequestMessage(int accessIdx, int commandIdx, int checksum, String password) {
        super(Message.Code.SET_COMMAND, new SetCommandRequestPayload(accessIdx, commandIdx, checksum, password));
    }

}
