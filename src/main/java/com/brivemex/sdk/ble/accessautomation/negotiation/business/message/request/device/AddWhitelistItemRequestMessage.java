/*
 * Builds the ADD_WHITELIST_ITEM request from a single JWBLEWhitelistItem, which the payload splits
 * into uuidm, public key and key type when it is encoded.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.JWBLEWhitelistItem;

public class AddWhitelistItemRequestMessage extends RequestMessage<AddWhitelistItemRequestPayload> {

    public AddWhitelistItemRequestMessage(final JWBLEWhitelistItem whitelistItem) {
        super(Message.Code.ADD_WHITELIST_ITEM, new AddWhitelistItemRequestPayload(whitelistItem));
    }

}
