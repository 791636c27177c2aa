/*
 * Builds the GET_ACCESS_POINTS request, which needs no extra data and carries only a plain
 * UuidmRequestPayload.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetAccessPointsRequestMessage extends RequestMessage<UuidmRequestPayload> {

    public GetAccessPointsRequestMessage() {
        super(Message.Code.GET_ACCESS_POINTS, new UuidmRequestPayload());
    }

}
