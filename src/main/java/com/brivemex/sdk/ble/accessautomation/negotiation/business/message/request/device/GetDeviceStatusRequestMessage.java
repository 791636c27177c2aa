/*
 * Builds a request tagged with the GET_DEVICE_STATUS code. Its payload is a plain
 * UuidmRequestPayload, so the message carries no fields beyond what that base payload serializes.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetDeviceStatusRequestMessage extends RequestMessage<UuidmRequestPayload> {

  public GetDeviceStatusRequestMessage() {
    super(Message.Code.GET_DEVICE_STATUS, new UuidmRequestPayload());
  }
}
