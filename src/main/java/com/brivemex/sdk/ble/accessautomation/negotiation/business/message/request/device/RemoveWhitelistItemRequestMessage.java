/*
 * Builds a REMOVE_WHITELIST_ITEM request whose payload carries the given uuidm string.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class RemoveWhitelistItemRequestMessage
    extends RequestMessage<RemoveWhitelistItemRequestPayload> {

  public RemoveWhitelistItemRequestMessage(String uuidm) {
    super(Message.Code.REMOVE_WHITELIST_ITEM, new RemoveWhitelistItemRequestPayload(uuidm));
  }
}
