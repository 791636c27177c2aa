/*
 * Encodes and decodes WiFi settings after the parent's fields: the SSID length-prefixed, the
 * security type as one id byte, then the password length-prefixed. The nested WiFiSecurityType
 * enum maps each type to that byte and back, and parse uses it to rebuild a ConfiguredWiFi before
 * reading the password.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.ConfiguredWiFi;

import java.io.UnsupportedEncodingException;

public class ConfigureWifiRequestPayload extends UuidmRequestPayload {

  private ConfiguredWiFi configuredWiFi;

  private String password;

  public ConfigureWifiRequestPayload() {
    super();
  }

  ConfigureWifiRequestPayload(final ConfiguredWiFi configuredWiFi, final String password) {
    this.configuredWiFi = configuredWiFi;
    this.password = password;
  }

  public ConfiguredWiFi getConfiguredWiFi() {
    return configuredWiFi;
  }

  public String getPassword() {
    return password;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    final ByteArray byteArray = new ByteArray(super.toBytes());
    byteArray.addLengthAndData(configuredWiFi.getSsid());
    byteArray.add(configuredWiFi.getSecurityType().getId());
    byteArray.addLengthAndData(password);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    final String ssid = byteArrayReader.readLengthAndString();
    final WiFiSecurityType wiFiSecurityType = WiFiSecurityType.fromId(byteArrayReader.readByte());
    configuredWiFi = new ConfiguredWiFi(ssid, wiFiSecurityType);
    password = byteArrayReader.readLengthAndString();
  }

  /**
   * Each constant carries a distinct id from 0 to 6, and these bytes are the values written to and
   * read from the wire.
   */
  public enum WiFiSecurityType {

    OPEN((byte) 0),
    WPA_WPA2((byte) 1),
    WPS_PBC((byte) 2),
    WPS_PIN((byte) 3),
    WPA_ENT((byte) 4),
    P2P_PBC((byte) 5),
    WEP((byte) 6);

    private byte id;

    WiFiSecurityType(byte id) {
      this.id = id;
    }

    public byte getId() {
      return id;
    }

    /**
     * Scans all constants for a matching id and returns null for anything else, for example an id
     * of 7 or -1.
     */
    public static WiFiSecurityType fromId(byte id) {
      for (final WiFiSecurityType wiFiSecurityType : WiFiSecurityType.values()) {
        if (wiFiSecurityType.id == id) {
          return wiFiSecurityType;
        }
      }
      return null;
    }
  }
}
