/*
 * Converts parking profiles between three shapes: the SDK response DTO, the business
 * ParkingProfile, and the DBParkingProfile storage entity. Each direction fills a builder or
 * entity field by field, sets nullable collections only when they are present, and hands nested
 * items (opening hours, features, schedules, tariffs, links) to sibling mapper extensions.
 * External links are saved to the database as a Gson JSON string and parsed back from it when a
 * stored row is read.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParkingProfile
import com.sellalin.dataaccess.model.DBParkingProfileOpeningHoursType
import com.sellalin.jmsenduserapp.model.business.parking.ParkingExternalLinks
import com.sellalin.jmsenduserapp.model.business.parking.ParkingLinks
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfile
import com.google.gson.Gson
import com.brivemex.sdk.api.services.parking.response.parking.ParkingExternalLinksDTO
import com.brivemex.sdk.api.services.parking.response.parking.ParkingLinksDTO
import com.brivemex.sdk.api.services.parking.response.parking.ParkingProfileDTO
import java.util.Date

/**
 * The caller-supplied jwParkingId becomes the profile id and is also passed to every schedule and
 * tariff mapper. The timestamp is the current time, not a value taken from the DTO.
 */
fun ParkingProfileDTO.toParkingProfile(jwParkingId: String): ParkingProfile {
    val parkingProfileBuilder = ParkingProfile.Builder()
        .setId(jwParkingId)
        .setLastUpdateTimestamp(Date())
        .setDefaultPictureIndex(defaultPictureIndex)
        .setPictures(pictures)
        .setRate(rate)
        .setServices(services)
        .setEmail(email)
        .setPhoneNumber(phoneNumber)
        .setWebSite(webSite)

    // A null opening-hours type, features list, schedule list or tariff list is left unset on the
    // builder rather than replaced by an empty value.
    openingHoursType?.let { openingHoursDTOType->
        parkingProfileBuilder.setOpeningHoursType(
            openingHoursDTOType.toOpeningHoursType()
        )
    }

    features?.let { featuresDTOList->
        parkingProfileBuilder.setFeaturesType(
            featuresDTOList.map {
                it.toFeaturesType()
            }
        )
    }

    // mapIndexed passes each schedule its list position, so three schedules get indices 0, 1 and
    // 2.
    timeSchedules?.let { timeScheduleDTOList->
        parkingProfileBuilder.setTimeSchedules(
            timeScheduleDTOList.mapIndexed {
                    index, parkingTimeScheduleDTO -> parkingTimeScheduleDTO.toParkingTimeSchedule(jwParkingId, index)
            }
        )
    }

    tariffs?.let { tariffsDTOList->
        parkingProfileBuilder.setTariffs(
            tariffsDTOList.mapIndexed {
                index, parkingTariffDTO -> parkingTariffDTO.toParkingTariff(jwParkingId, index)
            }
        )
    }

    // Unlike the optional fields above, external links are always set, possibly to null.
    parkingProfileBuilder.setExternalLinks(
        externalLinks?.toParkingExternalLinks()
    )

    return parkingProfileBuilder.build()
}

/**
 * Rebuilds the business model from a stored row. Schedules and tariffs are mapped without id or
 * index arguments, and external links are parsed from their JSON string.
 */
fun DBParkingProfile.toParkingProfile(): ParkingProfile {
    val profileBuilder = ParkingProfile.Builder()
        .setId(id)
        .setLastUpdateTimestamp(lastUpdateTimestamp)
        .setDefaultPictureIndex(defaultPictureIndex)
        .setRate(rate)
        .setServices(services)
        .setEmail(email)
        .setPhoneNumber(phoneNumber)
        .setWebSite(webSite)
        .setExternalLinks(externalLinks?.toExternalLinks())

    openingHoursType?.let {
        profileBuilder.setOpeningHoursType(openingHoursType!!.toOpeningHoursType())
    }

    featuresType?.let {
        profileBuilder.setFeaturesType(it.map { it.toFeaturesType() })
    }
    pictures?.let {
        // Each stored picture entry is converted to its string form, collected into a list
        // pre-sized to the entry count.
        profileBuilder.setPictures(
            it.mapTo(ArrayList(it.count())) { url -> url.toString() }
        )
    }

    timeSchedules?.let {
        profileBuilder.setTimeSchedules(
            it.map {
                it.toParkingTimeSchedule()
            }
        )
    }
    tariffs?.let {
        profileBuilder.setTariffs(
            it.map {
                it.toParkingTariff()
            }
        )
    }

    return profileBuilder.build()
}

fun ParkingExternalLinksDTO.toParkingExternalLinks(): ParkingExternalLinks {
    return ParkingExternalLinks.Builder()
        .setAreMandatory(areMandatory)
        .setVersion(version)
        .setLinks(links.toParkingLinks())
        .build()
}

/**
 * Gson fills ParkingExternalLinks by reflection and is the inverse of toGsonObjectString.
 * Malformed JSON makes fromJson throw.
 */
fun String.toExternalLinks(): ParkingExternalLinks {
    return Gson().fromJson(this, ParkingExternalLinks::class.java)
}

fun ParkingExternalLinks.toGsonObjectString(): String {
    return Gson().toJson(this)
}

fun List<ParkingLinksDTO>.toParkingLinks(): List<ParkingLinks> {
    return map {
        it.toParkingLink()
    }
}

fun ParkingLinksDTO.toParkingLink(): ParkingLinks {
    return ParkingLinks.Builder()
        .setIsMandatory(isMandatory)
        .setTitle(title)
        .setUrl(url)
        .build()
}

/**
 * Writes the business model into a new DBParkingProfile with the same id. A null default picture
 * index is stored as 0.
 */
fun ParkingProfile.toDBParkingProfile(): DBParkingProfile {
    val dbParkingProfile = DBParkingProfile(id)
    dbParkingProfile.setDefaultPictureIndex(defaultPictureIndex ?: 0)
    dbParkingProfile.setPictures(pictures.toTypedArray())
    dbParkingProfile.setLastUpdateTimestamp(lastUpdateTimestamp)
    dbParkingProfile.setRate(rate)
    // Tariffs and schedules are placed in the ToStore fields, and each one is built with a
    // reference to this parent entity.
    tariffs?.let {parkingTariffList->
        dbParkingProfile.tariffsToStore = parkingTariffList.map {parkingTariff->
            parkingTariff.toDBParkingTariff(dbParkingProfile)
        }
    }
    timeSchedules?.let { timeScheduleList->
        dbParkingProfile.timeSchedulesToStore = timeScheduleList.map {timeSchedule->

            timeSchedule.toDBParkingTimeSchedule(dbParkingProfile)
        }
    }
    dbParkingProfile.setServices(services)

    // A missing opening-hours type is saved as CUSTOM, so reading the row back gives CUSTOM rather
    // than null.
    if (openingHoursType == null) {
        dbParkingProfile.setOpeningHoursType(DBParkingProfileOpeningHoursType.CUSTOM)
    } else {
        dbParkingProfile.setOpeningHoursType(openingHoursType.toDBOpeningHoursType())
    }

    dbParkingProfile.setEmail(email)
    dbParkingProfile.setPhoneNumber(phoneNumber)
    dbParkingProfile.setWebSite(webSite)
    // Features are saved as the toString form of each value.
    featuresType?.let {
        dbParkingProfile.setFeaturesType(it
            .map { it.toString() }.toTypedArray()
        )
    }

    // External links are saved as Gson JSON. A null value stays null.
    dbParkingProfile.setExternalLinks(externalLinks?.toGsonObjectString())

    return dbParkingProfile
}
