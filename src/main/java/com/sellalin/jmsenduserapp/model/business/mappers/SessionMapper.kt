/*
 * Maps authentication service session DTOs to business session models. toUserSession drives the
 * chain: the current session goes through toSession, and each other-sessions group goes through
 * toOtherSession, which maps its platform with toPlatform and its sessions with toSession. A null
 * nested part is passed to the builder as null instead of being mapped.
 */
package com.sellalin.jmsenduserapp.model.business.mappers

import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.Session
import com.sellalin.jmsenduserapp.model.business.UserSession
import com.brivemex.sdk.api.services.authentication.response.BaseUserSessionDTO
import com.brivemex.sdk.api.services.authentication.response.SessionDTO
import com.brivemex.sdk.api.services.authentication.response.UserSessionDTO

fun SessionDTO.toSession(): Session {

    val builder = Session.Builder()
        .setId(id)
        .setLoginDate(JMSDate(loginDate, 0))
        .setAppName(appName)
        .setAppVersion(appVersion)
        .setOperationSystem(os)
        .setBrowser(browser)
        .setBrowserVersion(browserVersion)
        .setIp(ip)

    // The geo location is optional; when it is absent, the setter is never called, so the builder
    // keeps its own default.
    geoIpLocation?.let {
        builder.setGeoIpLocation(it.toGeoIpLocation())
    }
    return builder.build()
}

/**
 * Copies city, country, region, ll and range unchanged into the business location.
 */
fun SessionDTO.GeoIpLocationDTO.toGeoIpLocation(): Session.GeoIpLocation {
    return Session.GeoIpLocation.Builder()
        .setCity(city)
        .setCountry(country)
        .setRegion(region)
        .setLL(ll)
        .setRange(range)
        .build()
}

@Throws(InvalidEnumValue::class)
fun BaseUserSessionDTO.OtherSessionsDTO.toOtherSession(): UserSession.OtherSessions {
    return UserSession.OtherSessions.Builder()
        .setPlatform(
            platform?.toPlatform()
        ).setSessions(
            sessions?.map { session ->
                session.toSession()
            }
        )
        .build()
}

@Throws(InvalidEnumValue::class)
fun UserSessionDTO.toUserSession(): UserSession {
    return UserSession.Builder().setCurrentSession(
        currentSession?.toSession()
    ).setOtherSessions(
        otherSessions?.map { otherSession ->
            otherSession.toOtherSession()
        }
    ).build()
}

@Throws(InvalidEnumValue::class)
fun BaseUserSessionDTO.Platform.toPlatform() =
    when (this) {
        BaseUserSessionDTO.Platform.ANDROID -> UserSession.Platform.ANDROID
        BaseUserSessionDTO.Platform.IOS -> UserSession.Platform.IOS
        BaseUserSessionDTO.Platform.BROWSER -> UserSession.Platform.BROWSER
        BaseUserSessionDTO.Platform.UNKNOWN -> UserSession.Platform.UNKNOWN
        else -> throw InvalidEnumValue("Is impossible convert ${this.name}")
    }
