/*
 * Computes the great-circle distance between two latitude/longitude points given in degrees, using
 * the haversine formula on a sphere of radius 6371 km. The result is returned in kilometres or
 * metres through one shared routine that scales it by a unit multiplier.
 */
package com.sellalin.jmsenduserapp.utils;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toRadians;

public class DistanceCalculator {

    private static final int EARTH_RADIUS = 6371; // in Kilometers

    private enum Unit {
        METER, KILOMETER
    }

    public static double getDistanceInMeters(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        return calculateDistance(startLatitude, startLongitude, endLatitude, endLongitude, Unit.METER);
    }

    public static double getDistanceInKilometers(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        return calculateDistance(startLatitude, startLongitude, endLatitude, endLongitude, Unit.KILOMETER);
    }

    private static double calculateDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude, Unit unit) {
        Double latDistance = toRadians(endLatitude - startLatitude);
        Double lonDistance = toRadians(endLongitude - startLongitude);
        // a is the haversine of the central angle and c is that angle in radians. For example,
        // points one degree of latitude apart give c ≈ 0.01745, about 111.2 km.
        Double a = sin(latDistance / 2) * sin(latDistance / 2)
            + cos(toRadians(startLatitude)) * cos(toRadians(endLatitude))
            * sin(lonDistance / 2) * sin(lonDistance / 2);
        Double c = 2 * atan2(sqrt(a), sqrt(1 - a));

        return EARTH_RADIUS * c * getMultiplier(unit);
    }

    /**
     * METER returns 1000; every other unit falls through to the multiplier 1.
     */
    private static int getMultiplier(Unit unit) {
        switch (unit) {
            case METER:
                return 1000;
        }
        return 1;
    }
}
