/*
 * Converts seasonal recurring-payment settings between the API response DTO, the domain object
 * built through its Builder, and the database record, along with the status enum each shape
 * carries. API and database data reach the domain through the two toRcurringPaymentSettings
 * overloads, and toDBRecurringPaymentSettings sends the domain back to the database. toRecurring
 * reuses the DTO path for a whole subscription. The three toStatus overloads share one name and
 * are chosen by receiver type.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import com.sellalin.dataaccess.model.DBSeasonalRecurringPaymentSettings
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.mappers.toBrand
import com.sellalin.jmsenduserapp.model.business.mappers.toCreditCard
import com.sellalin.jmsenduserapp.model.business.mappers.toDBBrand
import com.sellalin.jmsenduserapp.model.business.mappers.toDBPaymentMethod
import com.sellalin.jmsenduserapp.model.business.mappers.toPayPalDetails
import com.sellalin.jmsenduserapp.model.business.mappers.toPaymentMethod
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalRecurringPaymentSettings
import com.brivemex.sdk.api.services.parking.response.seasonal.RecurringSubscriptionDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalRcurringPaymentSettingsDTO

/**
 * The DTO has no database id, so the caller's seasonalId becomes dbId, which is null at the
 * default. Notifications are not set on this path. Each nested field is converted only when
 * present, so a null card, PayPal or status stays null.
 */
fun SeasonalRcurringPaymentSettingsDTO.toRcurringPaymentSettings(seasonalId: String? = null): SeasonalRecurringPaymentSettings =
    SeasonalRecurringPaymentSettings.Builder()
        .setEnabled(isEnabled)
        .setDbId(seasonalId)
        .setNextScheduledPaymentDate(nextScheduledPaymentDate)
        .setPaymentMethod(paymentMethod?.toPaymentMethod())
        .setCardDetails(cardDetails?.toCreditCard())
        .setPayPalDetails(payPalDetails?.toPayPalDetails())
        .setStatus(status?.toStatus())
        .build()

fun DBSeasonalRecurringPaymentSettings.toRcurringPaymentSettings(): SeasonalRecurringPaymentSettings =
    SeasonalRecurringPaymentSettings.Builder()
        .setDbId(id)
        .setEnabled(isEnabled)
        .setNotificationsEnabled(isNotificationsEnabled)
        .setNextScheduledPaymentDate(nextScheduledPaymentDate)
        .setPaymentMethod(paymentMethod?.toPaymentMethod())
        .setStatus(status?.toStatus())
        .apply {
            // The span alone decides whether a card exists. A row with a null cardSpan yields no
            // card details even if an expiry is stored. A row with a span but a null cardBand
            // yields a card with a null brand.
            if (null != cardSpan) {
                setCardDetails(CreditCard().also {
                    it.span = cardSpan
                    it.brand = cardBand?.toBrand()
                    it.expireMonth = cardExpireMonth
                    it.expireYear = cardExpireYear
                })
            }
        }
        .build()

fun SeasonalRecurringPaymentSettings.toDBRecurringPaymentSettings(): DBSeasonalRecurringPaymentSettings =
    DBSeasonalRecurringPaymentSettings().also { dbSettings ->
        dbSettings.id = dbId
        dbSettings.isEnabled = isEnabled
        dbSettings.nextScheduledPaymentDate = nextScheduledPaymentDateString
        dbSettings.paymentMethod = paymentMethod?.toDBPaymentMethod()
        // With no card details, all four card columns are written as null, which the database
        // reader above reads back as no card.
        dbSettings.cardSpan = cardDetails?.span
        dbSettings.cardBand = cardDetails?.brand?.toDBBrand()
        dbSettings.cardExpireMonth = cardDetails?.expireMonth
        dbSettings.cardExpireYear = cardDetails?.expireYear
        // The receiver here is the domain status, so the domain-to-DB toStatus overload is the one
        // called.
        dbSettings.status = status?.toStatus()
    }

//DTO to domain
fun SeasonalRcurringPaymentSettingsDTO.StatusDTO.toStatus(): SeasonalRecurringPaymentSettings.Status {
    // The enum is matched by name with no else branch, so a DTO constant added later will not
    // compile until it is mapped here. The two overloads below follow the same rule.
    return when (this) {
        SeasonalRcurringPaymentSettingsDTO.StatusDTO.ACTIVE -> SeasonalRecurringPaymentSettings.Status.ACTIVE
        SeasonalRcurringPaymentSettingsDTO.StatusDTO.PENDING -> SeasonalRecurringPaymentSettings.Status.PENDING
        SeasonalRcurringPaymentSettingsDTO.StatusDTO.ERROR -> SeasonalRecurringPaymentSettings.Status.ERROR
    }
}

//DBStatus to domain
fun DBSeasonalRecurringPaymentSettings.Status.toStatus(): SeasonalRecurringPaymentSettings.Status {
    return when (this) {
        DBSeasonalRecurringPaymentSettings.Status.ACTIVE -> SeasonalRecurringPaymentSettings.Status.ACTIVE
        DBSeasonalRecurringPaymentSettings.Status.PENDING -> SeasonalRecurringPaymentSettings.Status.PENDING
        DBSeasonalRecurringPaymentSettings.Status.ERROR -> SeasonalRecurringPaymentSettings.Status.ERROR
    }
}

//Domain to DB status
fun SeasonalRecurringPaymentSettings.Status.toStatus(): DBSeasonalRecurringPaymentSettings.Status {
    return when (this) {
        SeasonalRecurringPaymentSettings.Status.ACTIVE -> DBSeasonalRecurringPaymentSettings.Status.ACTIVE
        SeasonalRecurringPaymentSettings.Status.PENDING -> DBSeasonalRecurringPaymentSettings.Status.PENDING
        SeasonalRecurringPaymentSettings.Status.ERROR -> DBSeasonalRecurringPaymentSettings.Status.ERROR
    }
}


/**
 * Alternative cards are converted one by one, and a null list stays null. The embedded settings go
 * through the DTO overload without a seasonalId, so their dbId is null.
 */
fun RecurringSubscriptionDTO.toRecurring(): RecurringSeasonal =
    RecurringSeasonal.Builder()
        .setAlternativeCards(alternativeCards?.map { it.toCreditCard() })
        .setContractNumber(contractNumber)
        .setId(id)
        .setType(type.toSeasonalType())
        .apply {
            // The run block fires only when the settings exist, so the builder's setting is left
            // untouched when they are absent.
            recurringPaymentSettings?.toRcurringPaymentSettings()?.run {
                setRecurringPaymentSettings(this)
            }
        }
        .build()
