/*
 * Holds a device's IP settings: the DHCP flag plus the address, mask, gateway and DNS strings.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model;

public class NetworkConfiguration {

    /**
     * The defaults describe DHCP with no static addresses, which is what the no-argument
     * constructor yields.
     */
    private boolean isDHCPEnabled = true;
    private String ip = null;
    private String mask = null;
    private String gateway = null;
    private String dns = null;

    public NetworkConfiguration() {
    }

    /**
     * All five values are stored as given, with no check that the address strings are set when
     * DHCP is off or empty when it is on.
     */
    public NetworkConfiguration(final boolean isDHCPEnabled, final String ip, final String mask, final String gateway, final String dns) {
        this.isDHCPEnabled = isDHCPEnabled;
        this.ip = ip;
        this.mask = mask;
        this.gateway = gateway;
        this.dns = dns;
    }

    public boolean isDHCPEnabled() {
        return isDHCPEnabled;
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public String getGateway() {
        return gateway;
    }

    public String getDns() {
        return dns;
    }
}
