/*
 * Encodes exactly like its parent: the access point index byte after the UuidmRequestPayload
 * fields.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

public class GetAccessPointInfoRequestPayload extends AccessPointIdxRequestPayload {

    public GetAccessPointInfoRequestPayload() {}

    public GetAccessPointInfoRequestPayload(int accessIdx) {
        super(accessIdx);
    }

}
