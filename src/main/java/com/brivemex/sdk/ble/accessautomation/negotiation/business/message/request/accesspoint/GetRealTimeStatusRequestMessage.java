/*
 * Builds a GET_REAL_TIME_STATUS request that sends only the access point index after the
 * UuidmRequestPayload fields.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class GetRealTimeStatusRequestMessage extends RequestMessage<AccessPointIdxRequestPayload> {

    public GetRealTimeStatusRequestMessage(int accessIdx) {
        super(Message.Code.GET_REAL_TIME_STATUS, new AccessPointIdxRequestPayload(accessIdx));
    }

}
