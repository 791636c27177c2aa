/*
 * Builds a SET_LIVE request for one access point, carrying an enabled flag and a timeout that the
 * payload writes with addBoolean and addInt.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class SetAccessPointLiveRequestMessage extends RequestMessage<SetAccessPointLiveRequestPayload> {

    public SetAccessPointLiveRequestMessage(int accessIdx, boolean enabled, long timeout) {
        super(Message.Code.SET_LIVE, new SetAccessPointLiveRequestPayload(accessIdx, enabled, timeout));
    }

}
