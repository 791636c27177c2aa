/*
 * Reply to a command sent to an access point, adding the command index as a short after the result
 * and index fields. parse reads this short whatever the result byte is, unlike the other payloads
 * here that stop on a non-ACK result.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetCommandResponsePayload extends AccessPointIdxResponsePayload {
  private int commandIdx;

  SetCommandResponsePayload() {
    super();
  }

  public SetCommandResponsePayload(int accessPointIdx, int commandIdx) {
    super(accessPointIdx);
    this.commandIdx = commandIdx;
  }

  public int getCommandIdx() {
    return commandIdx;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray byteArray = new ByteArray(super.toBytes());
    byteArray.addShort(commandIdx);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    commandIdx = byteArrayReader.readShort();
  }

}
