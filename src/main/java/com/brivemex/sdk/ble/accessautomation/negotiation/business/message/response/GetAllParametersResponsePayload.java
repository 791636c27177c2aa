/*
 * Response carrying the parameters of one access point as index, value and checksum triples after
 * the index header, stored in a map keyed by parameter index. isLast is true only when the map is
 * empty.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLEParameter;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAllParametersResponsePayload extends AccessPointIdxResponsePayload {

    private Map<Integer, JWBLEParameter> parameters = new HashMap<>();

    /**
     * Costruttore
     */
    public GetAllParametersResponsePayload() {

        super();
    }

    /**
     * Costruttore
     */
    public GetAllParametersResponsePayload(int accessIdx, List<JWBLEParameter> parameters) {

        super(accessIdx);

        // A null list leaves the map empty; parameters sharing an index keep only the last one in
        // the list.
        if (parameters!=null) {

            for (JWBLEParameter parameter : parameters) {

                this.parameters.put(parameter.getIdx(), parameter);
            }
        }
    }

    public Map<Integer, JWBLEParameter> getParameters() {

        return parameters;
    }

    @Override
    public boolean isLast() {

        // An ACK response with a zero count parses into an empty map, which makes this true.
        return parameters.isEmpty();
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {

        // header
        ByteArray data = new ByteArray(super.toBytes());

        data.add((byte)parameters.size());

        // The map's key order is arbitrary, but parse keys each entry by its index, so order does
        // not affect the result.
        for (Integer idx : parameters.keySet()) {

            // Each entry is written as index, value, then checksum, the same order parse reads
            // them.
            data.addShort(idx);

            JWBLEParameter parameter = parameters.get(idx);

            data.addInt(parameter.getValue());
            data.addChecksum(parameter.getChecksum());
        }

        return data.toBytes();
    }

    @Override
    public void parse(ByteArrayReader data) {

        super.parse(data);

        // A non-ACK response leaves the map empty, so isLast is also true in that case.
        if (!isACK()) return;

        // The count is an unsigned byte, so 0 to 255 entries are parsed.
        int length = data.readByte() & 0xFF;

        for (int i = 0; i < length; i++) {

            int idx = data.readShort();
            long value = data.readInt();
            int checksum = data.readUnsignedByte();

            parameters.put(idx, new JWBLEParameter(idx, value, checksum));
        }
    }
}
