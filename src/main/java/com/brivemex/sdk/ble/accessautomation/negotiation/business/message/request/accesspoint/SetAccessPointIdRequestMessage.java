/*
 * Builds a SET_ACCESS_POINT_ID request that assigns the given accessId string to the access point
 * at accessIdx.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class SetAccessPointIdRequestMessage extends RequestMessage<SetAccessPointIdRequestPayload> {

    public SetAccessPointIdRequestMessage(int accessIdx, String accessId) {
        super(Message.Code.SET_ACCESS_POINT_ID, new SetAccessPointIdRequestPayload(accessIdx, accessId));
    }

}
