/*
 * Builds the set-command request that saves maintenance on one access point, using a fixed command
 * index and checksum.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

public class AccessPointSaveMaintenanceRequestMessage extends AccessPointSetCommandRequestMessage {

    public AccessPointSaveMaintenanceRequestMessage(int accessIdx, String password) {
        // command index, checksum
        super(accessIdx, 0x99, 0x65, password);
    }

}
