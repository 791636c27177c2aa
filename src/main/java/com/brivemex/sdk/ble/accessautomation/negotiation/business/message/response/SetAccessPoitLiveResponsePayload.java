/*
 * Reply to switching live mode for an access point: after the result and index fields comes one
 * boolean for the new state.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetAccessPoitLiveResponsePayload extends AccessPointIdxResponsePayload {
  private boolean enabled;

  SetAccessPoitLiveResponsePayload() {
    super();
  }

  /**
   * toBytes writes enabled right after the superclass fields, in the same place parse reads it.
   */
  public SetAccessPoitLiveResponsePayload(int accessPointIdx, boolean enabled) {
    super(accessPointIdx);
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray byteArray = new ByteArray(super.toBytes());
    byteArray.addBoolean(enabled);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    // A non-ACK reply stops here, leaving enabled false on a parsed instance.
    if (!this.isACK()) {
      return;
    }
    enabled = byteArrayReader.readBoolean();
  }
}
