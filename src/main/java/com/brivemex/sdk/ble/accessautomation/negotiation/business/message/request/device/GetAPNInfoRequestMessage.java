/*
 * Builds the GET_APN_INFO request, which sends only a plain UuidmRequestPayload with no fields of
 * its own.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetAPNInfoRequestMessage extends RequestMessage<UuidmRequestPayload> {

    public GetAPNInfoRequestMessage() {
        super(Message.Code.GET_APN_INFO, new UuidmRequestPayload());
    }
}
