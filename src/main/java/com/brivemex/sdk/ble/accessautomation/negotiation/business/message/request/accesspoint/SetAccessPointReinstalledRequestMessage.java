/*
 * Builds a SET_ACCESS_POINT_REINSTALLED request whose payload carries only the access point index
 * after the UuidmRequestPayload fields.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class SetAccessPointReinstalledRequestMessage extends RequestMessage<AccessPointIdxRequestPayload> {

    public SetAccessPointReinstalledRequestMessage(int accessIdx) {
        super(Message.Code.SET_ACCESS_POINT_REINSTALLED, new AccessPointIdxRequestPayload(accessIdx));
    }

}
