/*
 * Response listing whitelist entries, each sent as a uuidm and a key type byte after the common
 * header. Public keys are neither written nor read, so parsed items always have a null key. isLast
 * is true only when the list is empty, and a static factory builds a placeholder list of random
 * entries.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.JWBLEWhitelistItem;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class GetAllWhitelistResponsePayload extends ResponsePayload {

    private List<JWBLEWhitelistItem> whitelist = new LinkedList<>();

    /**
     * Costruttore
     */
    GetAllWhitelistResponsePayload() {

        super();
    }

    /**
     * Costruttore
     */
    public GetAllWhitelistResponsePayload(List<JWBLEWhitelistItem> whitelist) {

        // A non-null list is kept by reference, so later parse calls would append to the caller's
        // list.
        if (whitelist!=null)
            this.whitelist = whitelist;
    }

    @Override
    public boolean isLast() {

        // An empty list makes this true, which includes a non-ACK response where nothing is
        // parsed.
        return whitelist.isEmpty();
    }

    public List<JWBLEWhitelistItem> getWhitelist() {

        return whitelist;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {

        // header
        ByteArray data = new ByteArray(super.toBytes());

        // The count takes one byte, so parse reads back at most 255 items.
        data.add((byte)whitelist.size());

        for (JWBLEWhitelistItem item : whitelist) {

            data.addLengthAndData(item.getUuidm());
            // Every item needs a non-null key type here, since its id is read directly.
            data.add(item.getKeyType().getId());
        }

        return data.toBytes();
    }

    @Override
    public void parse(ByteArrayReader data) {

        super.parse(data);

        if (!isACK()) return;

        // The count is an unsigned byte, so 0 to 255 items are parsed.
        int length = data.readByte() & 0xFF;

        for (int i = 0; i < length; i++) {

            String uuidm = data.readLengthAndString();
            // An unknown key type byte gives a null key type, which toBytes could not encode
            // again.
            JWBLEWhitelistItem.KeyType keyType = JWBLEWhitelistItem.KeyType.fromId(data.readByte());

            JWBLEWhitelistItem item = new JWBLEWhitelistItem(uuidm, null, keyType);

            whitelist.add(item);
        }
    }

    /**
     * A fake payload with seven random whitelist items
     */
    public static ResponsePayload fake() {

        List<JWBLEWhitelistItem> items = new LinkedList<>();

        for (int i = 1; i < 8; i++) {

            // Each uuidm is a fresh random UUID string, so two calls never produce equal lists.
            JWBLEWhitelistItem item = new JWBLEWhitelistItem(UUID.randomUUID().toString(), null, JWBLEWhitelistItem.KeyType.PUBLIC_KEY);

            items.add(item);
        }

        return new GetAllWhitelistResponsePayload(items);
    }
}
