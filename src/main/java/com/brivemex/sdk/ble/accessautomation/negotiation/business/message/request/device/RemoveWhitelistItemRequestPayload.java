/*
 * A payload holding one uuidm string. It is written after the base UuidmRequestPayload bytes as
 * length plus data, and parse() reads it back in the same order. This class keeps its own uuidm
 * field and overrides the base getter to return it.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

import java.io.UnsupportedEncodingException;

public class RemoveWhitelistItemRequestPayload extends UuidmRequestPayload {

  private String uuidm;

  public RemoveWhitelistItemRequestPayload() {
    super();
  }

  public RemoveWhitelistItemRequestPayload(String uuidm) {
    super();
    this.uuidm = uuidm;
  }

  /**
   * Returns this class's field, which is set either by the constructor or by parse(), instead of
   * any value the base class holds.
   */
  @Override
  public String getUuidm() {
    return uuidm;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray array = new ByteArray(super.toBytes());
    array.addLengthAndData(uuidm);
    return array.toBytes();
  }

  @Override
  public void parse(ByteArrayReader array) {
    super.parse(array);
    this.uuidm = array.readLengthAndString();
  }
}
