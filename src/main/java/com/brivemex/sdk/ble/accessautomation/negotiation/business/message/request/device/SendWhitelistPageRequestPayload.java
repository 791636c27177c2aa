/*
 * Carries one page of whitelist entries. After the base UuidmRequestPayload bytes, it writes the
 * page index, total pages and item count as single bytes. Then, for each item, it writes the uuidm
 * and public key as length plus data and the key type id as one byte. parse() reads the same
 * layout into a new LinkedList, masking each count with 0xFF so it stays in 0..255.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.JWBLEWhitelistItem;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class SendWhitelistPageRequestPayload extends UuidmRequestPayload {

  private int pageIndex;
  private int totalPages;
  private List<JWBLEWhitelistItem> items;

  public SendWhitelistPageRequestPayload() {
    super();
  }

  /**
   * This constructor is package-private. The list reference is stored as given, so later changes
   * to the caller's list show up when toBytes() runs.
   */
  SendWhitelistPageRequestPayload(int pageIndex, int totalPages, List<JWBLEWhitelistItem> items) {
    super();
    this.pageIndex = pageIndex;
    this.totalPages = totalPages;
    this.items = items;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public int getTotalPages() {
    return totalPages;
  }

  public List<JWBLEWhitelistItem> getItems() {
    return items;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray array = new ByteArray(super.toBytes());

    // Each value is cast to a single byte, so only 0..255 round-trips unchanged. For example, 300
    // is sent as 44 and parse() reads it back as 44.
    array.add((byte) pageIndex);
    array.add((byte) totalPages);
    // A null list is written as a count of zero. parse() then yields an empty list rather than
    // null.
    if (items == null) {
      array.add((byte) 0);
    } else {
      // size() is cast to one byte like the page fields. The count is therefore exact only for
      // lists of up to 255 items.
      array.add((byte) items.size());
      for (JWBLEWhitelistItem item : items) {
        array.addLengthAndData(item.getUuidm());
        array.addLengthAndData(item.getPublicKey());
        array.add(item.getKeyType().getId());
      }
    }

    return array.toBytes();
  }

  @Override
  public void parse(ByteArrayReader array) {
    super.parse(array);

    // Masking with 0xFF undoes sign extension. A byte written from 200 reads as -56, and the mask
    // turns it back into 200.
    this.pageIndex = array.readByte() & 0xFF;
    this.totalPages = array.readByte() & 0xFF;

    // The count is an unsigned byte, so 0 to 255 items are read.
    int itemCount = array.readByte() & 0xFF;
    // Every parse builds a fresh list, which replaces any items set earlier on this instance.
    this.items = new LinkedList<>();
    for (int i = 0; i < itemCount; i++) {
      // Each item is read in the order toBytes() writes it: uuidm string, public key bytes, then
      // the key type byte.
      String uuidm = array.readLengthAndString();
      byte[] publicKey = array.readLengthAndBytes();
      JWBLEWhitelistItem.KeyType keyType =
          JWBLEWhitelistItem.KeyType.fromId(array.readByte());
      items.add(new JWBLEWhitelistItem(uuidm, publicKey, keyType));
    }
  }
}
