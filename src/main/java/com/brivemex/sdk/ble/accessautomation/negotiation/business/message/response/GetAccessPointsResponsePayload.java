/*
 * Response listing the access points of a device, each with an activation status, a category and
 * an access id. toBytes writes a one-byte count and then one entry per access point; parse reads
 * them back and gives each entry an index by its position. The index is never sent, so list order
 * defines it.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBleAccessPoint;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class GetAccessPointsResponsePayload extends ResponsePayload {

    private List<JWBleAccessPoint> accessPoints = new LinkedList<>();

    /**
     * Costruttore
     */
    GetAccessPointsResponsePayload() {

        super();
    }

    /**
     * Costruttore
     */
    public GetAccessPointsResponsePayload(List<JWBleAccessPoint> accessPoints) {

        // A null list keeps the empty default; a non-null list is kept by reference, not copied.
        if (accessPoints!=null) this.accessPoints = accessPoints;
    }

    public List<JWBleAccessPoint> getAccessPoints() {

        return accessPoints;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {

        // header
        ByteArray data = new ByteArray(super.toBytes());

        // The count is a single byte, so parse can read back at most 255 entries.
        data.add((byte) accessPoints.size());

        for (JWBleAccessPoint accessPoint : accessPoints) {

            // status
            data.add(accessPoint.getStatus().getId());

            // An inactive access point is always sent with category 0 and an empty access id,
            // whatever values it holds, so those values are lost in a round trip.
            if (accessPoint.getStatus() == JWBleAccessPoint.AccessPointActivationStatus.S00_NOT_ACTIVE) {

                // category
                data.add((byte)0);

                // access id
                data.addLengthAndData(new byte[0]);
            }
            else {

                // category
                if (accessPoint.getCategory() == null)
                    data.add((byte)0);
                else
                    data.add(accessPoint.getCategory().getId());

                // access id
                data.addLengthAndData(accessPoint.getAccessId());
            }
        }

        return data.toBytes();
    }

    @Override
    public void parse(ByteArrayReader data) {

        super.parse(data);

        if (!isACK()) return;

        // The count is an unsigned byte, so 0 to 255 entries are read.
        int length = data.readByte() & 0xFF;
        // Indexes start at 1: the first entry read gets 1, the third gets 3.
        int idx = 0;

        for (int i = 0; i < length; i++) {

            JWBleAccessPoint.AccessPointActivationStatus status = JWBleAccessPoint.AccessPointActivationStatus.fromId(data.readByte());
            JWBleAccessPoint.AccessPointCategory category = JWBleAccessPoint.AccessPointCategory.fromId(data.readByte());
            String accessId = data.readLengthAndString();

            JWBleAccessPoint accessPoint = new JWBleAccessPoint(++idx, category, status, accessId);

            // Entries are appended to the existing list, so parse expects a payload built with the
            // no-argument constructor.
            accessPoints.add(accessPoint);
        }
    }
}
