/*
 * Encodes and decodes a NetworkConfiguration after the parent's fields: a DHCP flag followed by
 * IP, mask, gateway and DNS as length-prefixed strings. parse reads the five values in that order
 * and builds a new NetworkConfiguration, so the stored object is replaced rather than updated.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkConfiguration;

import java.io.UnsupportedEncodingException;

public class ConfigureNetworkRequestPayload extends UuidmRequestPayload {

  private NetworkConfiguration configuration;

  public ConfigureNetworkRequestPayload() {
    super();
  }

  ConfigureNetworkRequestPayload(final NetworkConfiguration configuration) {
    super();
    this.configuration = configuration;
  }

  public NetworkConfiguration getConfiguration() {
    return configuration;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    final ByteArray byteArray = new ByteArray(super.toBytes());
    // All four address strings are written even when DHCP is enabled, and parse always expects
    // them, so they cannot be dropped on one side only.
    byteArray.addBoolean(configuration.isDHCPEnabled());
    byteArray.addLengthAndData(configuration.getIp());
    byteArray.addLengthAndData(configuration.getMask());
    byteArray.addLengthAndData(configuration.getGateway());
    byteArray.addLengthAndData(configuration.getDns());
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    final boolean isDHCPEnabled = byteArrayReader.readBoolean();
    final String ip = byteArrayReader.readLengthAndString();
    final String mask = byteArrayReader.readLengthAndString();
    final String gateway = byteArrayReader.readLengthAndString();
    final String dns = byteArrayReader.readLengthAndString();
    configuration = new NetworkConfiguration(isDHCPEnabled, ip, mask, gateway, dns);
  }
}
