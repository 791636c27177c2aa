/*
 * Reply to setting an access point identifier, carrying the identifier back as a length-prefixed
 * string after the result and index fields. The string is read only on ACK, so a rejected reply
 * leaves accessId null.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetAccessPointIdResponsePayload extends AccessPointIdxResponsePayload {
  private String accessId;

  SetAccessPointIdResponsePayload() {
    super();
  }

  /**
   * The uuidm argument is stored as accessId, and toBytes writes it length-prefixed.
   */
  public SetAccessPointIdResponsePayload(int accessPointIdx, String uuidm) {
    super(accessPointIdx);
    accessId = uuidm;
  }

  public String getAccessId() {
    return accessId;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray byteArray = new ByteArray(super.toBytes());
    byteArray.addLengthAndData(accessId);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    if (!this.isACK()) {
      return;
    }
    this.accessId = byteArrayReader.readLengthAndString();
  }
}
