/*
 * One session as read from the server: its id, login date, app, operating system, browser and IP.
 * It also holds a nested geo-IP location with city, country, region and the number arrays ll and
 * range. Every property is read-only and null by default.
 */
package com.brivemex.sdk.api.services.authentication.response

class SessionDTO {
    val id: String? = null
    val loginDate: String? = null
    val appName: String? = null
    val appVersion: String? = null
    val os: String? = null
    val browser: String? = null
    val browserVersion: String? = null
    val ip: String? = null
    val geoIpLocation: GeoIpLocationDTO? = null

    class GeoIpLocationDTO {
        val city: String? = null
        val country: String? = null
        val region: String? = null
        val ll: Array<Double>? = null
        val range: Array<Double>? = null
    }
}
