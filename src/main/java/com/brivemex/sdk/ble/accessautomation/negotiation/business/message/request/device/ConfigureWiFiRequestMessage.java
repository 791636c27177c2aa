/*
 * Builds the CONFIGURE_WIFI request, grouping SSID and security type into a ConfiguredWiFi, while
 * the password goes to the payload separately.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.ConfiguredWiFi;

public class ConfigureWiFiRequestMessage extends RequestMessage<ConfigureWifiRequestPayload> {

  public ConfigureWiFiRequestMessage(final String ssid, final ConfigureWifiRequestPayload.WiFiSecurityType securityType, final String password) {
    super(Message.Code.CONFIGURE_WIFI, new ConfigureWifiRequestPayload(new ConfiguredWiFi(ssid, securityType), password));
  }

}
