/*
 * Builds a NOTIFY_ACCESS_POINT_SOFTWARE_UPDATE request, passing every argument straight through to
 * the payload.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class NotifyAccessPointSoftwareUpdateRequestMessage extends RequestMessage<NotifyAccessPointSoftwareUpdateRequestPayload> {

    public NotifyAccessPointSoftwareUpdateRequestMessage(int index, int total, int accessIdx, int type, NotifyAccessPointSoftwareUpdateRequestPayload.Scode scode, String checksum, String serverUrl, String url) {
        // The argument order differs from the wire order: accessIdx is the third argument here but
        // is written before index and total in the body.
        super(Message.Code.NOTIFY_ACCESS_POINT_SOFTWARE_UPDATE, new NotifyAccessPointSoftwareUpdateRequestPayload(index, total, accessIdx, type, scode, checksum, serverUrl, url));
    }
}
