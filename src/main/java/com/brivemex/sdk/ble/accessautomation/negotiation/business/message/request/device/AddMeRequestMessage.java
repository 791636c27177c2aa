/*
 * Builds the ADD_ME request, passing the public key and serial number into an AddMeRequestPayload
 * under that message code.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class AddMeRequestMessage extends RequestMessage<AddMeRequestPayload> {

    public AddMeRequestMessage(final byte[] publicKey, final String serialNumber) {
        super(Message.Code.ADD_ME, new AddMeRequestPayload(publicKey, serialNumber));
    }

}
