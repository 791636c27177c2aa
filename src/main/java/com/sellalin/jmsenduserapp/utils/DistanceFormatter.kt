/*
 * Turns a distance in metres into a rounded label: miles for a few device-locale countries,
 * kilometres elsewhere. Null or negative input gives null.
 */
package com.sellalin.jmsenduserapp.utils

import java.util.Locale

object DistanceFormatter {
    fun getDistance(distance: Double?): String? {
        if (distance == null || distance < 0) return null
        var r = distance
        val usesMiles = useMiles()
        r /= 1000
        if (usesMiles) {
            r = 0.62137 * r
        }
        // 2400 m gives "2 Km".
        return String.format("%.0f", r) + " " + if (!usesMiles) "Km" else "mi"
    }

    fun useMiles(): Boolean {
        val country = Locale.getDefault().country.toUpperCase()
        return "GB" == country || "UK" == country || "US" == country || "MM" == country || "LR" == country
    }
}
