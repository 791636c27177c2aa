/*
 * Builds the CLEAR_DEVICE_CHANNELS request, which needs no data of its own and so carries only a
 * plain UuidmRequestPayload.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class ClearDeviceChannelsRequestMessage extends RequestMessage<UuidmRequestPayload> {

    public ClearDeviceChannelsRequestMessage() {
        super(Message.Code.CLEAR_DEVICE_CHANNELS, new UuidmRequestPayload());
    }

}
