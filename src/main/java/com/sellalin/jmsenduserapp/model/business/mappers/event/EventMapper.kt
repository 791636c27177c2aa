/*
 * Converts event responses from the parking API into the app's Event and Bundle objects by copying
 * each field into a builder. toEvent copies only the flat event fields, while toEventDetails also
 * fills bundles through toBundle and parkings through toParking, which is the only reason it needs
 * a Context.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.event

import android.content.Context
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.brivemex.sdk.api.services.parking.response.events.BundleDTO
import com.brivemex.sdk.api.services.parking.response.events.EventDTO
import com.brivemex.sdk.api.services.parking.response.events.EventDetailDTO

/**
 * Never calls setBundles or setParkings, so events built here carry only what the builder holds
 * when those setters are skipped.
 */
fun EventDTO.toEvent(): Event = Event.Builder()
    .setId(id)
    .setTitle(title)
    .setAddress(address)
    .setDescription(description)
    .setDisplayEndDate(displayEndDate)
    .setDisplayStartDate(displayStartDate)
    .setEmail(email)
    .setImage(image)
    .setImageUrl(imageUrl)
    .setPhoneNumber(phoneNumber)
    .setWebSite(webSite)
    .setCoordinates(coordinates)
    .build()

fun EventDetailDTO.toEventDetails(context: Context): Event = Event.Builder()
    .setId(id)
    .setTitle(title)
    .setBundles(bundles.map { it.toBundle() })
    .setAddress(address)
    .setDescription(description)
    .setDisplayEndDate(displayEndDate)
    .setDisplayStartDate(displayStartDate)
    .setEmail(email)
    .setImage(image)
    .setImageUrl(imageUrl)
    .setPhoneNumber(phoneNumber)
    .setWebSite(webSite)
    .setCoordinates(coordinates)
    .setParkings(parkings.map { it.toParking(context) })
    .build()

fun BundleDTO.toBundle(): Bundle = Bundle.Builder()
    .setId(id)
    .setEndDate(endDate)
    .setEndDateOffset(endDateOffset)
    .setStartDate(startDate)
    .setStartDateOffset(startDateOffset)
    .setTitle(title)
    .setUnitPrice(unitPrice)
    .build()
