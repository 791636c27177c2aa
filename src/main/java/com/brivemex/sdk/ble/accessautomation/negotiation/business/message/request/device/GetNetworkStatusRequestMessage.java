/*
 * Builds a request tagged with the GET_NETWORK_STATUS code. Its payload is a bare
 * UuidmRequestPayload, so the request carries no data of its own beyond what that base payload
 * serializes.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetNetworkStatusRequestMessage extends RequestMessage<UuidmRequestPayload> {

  public GetNetworkStatusRequestMessage() {
    super(Message.Code.GET_NETWORK_STATUS, new UuidmRequestPayload());
  }
}
