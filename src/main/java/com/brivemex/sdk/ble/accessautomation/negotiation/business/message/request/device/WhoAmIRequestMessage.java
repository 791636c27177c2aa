/*
 * Builds a WHO_AM_I request whose payload is a plain UuidmRequestPayload. Nothing is sent beyond
 * that base payload's own serialized content.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class WhoAmIRequestMessage extends RequestMessage<UuidmRequestPayload> {

  public WhoAmIRequestMessage() {
    super(Message.Code.WHO_AM_I, new UuidmRequestPayload());
  }
}
