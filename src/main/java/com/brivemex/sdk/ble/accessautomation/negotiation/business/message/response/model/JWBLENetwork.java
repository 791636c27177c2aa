/*
 * Immutable pair of a network status and a network mode, both from the request model's enums and
 * fixed at construction. Either may be null, because the constructor stores them unchecked.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkMode;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkStatus;

public class JWBLENetwork {

    private final NetworkStatus status;
    private final NetworkMode mode;

    public JWBLENetwork(NetworkStatus status, NetworkMode mode) {
        this.status = status;
        this.mode = mode;
    }

    public NetworkStatus getStatus() {
        return status;
    }

    public NetworkMode getMode() {
        return mode;
    }
}
