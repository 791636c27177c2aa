/*
 * Response describing one access point: its id, category, manufacturer, board, configuration,
 * firmware, hardware and a list of indexed aux values. The index comes from the parent payload and
 * is copied into the info object both when constructing and when parsing. parse rebuilds a new
 * info object from the fields it reads.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLEAccessPointAuxInfo;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLEAccessPointInfo;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBleAccessPoint;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class GetAccessPointInfoResponsePayload extends AccessPointIdxResponsePayload {

    private JWBLEAccessPointInfo info;

    /**
     * Costruttore
     */
    GetAccessPointInfoResponsePayload() {

        super();
    }

    /**
     * Costruttore
     */
    public GetAccessPointInfoResponsePayload(JWBLEAccessPointInfo info) {

        // info must be non-null here, because its index is read before the field is set.
        super(info.getAccessIdx());

        this.info = info;
    }

    public JWBLEAccessPointInfo getAccessPointInfo() {

        return info;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {

        // header
        ByteArray data = new ByteArray(super.toBytes());

        // The category and manufacturer must be non-null, since their ids are read directly;
        // toBytes writes no aux section after the hardware string.
        data.addLengthAndData(info.getAccessId());
        data.add(info.getCategory().getId());
        data.add(info.getManufacturer().getId());
        data.addLengthAndData(info.getBoard());
        data.addLengthAndData(info.getConfiguration());
        data.addLengthAndData(info.getFirmware());
        data.addLengthAndData(info.getHardware());

        return data.toBytes();
    }

    @Override
    public void parse(ByteArrayReader data) {

        super.parse(data);

        // A non-ACK response leaves info null, so getAccessPointInfo returns null in that case.
        if (!isACK()) return;

        String accessId = data.readLengthAndString();
        JWBleAccessPoint.AccessPointCategory category = JWBleAccessPoint.AccessPointCategory.fromId(data.readByte());
        JWBleDevice.Brand manufacturer = JWBleDevice.Brand.fromId(data.readByte());
        String board = data.readLengthAndString();
        String configuration = data.readLengthAndString();
        String firmware = data.readLengthAndString();
        String hardware = data.readLengthAndString();
        List<JWBLEAccessPointAuxInfo> aux = new LinkedList<>();

        // aux
        try {

            // The count is an unsigned byte, so 0 to 255 entries are read.
            int auxLength = data.readByte() & 0xFF;

            for (int i = 0; i < auxLength; i++) {

                // Each aux entry is an unsigned index byte followed by its value string, in that
                // order.
                int idx = data.readUnsignedByte();
                String value = data.readLengthAndString();

                aux.add(new JWBLEAccessPointAuxInfo(idx, value));
            }
        }
        catch (Exception e) {

            // NOOP
        }

        // The index passed in comes from the parent's parse, which ran first.
        info = new JWBLEAccessPointInfo(getAccessIdx(), accessId, category, manufacturer, board, configuration, firmware, hardware, aux);
    }
}
