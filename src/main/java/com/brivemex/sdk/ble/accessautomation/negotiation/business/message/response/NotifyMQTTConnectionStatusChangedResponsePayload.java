/*
 * Decodes an MQTT connection change notification. After the result byte it holds a connected flag,
 * and on ACK it may hold one more byte that is mapped to an MQTTConnectionStatus. toBytes writes
 * only the result and the connected flag.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.MQTTConnectionStatus;

import java.io.UnsupportedEncodingException;

public class NotifyMQTTConnectionStatusChangedResponsePayload extends ResponsePayload {
  private boolean connected;
  private MQTTConnectionStatus mqttSubStatus = MQTTConnectionStatus.UNKNOWN;

  NotifyMQTTConnectionStatusChangedResponsePayload() {
  }

  public boolean isConnected() {
    return connected;
  }

  public MQTTConnectionStatus getMqttSubStatus() {
    return mqttSubStatus;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray byteArray = new ByteArray(super.toBytes());
    byteArray.addBoolean(this.connected);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    if (!this.isACK()) {
      return;
    }
    connected = byteArrayReader.readBoolean();
    // Any exception while reading or mapping the sub-status byte, such as a payload that ends
    // after the flag, sets it to UNKNOWN instead of failing the parse.
    try {
      mqttSubStatus = MQTTConnectionStatus.fromId(byteArrayReader.readByte());
    } catch (Exception ex) {
      mqttSubStatus = MQTTConnectionStatus.UNKNOWN;
    }
  }

  /**
   * Returns an instance with result ACK, connected false and sub-status UNKNOWN.
   */
  public static ResponsePayload fake() {
    return new NotifyMQTTConnectionStatusChangedResponsePayload();
  }
}
