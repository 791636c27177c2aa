/*
 * Builds a request tagged with the GET_MAC_ADDRESSES code. Its payload is a bare
 * UuidmRequestPayload, so the only content sent is what that base payload serializes.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetMACAddressesRequestMessage extends RequestMessage<UuidmRequestPayload> {

  public GetMACAddressesRequestMessage() {
    super(Message.Code.GET_MAC_ADDRESSES, new UuidmRequestPayload());
  }
}
