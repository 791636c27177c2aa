/*
 * Turns a scanned sample into a tracked beacon when its record is a JW record of a listed device
 * type. The type picks a parking or access-automation beacon class, and the sample seeds the new
 * beacon. Each call builds a new beacon object, and any other record type, a missing device type
 * or an unlisted one yields null.
 */
package com.brivemex.sdk.ble.common.inspectors;

import com.brivemex.sdk.ble.accessautomation.device.JWAccessAutomationBeacon;
import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.GenericBeacon;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWScanRecord;
import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;

public class JWBeaconInspector extends BeaconInspector {

    @Override
    public GenericBeacon inspectBeacon(BeaconSample sample) {
        String mac = sample.getMac();
        JWBeacon track = null;

        switch (sample.getScanRecord().type) {
            case JANUS_WORLD:
                // A JANUS_WORLD record that is not a JWScanRecord leaves track null, so null is
                // returned.
                if (sample.getScanRecord() instanceof JWScanRecord) {
                    JWScanRecord jwScanRecord = (JWScanRecord) sample.getScanRecord();
                    if (jwScanRecord.getDeviceType() == null) return null;
                    switch (jwScanRecord.getDeviceType()) {
                        // parking station
                        case ENTRY:
                        case PASS_BY_STATION:
                        case PAYMENT_STATION:
                        case EXIT:
                        case PAYMENT_STATION_AND_EXIT:
                            track = new JWParkingBeacon(mac, jwScanRecord);
                            break;
                        // access automation
                        case ACCESS_AUTOMATION_DEVICE_PLUG_WIFI:
                        case ACCESS_AUTOMATION_DEVICE_PLUG_ETH:
                        case ACCESS_AUTOMATION_DEVICE_EXT_GSM:
                        case ACCESS_AUTOMATION_DEVICE_EXT_WIFI:
                        case ACCESS_AUTOMATION_DEVICE_EXT_ETH:
                        case ACCESS_AUTOMATION_DEVICE_PLUG_GSM:
                            track = new JWAccessAutomationBeacon(mac, jwScanRecord);
                            break;
                        default:
                            return null;
                    }
                    // The triggering sample is registered at once, so the new beacon starts with
                    // one reading.
                    track.registerSample(sample);
                }
                return track;
            default:
                return null;
        }
    }
}
