/*
 * Builds a request tagged with the GET_MOBILE_INFO code. Its payload is a plain
 * UuidmRequestPayload, so the message carries nothing beyond what that base payload serializes.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetMobileInfoRequestMessage extends RequestMessage<UuidmRequestPayload> {

  public GetMobileInfoRequestMessage() {
    super(Message.Code.GET_MOBILE_INFO, new UuidmRequestPayload());
  }
}
