/*
 * Builds the set-command request that starts maintenance on one access point, using a fixed
 * command index and checksum.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

public class AccessPointStartMaintenanceRequestMessage extends AccessPointSetCommandRequestMessage {

    public AccessPointStartMaintenanceRequestMessage(int accessIdx, String password) {
        // command index, checksum
        super(accessIdx, 0x96, 0x68, password);
    }

}
