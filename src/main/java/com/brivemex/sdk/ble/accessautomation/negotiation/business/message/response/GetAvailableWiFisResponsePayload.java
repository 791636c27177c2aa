/*
 * Carries the list of Wi-Fi networks a device reports, after the common response header that
 * ResponsePayload handles. The body is a one-byte count and then, for each network, a
 * length-prefixed SSID, a power byte and a protected flag; toBytes and parse walk that layout in
 * the same order. isLast marks the end of a run of these responses once one arrives with no
 * networks.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.AvailableWiFi;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class GetAvailableWiFisResponsePayload extends ResponsePayload {

    /**
     * Starts empty so isLast, toBytes and parse never meet null; parse appends to this list rather
     * than replacing it.
     */
    private List<AvailableWiFi> availableWiFis = new LinkedList<>();

    public GetAvailableWiFisResponsePayload() {
    }

    public GetAvailableWiFisResponsePayload(List<AvailableWiFi> availableWiFis) {
        super();
        // A null argument keeps the empty default; a non-null list is stored as given, not copied.
        if (availableWiFis != null) {
            this.availableWiFis = availableWiFis;
        }
    }

    @Override
    public boolean isLast() {
        return this.availableWiFis.isEmpty();
    }

    public List<AvailableWiFi> getAvailableWiFis() {
        return availableWiFis;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray b = new ByteArray(super.toBytes());
        b.add((byte) availableWiFis.size());
        for (AvailableWiFi w : availableWiFis) {
            b.addLengthAndData(w.getSsid());
            b.add((byte) w.getPower());
            b.addBoolean(w.isProtected());
        }
        return b.toBytes();
    }

    @Override
    public void parse(ByteArrayReader b) {

        super.parse(b);

        // A non-ACK response carries no network list, so parsing stops after the header and the
        // list is left unchanged.
        if (!this.isACK())
            return;

        byte count = b.readByte();

        for (int i = 0; i < count; i++) {

            String ssid = b.readLengthAndString();
            byte power = b.readByte();
            boolean isProtected = b.readBoolean();

            AvailableWiFi w = new AvailableWiFi(ssid, power, isProtected);
            this.availableWiFis.add(w);
        }
    }
}
