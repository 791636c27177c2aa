/*
 * Builds a request tagged with the GET_DEVICE_INFO code. Its payload is a bare
 * UuidmRequestPayload, so the message carries only what that base payload serializes.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetDeviceInfoRequestMessage extends RequestMessage<UuidmRequestPayload> {

  public GetDeviceInfoRequestMessage() {
    super(Message.Code.GET_DEVICE_INFO, new UuidmRequestPayload());
  }
}
