/*
 * Builds a GET_NOTIFICATIONS request whose payload holds just the access point index after the
 * UuidmRequestPayload fields.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class GetNotificationRequestMessage extends RequestMessage<AccessPointIdxRequestPayload> {

    public GetNotificationRequestMessage(int accessIdx) {
        super(Message.Code.GET_NOTIFICATIONS, new AccessPointIdxRequestPayload(accessIdx));
    }

}
