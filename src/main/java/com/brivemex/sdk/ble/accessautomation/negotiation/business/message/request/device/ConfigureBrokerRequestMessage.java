/*
 * Builds the CONFIGURE_BROKER request, passing public and private URLs, port and credentials to a
 * ConfigureBrokerRequestPayload, where the public URL becomes its url field.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class ConfigureBrokerRequestMessage extends RequestMessage<ConfigureBrokerRequestPayload> {

  public ConfigureBrokerRequestMessage(final String publicUrl, final String privateUrl, final String port, final String username, final String password) {
    super(Message.Code.CONFIGURE_BROKER, new ConfigureBrokerRequestPayload(publicUrl, privateUrl, port, username, password));
  }
}
