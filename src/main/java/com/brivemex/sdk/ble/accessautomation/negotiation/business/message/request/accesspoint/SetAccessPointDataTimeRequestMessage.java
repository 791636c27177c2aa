/*
 * Builds a SET_DATE_TIME request for one access point. The timeExtentInSeconds argument becomes
 * the payload's timestampInSeconds.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class SetAccessPointDataTimeRequestMessage extends RequestMessage<SetAccessPointDateTimeRequestPayload> {

    public SetAccessPointDataTimeRequestMessage(int accessIdx, long timeExtentInSeconds) {
        super(Message.Code.SET_DATE_TIME, new SetAccessPointDateTimeRequestPayload(accessIdx, timeExtentInSeconds));
    }

}
