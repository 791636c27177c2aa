/*
 * Builds a GET_ACCESS_POINT_INFO request for one access point, using the dedicated info payload
 * subclass, which adds no fields beyond the index byte.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class GetAccessPointInfoRequestMessage extends RequestMessage<GetAccessPointInfoRequestPayload> {

    public GetAccessPointInfoRequestMessage(int accessIdx) {
        super(Message.Code.GET_ACCESS_POINT_INFO, new GetAccessPointInfoRequestPayload(accessIdx));
    }

}
