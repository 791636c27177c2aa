/*
 * Builds a SELECT_NETWORK_MODE request carrying the given NetworkMode. It can call the payload's
 * package-private constructor because both classes share a package.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkMode;

public class SelectNetworkModeRequestMessage
    extends RequestMessage<SelectNetworkModeRequestPayload> {

  public SelectNetworkModeRequestMessage(NetworkMode mode) {
    super(Message.Code.SELECT_NETWORK_MODE, new SelectNetworkModeRequestPayload(mode));
  }
}
