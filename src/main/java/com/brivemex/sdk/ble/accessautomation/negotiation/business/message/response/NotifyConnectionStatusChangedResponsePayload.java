/*
 * Decodes a network connection change notification. After the result byte it holds a connected
 * flag, and on ACK it may hold one more byte that is mapped to a WIFIConnectionStatus. toBytes
 * writes only the result and the connected flag.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.WIFIConnectionStatus;

import java.io.UnsupportedEncodingException;

public class NotifyConnectionStatusChangedResponsePayload extends ResponsePayload {
  private boolean connected;
  private WIFIConnectionStatus networkStatus = WIFIConnectionStatus.UNKNOWN;

  NotifyConnectionStatusChangedResponsePayload() {
  }

  public boolean isConnected() {
    return connected;
  }

  public WIFIConnectionStatus getNetworkStatus() {
    return networkStatus;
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
    // Any exception while reading or mapping the status byte, such as a payload that ends after
    // the flag, sets the status to UNKNOWN instead of failing the parse.
    try {
      networkStatus = WIFIConnectionStatus.fromId(byteArrayReader.readByte());
    } catch (Exception ex) {
      networkStatus = WIFIConnectionStatus.UNKNOWN;
    }
  }

  /**
   * Returns an instance with result ACK, connected false and status UNKNOWN.
   */
  public static ResponsePayload fake() {
    return new NotifyConnectionStatusChangedResponsePayload();
  }
}
