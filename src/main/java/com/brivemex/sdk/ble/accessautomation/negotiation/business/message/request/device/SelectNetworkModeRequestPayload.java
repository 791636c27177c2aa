/*
 * A payload that adds one byte, the NetworkMode id, after the base UuidmRequestPayload bytes.
 * parse() reads the base fields first and then maps that byte back through NetworkMode.fromId.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkMode;

import java.io.UnsupportedEncodingException;

public class SelectNetworkModeRequestPayload extends UuidmRequestPayload {

  private NetworkMode mode;

  public SelectNetworkModeRequestPayload() {
    super();
  }

  /**
   * This constructor is package-private. Code in other packages gets a populated instance through
   * SelectNetworkModeRequestMessage, or through the no-arg constructor followed by parse().
   */
  SelectNetworkModeRequestPayload(NetworkMode mode) {
    super();
    this.mode = mode;
  }

  public NetworkMode getMode() {
    return mode;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray array = new ByteArray(super.toBytes());
    // mode must be non-null here. The no-arg constructor leaves it unset until parse() runs.
    array.add(mode.getId());
    return array.toBytes();
  }

  @Override
  public void parse(ByteArrayReader array) {
    super.parse(array);
    this.mode = NetworkMode.fromId(array.readByte());
  }
}
