/*
 * Encodes and decodes one whitelist entry after the parent's fields: the item's uuidm and public
 * key as length-prefixed values, then its key type as a single id byte. parse builds a new
 * JWBLEWhitelistItem from those three values rather than filling an existing one.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.JWBLEWhitelistItem;

import java.io.UnsupportedEncodingException;

public class AddWhitelistItemRequestPayload extends UuidmRequestPayload {

  private JWBLEWhitelistItem whitelistItem;

  public AddWhitelistItemRequestPayload() {
    super();
  }

  public AddWhitelistItemRequestPayload(final JWBLEWhitelistItem whitelistItem) {
    super();
    this.whitelistItem = whitelistItem;
  }

  public JWBLEWhitelistItem getWhitelistItem() {
    return whitelistItem;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    final ByteArray byteArray = new ByteArray(super.toBytes());
    // This uuidm belongs to the whitelisted item and is separate from the inherited uuidm written
    // by super.toBytes().
    byteArray.addLengthAndData(whitelistItem.getUuidm());
    byteArray.addLengthAndData(whitelistItem.getPublicKey());
    byteArray.add(whitelistItem.getKeyType().getId());
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    final String uuidm = byteArrayReader.readLengthAndString();
    final byte[] publicKey = byteArrayReader.readLengthAndBytes();
    // The key type is read back from the same single id byte that toBytes writes with getId().
    final JWBLEWhitelistItem.KeyType keyType = JWBLEWhitelistItem.KeyType.fromId(byteArrayReader.readByte());
    whitelistItem = new JWBLEWhitelistItem(uuidm, publicKey, keyType);
  }
}
