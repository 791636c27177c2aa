/*
 * Builds the GET_BROKER_CONFIGURATION request, which carries only a plain UuidmRequestPayload with
 * no broker fields of its own.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

public class GetBrokerConfigurationRequestMessage extends RequestMessage<UuidmRequestPayload> {

  public GetBrokerConfigurationRequestMessage() {
    super(Message.Code.GET_BROKER_CONFIGURATION, new UuidmRequestPayload());
  }
}
