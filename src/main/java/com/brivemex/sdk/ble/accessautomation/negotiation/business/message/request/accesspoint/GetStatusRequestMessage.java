/*
 * Builds a GET_STATUS request whose payload carries only the access point index.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class GetStatusRequestMessage extends RequestMessage<AccessPointIdxRequestPayload> {

    public GetStatusRequestMessage(int accessIdx) {
        super(Message.Code.GET_STATUS, new AccessPointIdxRequestPayload(accessIdx));
    }

}
