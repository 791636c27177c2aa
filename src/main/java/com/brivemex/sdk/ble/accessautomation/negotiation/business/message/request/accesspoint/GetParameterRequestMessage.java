/*
 * Builds a GET_PARAMETER request for one parameter of one access point. The payload constructor is
 * package-private, so code outside this package builds such a payload with values through this
 * class.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class GetParameterRequestMessage extends RequestMessage<GetParameterRequestPayload> {

    public GetParameterRequestMessage(int accessIdx, int parameter) {
        super(Message.Code.GET_PARAMETER, new GetParameterRequestPayload(accessIdx, parameter));
    }

}
