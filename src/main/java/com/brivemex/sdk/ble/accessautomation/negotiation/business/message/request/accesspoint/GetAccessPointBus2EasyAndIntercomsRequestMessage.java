/*
 * Builds a request tagged GET_BUS2EASY_AND_INTERCOMS whose payload is only the access point index,
 * so its body holds the UuidmRequestPayload fields plus that one byte.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class GetAccessPointBus2EasyAndIntercomsRequestMessage extends RequestMessage<AccessPointIdxRequestPayload> {

    public GetAccessPointBus2EasyAndIntercomsRequestMessage(int accessIdx) {
        super(Message.Code.GET_BUS2EASY_AND_INTERCOMS, new AccessPointIdxRequestPayload(accessIdx));
    }
}
