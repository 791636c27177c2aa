/*
 * Builds the GET_AVAILABLE_WIFIS request with a plain UuidmRequestPayload and reports it as
 * asynchronous by overriding isAsync to return true.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetAvailableWiFisRequestMessage extends RequestMessage<UuidmRequestPayload> {

    public GetAvailableWiFisRequestMessage() {
        super(Message.Code.GET_AVAILABLE_WIFIS, new UuidmRequestPayload());
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
