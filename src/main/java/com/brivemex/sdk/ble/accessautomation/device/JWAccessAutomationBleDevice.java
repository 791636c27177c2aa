/*
 * Represents an access automation device whose beacons are JWAccessAutomationBeacon instances.
 * Parceling writes the base state and then the typed beacon list, and the Parcel constructor reads
 * them back in the same order and re-adds each beacon. createNegotiation opens a
 * JWAccessAutomationNegotiator on the current near beacon and relays its events to an optional
 * caller listener.
 */
package com.brivemex.sdk.ble.accessautomation.device;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivemex.sdk.ble.accessautomation.negotiation.JWAccessAutomationNegotiator;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.ErrorCode;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.ResponseMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.listener.JWAccessAutomationNegotiatorListener;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import java.util.ArrayList;
import java.util.List;

public class JWAccessAutomationBleDevice extends JWBleDevice {

    public static final Parcelable.Creator<JWAccessAutomationBleDevice> CREATOR =
            new Parcelable.Creator<JWAccessAutomationBleDevice>() {
                @Override
                public JWAccessAutomationBleDevice createFromParcel(Parcel source) {
                    return new JWAccessAutomationBleDevice(source);
                }

                @Override
                public JWAccessAutomationBleDevice[] newArray(int size) {
                    return new JWAccessAutomationBleDevice[size];
                }
            };

    public JWAccessAutomationBleDevice(String beaconId, Brand brand, DeviceType deviceType, String installationCode) {
        super(beaconId, brand, deviceType, installationCode);
    }

    /**
     * Must read in the same order writeToParcel writes: base fields through super, then the beacon
     * list. Each beacon goes through addBeacon so the device rebuilds its own beacon state.
     */
    public JWAccessAutomationBleDevice(Parcel in) {
        super(in);

        List<JWAccessAutomationBeacon> beacons = new ArrayList<>();
        in.readTypedList(beacons, JWAccessAutomationBeacon.CREATOR);

        for (JWAccessAutomationBeacon beacon : beacons) {
            addBeacon(beacon);
        }
    }

    /**
     * A null near beacon also fails the instanceof test, so both "no near beacon" and "wrong
     * beacon type" throw the same RuntimeException.
     */
    public JWAccessAutomationNegotiator createNegotiation(final Context context,
                                                                                   final JWAccessAutomationNegotiatorListener listener)
            throws RuntimeException {
        JWBeacon beacon = getBeaconNear();
        if (!(beacon instanceof JWAccessAutomationBeacon)) {
            throw new RuntimeException("Internal error.");
        }

        return new JWAccessAutomationNegotiator(context, (JWAccessAutomationBeacon) beacon,
                new JWAccessAutomationNegotiator.Listener() {
                    @Override
                    public void onConnected() {
                        if(listener != null) {
                            listener.onConnected();
                        }
                    }

                    @Override
                    public void onRequestFailed(RequestMessage request, ErrorCode errorCode) {
                        if(listener != null) {
                            listener.onRequestFailed(request, errorCode);
                        }
                    }

                    @Override
                    public void onResponseReceived(ResponseMessage response) {
                        if(listener != null) {
                            listener.onResponseReceived(response);
                        }
                    }

                    @Override
                    public void onAsyncResponseReceived(ResponseMessage asyncResponse) {
                        if(listener != null) {
                            listener.onAsyncResponseReceived(asyncResponse);
                        }
                    }

                    @Override
                    public void onPushReceived(ResponseMessage push) {
                        if(listener != null) {
                            listener.onPushReceived(push);
                        }
                    }

                    @Override
                    public void onDisconnected() {
                        if(listener != null) {
                            listener.onDisconnected();
                        }
                    }
                });
    }

    /**
     * Each beacon from buildList is cast, so a beacon of another JWBeacon subtype here would throw
     * ClassCastException while parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        List<JWAccessAutomationBeacon> pbeacons = new ArrayList<>();
        for (JWBeacon beacon : buildList()) {
            pbeacons.add((JWAccessAutomationBeacon) beacon);
        }

        dest.writeTypedList(pbeacons);
    }

    /**
     * False when there is no near beacon; otherwise it depends on that beacon's own flags check.
     */
    public boolean isConnectable() {
        JWBeacon last = getBeaconNear();
        return last != null && ((JWAccessAutomationBeacon) last).isConnectable();
    }
}
