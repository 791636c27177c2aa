/*
 * Builds the ADD_ME_WITH_OTK request, carrying a new uuidm, a public key and a serial number in an
 * AddMeWithOTKRequestPayload under that message code.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class AddMeWithOTKRequestMessage extends RequestMessage<AddMeWithOTKRequestPayload> {

    public AddMeWithOTKRequestMessage(final String newUuidm, final byte[] publicKey, final String serialNumber) {
        super(Message.Code.ADD_ME_WITH_OTK, new AddMeWithOTKRequestPayload(newUuidm, publicKey, serialNumber));
    }

}
