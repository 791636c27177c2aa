/*
 * Builds a SET_ACCESS_POINT_INSTALLED request whose payload is just the access point index after
 * the UuidmRequestPayload fields.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class SetAccessPointInstalledRequestMessage extends RequestMessage<AccessPointIdxRequestPayload> {

    public SetAccessPointInstalledRequestMessage(int accessIdx) {
        super(Message.Code.SET_ACCESS_POINT_INSTALLED, new AccessPointIdxRequestPayload(accessIdx));
    }

}
