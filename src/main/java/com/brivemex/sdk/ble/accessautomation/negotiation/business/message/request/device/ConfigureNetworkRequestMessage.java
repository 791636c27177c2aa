/*
 * Builds the CONFIGURE_NETWORK request by packing the DHCP flag and the IP, mask, gateway and DNS
 * strings into a NetworkConfiguration for the payload. The values are passed through as given, and
 * nothing here checks them.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkConfiguration;

public class ConfigureNetworkRequestMessage extends RequestMessage<ConfigureNetworkRequestPayload> {

  public ConfigureNetworkRequestMessage(final boolean isDHCPEnabled, final String ip, final String mask, final String gateway, final String dns) {
    super(Message.Code.CONFIGURE_NETWORK, new ConfigureNetworkRequestPayload(new NetworkConfiguration(isDHCPEnabled, ip, mask, gateway, dns)));
  }

}
