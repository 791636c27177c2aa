/*
 * Encodes a request that switches live mode for one access point. After the index byte it holds an
 * enabled flag and then a timeout value, written and read in that order.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class SetAccessPointLiveRequestPayload extends AccessPointIdxRequestPayload {

    private boolean enabled;
    private long timeout;

    public SetAccessPointLiveRequestPayload() {}

    SetAccessPointLiveRequestPayload(int accessIdx, boolean enabled, long timeout) {
        super(accessIdx);
        this.enabled = enabled;
        this.timeout = timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray buffer = new ByteArray(super.toBytes());
        // The flag comes before the timeout. Swapping these two lines without also changing parse
        // would make the reader take timeout bytes as the flag.
        buffer.addBoolean(enabled);
        buffer.addInt(timeout);
        return buffer.toBytes();
    }

    @Override
    public void parse(ByteArrayReader reader) {
        super.parse(reader);
        this.enabled = reader.readBoolean();
        // Stored in the long timeout field, mirroring the addInt call in toBytes.
        this.timeout = reader.readInt();
    }
}
