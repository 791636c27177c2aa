/*
 * Decides whether the phone is near a device, in its lane, in its field or far away, and reports
 * only changes. Each recompute looks first for the closest NEAR-area beacon across all devices,
 * then for the closest LANE-area beacon, and maps the outcome to a proximity. notifyIfNeeded
 * compares it with lastEvent, the only per-instance state. doNotify stores the event and
 * dispatches it to the DeviceLocator listener callbacks.
 */
package com.brivemex.sdk.ble.common.locator;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Pair;

public class DeviceAreaLocator extends DeviceLocator {

    private Event lastEvent;

    /**
     * Threshold below this the device is in the near area.
     */
    private static double NEAR_AREA_THRESHOLD = 0.5;

    /**
     * Extra distance tolerated while the last event was a near one.
     */
    private static final double NEAR_AREA_TOLERANCE = 0.05f;

    /**
     * Threshold beyond this the device is out of the lane.
     */
    private static double LANE_AREA_THRESHOLD = 4.0;

    /**
     * The thresholds are static, so a change applies to every locator instance from its next
     * recompute on.
     */
    public static void setNearAreaThreshold(double nearAreaThreshold) {
        NEAR_AREA_THRESHOLD = nearAreaThreshold;
    }

    static void setLaneAreaThreshold(double laneAreaThreshold) {
        LANE_AREA_THRESHOLD = laneAreaThreshold;
    }

    public DeviceAreaLocator(Listener m_locator) {
        super(m_locator);
    }

    @Override
    protected void recompute() {
        Log.G.debug("Trying to recompute...");

        // "near" case, is there a device that is very near?
        Pair<JWBleDevice, Double> nearestNearDevice = findNearest(JWBeacon.AreaType.NEAR);
        // Below 0.5 m the result is near; from 0.5 to about 0.55 m it stays near only if the last
        // event was near, so a device at the boundary does not flip back and forth. For example,
        // 0.52 m after a near event stays near, but after a lane event falls through to the lane
        // check.
        if (nearestNearDevice != null) {
            if (nearestNearDevice.u < NEAR_AREA_THRESHOLD) {
                Log.G.debug("Found device in ticket area: " + nearestNearDevice.t + " at " + nearestNearDevice.u + "m");
                notifyIfNeeded(nearestNearDevice.t, PROX_NEAR);
                return;
            } else if (nearestNearDevice.u < NEAR_AREA_THRESHOLD + NEAR_AREA_TOLERANCE) {
                // Proximity correction
                if ((lastEvent != null) && (lastEvent.proximity == PROX_NEAR)) {
                    Log.G.debug("Applying proximity correction: " + nearestNearDevice.t + " at " + (nearestNearDevice.u - NEAR_AREA_THRESHOLD) + "m");
                    notifyIfNeeded(nearestNearDevice.t, PROX_NEAR);
                    return;
                }
            }
        }

        if (nearestNearDevice != null) {
            Log.G.debug("No device in ticket area. Nearest is: " + nearestNearDevice.t + " at " + nearestNearDevice.u + "m");
        } else {
            Log.G.debug("No device in ticket area");
        }

        // "lane" case, is there a device with detected beacon in the lane area?
        Pair<JWBleDevice, Double> nearestLaneDevice = findNearest(JWBeacon.AreaType.LANE);
        if (nearestLaneDevice != null) {
            Log.G.debug("Nearest device: " + nearestLaneDevice.t + " at " + nearestLaneDevice.u);

            // The lane result uses the device's own lane beacon distance, not the distance
            // findNearest returned; a device without one ends recompute with no notification, so
            // the previous state stands.
            JWBeacon laneBeacon = nearestLaneDevice.t.getBeaconLane();

            if (laneBeacon == null)
                return;

            Log.G.debug("Nearest lane beacon: " + laneBeacon + " at " + laneBeacon.getEstimatedDistanceM() + "m");
            notifyIfNeeded(nearestLaneDevice.t, toProximity(laneBeacon));
            return;
        }

        Log.G.debug("Nothing found at all.");
        notifyIfNeeded(null, PROX_FAR);
    }

    /**
     * Scans every beacon of every device and keeps the device owning the closest beacon of the
     * given area type, with that beacon's distance; ties keep the first found, and null means no
     * beacon of that type exists.
     */
    private Pair<JWBleDevice, Double> findNearest(JWBeacon.AreaType type) {
        // Iterate the device list to search for the closest beacon
        JWBleDevice nearestDevice = null;
        double nearestDistance = Double.MAX_VALUE;

        for (JWBleDevice item : deviceProvider.buildList()) {
            for (JWBeacon track : item.buildList()) {
                if (track.areaType == type && track.getEstimatedDistanceM() < nearestDistance) {
                    nearestDistance = track.getEstimatedDistanceM();
                    nearestDevice = item;
                }
            }
        }

        if (nearestDevice == null) {
            return null;
        } else {
            return new Pair<>(nearestDevice, nearestDistance);
        }
    }

    /**
     * The last reported state; the device is compared by identity, so a distinct object for the
     * same device counts as a change.
     */
    private class Event {
        JWBleDevice device;
        int proximity;

        Event(JWBleDevice device, int proximity) {
            this.device = device;
            this.proximity = proximity;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }

            if (this == o) {
                return true;
            }

            if (getClass() != o.getClass()) {
                return false;
            }

            Event other = (Event) o;
            return other.proximity == proximity && other.device == device;
        }

        public boolean equals(JWBleDevice device, int proximity) {
            return this.device == device && this.proximity == proximity;
        }
    }

    /**
     * A far result notifies only as a transition: with no last event it is dropped, otherwise
     * farAway is sent once and lastEvent is cleared. Other results notify unless they repeat the
     * last device and proximity; for example, near D1 twice yields one onNear, then lane D1 yields
     * inLane.
     */
    private void notifyIfNeeded(JWBleDevice device, int proximity) {
        // Undefined device is ignored if
        // 1) A) no previous event, B) far away event is received
        // 2) I always accept events with another device
        boolean inhibitNotify = (device == null || proximity == PROX_FAR);

        // Ignore if both are true
        if (lastEvent == null && inhibitNotify) return;

        if (lastEvent == null) {
            doNotify(device, proximity);
            return;
        }

        if (inhibitNotify) {
            doNotify(device, proximity);
            return;
        }

        // Accept only different cases
        if (lastEvent.equals(device, proximity)) return;

        doNotify(device, proximity);
    }

    private void doNotify(JWBleDevice device, int proximity) {
        Log.G.debug("DO NOTIFY: " + device + ", " + proximity + ".");
        // lastEvent never holds a far or device-less event; null stands for far, which notifyEvent
        // reports as farAway.
        if (device != null && proximity != PROX_FAR) {
            lastEvent = new Event(device, proximity);
        } else {
            lastEvent = null;
        }
        notifyEvent(lastEvent);
    }

    private int toProximity(JWBeacon beacon) {
        double distance = beacon.getEstimatedDistanceM();
        // Near needs both a distance within the threshold and the NEAR area type; with the default
        // 4.0 m lane limit, a beacon at 3 m maps to lane and one at 5 m to field.
        if (distance <= NEAR_AREA_THRESHOLD && beacon.areaType == JWBeacon.AreaType.NEAR)
            return PROX_NEAR;
        else if (distance <= LANE_AREA_THRESHOLD)
            return PROX_LANE;
        else
            return PROX_FIELD;
    }

    private void notifyEvent(Event event) {
        if (event == null) {
            // Far away event
            notifyFarAway();
            return;
        }
        switch (event.proximity) {
            case PROX_NEAR:
                notifyOnNear(event.device);
                break;
            case PROX_LANE:
                notifyInLane(event.device);
                break;
            case PROX_FIELD:
                notifyInField(event.device);
                break;
            default:
                notifyFarAway();
        }
    }
}
