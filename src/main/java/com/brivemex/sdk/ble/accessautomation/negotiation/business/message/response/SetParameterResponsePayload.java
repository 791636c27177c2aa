/*
 * Reply to writing one parameter of an access point. After the result and index fields it carries
 * the parameter index as a short, the value as an int and a one-byte checksum. All three are read
 * only on ACK, and toBytes writes them in the same order.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetParameterResponsePayload extends AccessPointIdxResponsePayload {
  private int parameterIdx;
  private long value;
  private int checksum;

  SetParameterResponsePayload() {
    super();
  }

  public SetParameterResponsePayload(int accessPointIdx, int parameterIdx, long value, int checksum) {
    super(accessPointIdx);
    this.parameterIdx = parameterIdx;
    this.value = value;
    this.checksum = checksum;
  }

  public int getParameterIdx() {
    return parameterIdx;
  }

  /**
   * Boxes the stored long on return; a parsed non-ACK reply gives 0.
   */
  public Long getValue() {
    return value;
  }

  public int getChecksum() {
    return checksum;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray byteArray = new ByteArray(super.toBytes());
    byteArray.addShort(parameterIdx);
    byteArray.addInt(value);
    byteArray.addChecksum(checksum);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    if (!this.isACK()) {
      return;
    }
    this.parameterIdx = byteArrayReader.readShort();
    this.value = byteArrayReader.readInt();
    // The checksum is read unsigned, so a raw byte of -1 gives 255.
    this.checksum = byteArrayReader.readUnsignedByte();
  }

}
