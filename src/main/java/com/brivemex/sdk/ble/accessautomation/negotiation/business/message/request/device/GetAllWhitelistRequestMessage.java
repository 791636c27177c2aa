/*
 * Builds the GET_ALL_WHITELIST request with a plain UuidmRequestPayload and reports it as
 * asynchronous by overriding isAsync to return true.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetAllWhitelistRequestMessage extends RequestMessage<UuidmRequestPayload> {

    public GetAllWhitelistRequestMessage() {
        super(Message.Code.GET_ALL_WHITELIST, new UuidmRequestPayload());
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
