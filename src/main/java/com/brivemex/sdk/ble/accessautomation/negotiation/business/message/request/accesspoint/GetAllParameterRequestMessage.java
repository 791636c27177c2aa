/*
 * Builds a GET_ALL_PARAMETERS request that carries only the access point index.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class GetAllParameterRequestMessage extends RequestMessage<AccessPointIdxRequestPayload> {

    public GetAllParameterRequestMessage(int accessIdx) {
        super(Message.Code.GET_ALL_PARAMETERS, new AccessPointIdxRequestPayload(accessIdx));
    }

    /**
     * Returns true on every call, flagging this request as asynchronous for code that checks
     * isAsync.
     */
    @Override
    public boolean isAsync() {
        return true;
    }
}
