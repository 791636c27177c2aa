/*
 * Builds the set-command request that stops maintenance on one access point, using a fixed command
 * index and checksum.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

public class AccessPointStopMaintenanceRequestMessage extends AccessPointSetCommandRequestMessage {

    public AccessPointStopMaintenanceRequestMessage(int accessIdx, String password) {
        // command index, checksum
        super(accessIdx, 0x97, 0x67, password);
    }

}
