package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkConfiguration;

/**
 * The addresses a device's network currently holds: the same four fields as a configuration. The
 * DHCP flag belongs to the configuration block and keeps its default here.
 */
public class JWBLENetworkAssignedInfo extends NetworkConfiguration {

    public JWBLENetworkAssignedInfo(final String ip, final String mask, final String gateway, final String dns) {
        super(true, ip, mask, gateway, dns);
    }
}
