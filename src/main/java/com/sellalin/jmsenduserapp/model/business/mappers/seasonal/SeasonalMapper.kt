/*
 * Converts seasonal subscriptions between four shapes: server DTOs from the parking SDK, ORMLite
 * rows (DBSeasonal with its card and renewal-cost children), the app's domain Seasonal, and the
 * BLE negotiation Title. DTO data enters through SeasonalDTO.toSeasonal, which also reads the row
 * already stored under the same id, so the new status can be built against the previous one.
 * Seasonal.toDBSeasonal and DBSeasonal.toSeasonal form the store-and-reload round trip.
 * Title.toSeasonal rebuilds a Seasonal from a title only when a stored row with the title's id
 * exists, and Seasonal.toBPTitle goes the other way for one peripheral. The enum mappers at the
 * end are exhaustive when expressions with no else branch, so a new constant on either side fails
 * to compile until its branch is added.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import android.content.Context

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBParkingProfileDao
import com.sellalin.dataaccess.dao.DBSeasonalDao
import com.sellalin.dataaccess.model.DBSeasonal
import com.sellalin.dataaccess.model.DBSeasonalCard
import com.sellalin.dataaccess.model.DBSeasonalRenewalCost
import com.sellalin.jmsenduserapp.bluepass.BPInvalidTitlePayloadException
import com.sellalin.jmsenduserapp.bluepass.BPTitlePayload
import com.sellalin.jmsenduserapp.bluepass.JPTitleExtras
import com.sellalin.jmsenduserapp.bluepass.JPTitleType
import com.sellalin.jmsenduserapp.model.business.Amount
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.JPPeripheral
import com.sellalin.jmsenduserapp.model.business.RenewalCosts
import com.sellalin.jmsenduserapp.model.business.seasonal.AccountReference
import com.sellalin.jmsenduserapp.model.business.seasonal.BlockType
import com.sellalin.jmsenduserapp.model.business.seasonal.PaymentError
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalHistory
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalStatus
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalType
import com.sellalin.jmsenduserapp.model.business.transientcard.DetailStatus
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.j256.ormlite.dao.ForeignCollection
import com.brivemex.sdk.api.services.parking.response.seasonal.BlockTypeDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.RenewalCostsDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalCardDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalHistoryDTO
import com.brivemex.sdk.ble.parking.negotiaton.business.AccessMode
import com.brivemex.sdk.ble.parking.negotiaton.business.Title
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult

/**
 * Convenience entry point that obtains both DAOs from DAOFactoryProxy and delegates to the DAO
 * overload below; any DAOException from the lookup propagates to the caller.
 */
@Throws(DAOException::class)
fun SeasonalDTO.toSeasonal(context: Context): Seasonal {
    val seasonalDao = DAOFactoryProxy.getSeasonalDAO(context)
    val parkingProfileDao = DAOFactoryProxy.getParkingProfileDAO(context)
    return this.toSeasonal(seasonalDao, parkingProfileDao)
}

/**
 * The DAOs are parameters so callers that already hold them, or tests, can skip the factory. The
 * seasonal DAO is read once here, and the parking profile DAO is only handed down to the card
 * mapping.
 */
@Throws(DAOException::class)
fun SeasonalDTO.toSeasonal(seasonalDao: DBSeasonalDao, parkingProfileDao: DBParkingProfileDao): Seasonal {
    val dbSeasonal = seasonalDao.get(id)
    // Both dates are wrapped in JMSDate with 0 as the second argument, the same value every
    // JMSDate built in this file uses.
    return Seasonal.Builder()
        .setJWSeasonalId(id)
        .setJanusVirtualCardId(janusVirtualCardId)
        .setContractNumber(contractNumber)
        .setLastJMSUpdateDate(JMSDate(lastUpdateDate, 0))
        .setCreationDate(JMSDate(creationDate,0))
        .setUpdateSuccessful(isUpdateSuccessful)
        .setHasJpMediaType(isHasJpMediaType)
        .setAutoPaymentRequired(autoPaymentRequired)
        .setSeasonalCards(buildSeasonalCards(seasonalCards, status?.binaryDataPerCardIdentifier, parkingProfileDao))
        .setHasRecurringPermission(hasRecurringPermission())
        .setLicensePlates(licensePlates)
        .setNotificationsEnabled(notificationsEnabled)
        .setBalanceNotificationThreshold(balanceNotificationThreshold)
        .setRecurringPaymentSettings(recurringPaymentSettings?.toRcurringPaymentSettings(id))
        .setHasLprManagement(isHasLprManagement)
        .setHasNotificationPermission(hasNotificationPermission)
        .setPaymentError(PaymentError().apply {
            // A PaymentError is always attached, even when the DTO has none: a missing
            // paymentError yields status false and reason null, so readers of the domain object
            // never see a null PaymentError.
            isStatus = paymentError?.isStatus ?: false
            reason = paymentError?.reason
        })
        .setAccountReference(AccountReference(
            accountReference?.id,
            accountReference?.name,
            accountReference?.accountNumber,
            accountReference?.blockType?.toBlockType()))
        .apply {
            // A missing DTO status still produces a SeasonalStatus carrying only the database id,
            // so the status is never left unset; otherwise the DTO status is merged with the
            // stored row's status.
            if (status != null) {
                setSeasonalStatus(status.toSeasonalStatus(dbSeasonal?.status, id))
            } else {
                setSeasonalStatus(SeasonalStatus.Builder().setDbId(id).build())
            }
            // When the DTO has no renewal costs or no type, the setter is skipped and the builder
            // keeps whatever default it has; an empty list, by contrast, is set as an empty list.
            if (renewalCosts != null) {
                 setRenewalCosts(renewalCosts.map { it.buildRenewalCosts() })
            }
            if (type != null) {
                setSeasonalType(type.toSeasonalType())
            }
            // Absence of usableFromJW is treated as usable: null maps to true, and only an
            // explicit false disables it.
            if (usableFromJW != null) {
                setUsableFormJW(usableFromJW!!)
            } else {
                setUsableFormJW(true)
            }
            // The auto-recharge fields and rechargeable values are copied from the DTO as they
            // are, with no defaulting.
            setRechargeableValues(rechargeableValues)
            setAutoRechargePermission(hasAutoRechargePermission)
            setAutoRechargeEnabled(autoRechargeEnabled)
            setAutoRechargeThreshold(autoRechargeThreshold)
            setAutoRechargeValue(autoRechargeValue)
        }
        .build()
}

/**
 * Builds a domain renewal cost: the DTO amount's value and currency become an Amount, and the
 * target and single-value types are converted only when present, staying null otherwise.
 */
private fun RenewalCostsDTO.buildRenewalCosts(): RenewalCosts {
    return RenewalCosts.Builder()
        .setAmount(Amount(this.amount.value, this.amount.currency))
        .setExtraDetails(extraDetails)
        .setTargetType(targetType?.toTargetType())
        .setSingleValueType(singleValueType?.toSingleValueType())
        .build()
}

/**
 * Maps the cards, then attaches raw binary data to each access identifier by looking up its
 * identifier string in the map taken from the DTO status.
 */
private fun buildSeasonalCards(seasonalCardsDTO: List<SeasonalCardDTO>,
                               binaryDataPerCardIdentifier: Map<String, ByteArray>?,
                               parkingProfileDao: DBParkingProfileDao): List<SeasonalCard>{
    val seasonalCards = seasonalCardsDTO.toSeasonalCards(parkingProfileDao)
    // With no map, existing binaryData on the mapped identifiers is left untouched. With a map,
    // every identifier is overwritten, and a missing key gives null: for a map holding only "A",
    // identifiers "A" and "B" get the bytes and null respectively.
    binaryDataPerCardIdentifier?.let{
        seasonalCards.forEach { seasonalCard ->
            seasonalCard.accessIdentifiers?.forEach { accessIdentifier ->
                accessIdentifier.binaryData = binaryDataPerCardIdentifier[accessIdentifier.identifier]
            }
        }
    }
    return seasonalCards
}

/**
 * DTO-side card list mapping; each card conversion may consult the parking profile DAO.
 */
private fun List<SeasonalCardDTO>.toSeasonalCards(parkingProfileDao: DBParkingProfileDao):List<SeasonalCard>{
    return map { seasonalCardDTO ->
        seasonalCardDTO.toSeasonalCard(parkingProfileDao)
    }
}

/**
 * Database-side card mapping, used when reloading a stored seasonal; unlike the DTO variant it
 * needs no DAO.
 */
private fun Collection<DBSeasonalCard>.toSeasonalCards(): List<SeasonalCard> {
    return map { dbSeasonalCard ->
        dbSeasonalCard.toSeasonalCard()
    }
}

/**
 * Rebuilds the domain Seasonal from a stored row. The seasonal type is rebuilt from the separately
 * stored description and name, plus the enum type only when one was stored.
 */
fun DBSeasonal.toSeasonal(): Seasonal {
    val seasonalType = SeasonalType.Builder()
        .setDescription(typeDescription)
        .setName(typeName)
        .apply {
            type?.let {
                setType(it.toSeasonalType())
            }
        }
        .build()

    // Plain columns go through the builder chain. The optional parts below are set only when the
    // row has them, so absent ones keep the builder defaults.
    val seasonal = Seasonal.Builder()
        .setJWSeasonalId(jwSeasonalId)
        .setJanusVirtualCardId(janusVirtualCardId)
        .setContractNumber(contractNumber)
        .setUpdateSuccessful(isUpdateSuccessful)
        .setHasJpMediaType(hasJpMediaType())
        .setAutoPaymentRequired(isAutoPaymentRequired)
        .setSeasonalType(seasonalType)
        .setUsableFormJW(isUsableFromJW)
        .setNotificationsEnabled(isNotificationsEnabled)
        .setBalanceNotificationThreshold(balanceNotificationThreshold)
        .setHasNotificationPermission(isHasNotificationPermission)
        .setPaymentError(PaymentError().apply {
            isStatus = isPaymentErrorStatus
            reason = paymentErrorReason
        })
    // A null creation date leaves the domain creation date unset; it is not replaced by any
    // default.
    creationDate?.let {
        seasonal.setCreationDate(JMSDate(it,0))
    }
    // Cards and renewal costs come from the row's child collections; a null collection skips the
    // setter, while an empty one yields an empty list.
    seasonalCards?.let {
        seasonal.setSeasonalCards(it.toSeasonalCards())
    }
    seasonalRenewalCosts?.let{
        seasonal.setRenewalCosts(it.toDBSeasonalRenewalCostsInSeasonalRenewalCosts())
    }
    status?.let {
        seasonal.setSeasonalStatus(it.toSeasonalStatus())
    }
    seasonal.setHasRecurringPermission(hasRecurringPermission())
    seasonal.setRecurringPaymentSettings(recurringPaymentSettings?.toRcurringPaymentSettings())
    // The stored plate array is copied into a list; toDBSeasonal turns the list back into an
    // array.
    seasonal.setLicensePlates(licensePlates.toList())
    seasonal.setHasLprManagement(hasLprManagement)
    // Rechargeable values are always set to an empty list when loading from the database, whatever
    // the server sent before.
    seasonal.setRechargeableValues(listOf())
    seasonal.setAutoRechargePermission(isHasAutoRechargePermission)
    seasonal.setAutoRechargeEnabled(isAutoRechargeEnabled)
    seasonal.setAutoRechargeThreshold(autoRechargeThreshold)
    seasonal.setAutoRechargeValue(autoRechargeValue)
    seasonal.setAccountReference(AccountReference(
        accountReferenceId,
        accountReferenceName,
        accountReferenceAccountNumber,
        accountReferenceBlockType.toBlockType()
        ))
    return seasonal.build()
}

/**
 * Builds the row keyed by jwSeasonalId. Inside apply, unqualified names refer to the new
 * DBSeasonal, which is why every source value is read through this@toDBSeasonal.
 */
@Throws(DAOException::class)
fun Seasonal.toDBSeasonal(): DBSeasonal {
    return DBSeasonal(jwSeasonalId).apply {
        janusVirtualCardId = this@toDBSeasonal.janusVirtualCardId
        contractNumber = this@toDBSeasonal.contractNumber
        // Type, creation date, last update date and status are written only when present, so a
        // null on the domain side leaves the column at the new row's own default instead of
        // writing null.
        if(this@toDBSeasonal.seasonalType.type != null) {
            type = this@toDBSeasonal.seasonalType.type.toDBSeasonalType()
        }
        typeDescription = this@toDBSeasonal.seasonalType.description
        typeName = this@toDBSeasonal.seasonalType.name
        if(this@toDBSeasonal.creationDate != null) {
            // Only the UTC date of each JMSDate is stored, not its second component; on reload,
            // every date is rebuilt with 0 in that position.
            creationDate = this@toDBSeasonal.creationDate.utcDate
        }
        if(this@toDBSeasonal.lastJMSUpdateDate != null) {
            lastJMSUpdateDate = this@toDBSeasonal.lastJMSUpdateDate.utcDate
        }
        isUpdateSuccessful = this@toDBSeasonal.isUpdateSuccessful
        setHasJpMediaType(this@toDBSeasonal.hasJpMediaType())
        if(this@toDBSeasonal.seasonalStatus != null) {
            status = this@toDBSeasonal.seasonalStatus!!.toDBSeasonalStatus()
        }
        isAutoPaymentRequired = this@toDBSeasonal.isAutoPaymentRequired
        // Cards and renewal costs are handed over through the *ToStore setters, since the row's
        // own child collections are not assigned directly here.
        setSeasonalCardsToStore(this@toDBSeasonal.seasonalCards.toDBSeasonalCards())
        setUsableFromJW(this@toDBSeasonal.isUsableFormJW)
        setHasRecurringPermission(this@toDBSeasonal.hasRecurringPermission())
        setRecurringPaymentSettings(this@toDBSeasonal.recurringPaymentSettings?.toDBRecurringPaymentSettings())
        if(this@toDBSeasonal.renewalCosts != null) {
            // Each renewal cost row gets a back-reference to this new DBSeasonal (this inside
            // apply) and an id derived from the seasonal id and its position in the list.
            setSeasonalRenewalCostsToStore(this@toDBSeasonal.renewalCosts.toDBSeasonalRenewalCosts(this@toDBSeasonal.jwSeasonalId, this))
        }
        isNotificationsEnabled = this@toDBSeasonal.isNotificationsEnabled
        isHasNotificationPermission = this@toDBSeasonal.isHasNotificationPermission
        licensePlates = this@toDBSeasonal.licensePlates.toTypedArray()
        hasLprManagement = this@toDBSeasonal.hasLprManagement
        paymentErrorReason = this@toDBSeasonal.paymentError?.reason
        // A missing payment error is stored as status false with a null reason, the same values
        // SeasonalDTO.toSeasonal uses for that case.
        isPaymentErrorStatus = this@toDBSeasonal.paymentError?.isStatus ?: false
        balanceNotificationThreshold = this@toDBSeasonal.balanceNotificationThreshold
        isHasAutoRechargePermission = this@toDBSeasonal.isHasAutoRechargePermission
        isAutoRechargeEnabled = this@toDBSeasonal.isAutoRechargeEnabled
        autoRechargeThreshold = this@toDBSeasonal.autoRechargeThreshold
        autoRechargeValue = this@toDBSeasonal.autoRechargeValue
        accountReferenceId = this@toDBSeasonal.accountReference?.id
        accountReferenceName = this@toDBSeasonal.accountReference?.name
        accountReferenceAccountNumber = this@toDBSeasonal.accountReference?.accountNumber
        accountReferenceBlockType = this@toDBSeasonal.accountReference?.blockType?.toBlockType()
    }
}

/**
 * Converts each domain card to its database form, keeping list order; an empty list gives an empty
 * list.
 */
@Throws(DAOException::class)
fun List<SeasonalCard>.toDBSeasonalCards(): List<DBSeasonalCard> {
    return this.map {seasonalCard ->
        seasonalCard.toDBSeasonalCard()
    }
}

/**
 * Ids depend on list position: for seasonal "S1" with three costs the rows get "S1_0", "S1_1" and
 * "S1_2", so reordering the list changes which cost is stored under which id.
 */
fun List<RenewalCosts>.toDBSeasonalRenewalCosts(
    seasonalId: String,
    dbSeasonal: DBSeasonal
): List<DBSeasonalRenewalCost> {
    return this.mapIndexed{ renewalCostIndex, renewalCost ->
        renewalCost.toDBSeasonalRenewalCosts(seasonalId, renewalCostIndex, dbSeasonal)
    }
}

fun RenewalCosts.toDBSeasonalRenewalCosts(
    seasonalId: String,
    index: Int,
    dbSeasonal: DBSeasonal
): DBSeasonalRenewalCost{
    // Builds one cost row. The composite id is what makes rows of one seasonal distinct from each
    // other and from other seasonals' rows, and seasonal links the row to its parent.
    return DBSeasonalRenewalCost().apply {
        id = "${seasonalId}_$index"
        currency = amount.currency
        value = amount.value
        targetType = this@toDBSeasonalRenewalCosts.targetType?.toTargetType()
        singleValueType = this@toDBSeasonalRenewalCosts.singleValueType?.toSingleValueType()
        extraDetails = this@toDBSeasonalRenewalCosts.extraDetails
        seasonal = dbSeasonal
    }
}

/**
 * Reads every child cost row of a stored seasonal into domain RenewalCosts, in the collection's
 * iteration order.
 */
fun ForeignCollection<DBSeasonalRenewalCost>.toDBSeasonalRenewalCostsInSeasonalRenewalCosts(): List<RenewalCosts> {
    return this.map {renewalCost ->
        renewalCost.toSeasonalRenewalCosts()
    }
}

/**
 * Inverse of the method above: the stored value and currency become an Amount, and the nullable
 * enum columns stay null when unset.
 */
fun DBSeasonalRenewalCost.toSeasonalRenewalCosts(): RenewalCosts {
    return RenewalCosts.Builder()
        .setAmount(Amount(this.value, this.currency))
        .setTargetType(this.targetType?.toTargetType())
        .setSingleValueType(this.singleValueType?.toSingleValueType())
        .setExtraDetails(this.extraDetails)
        .build()
}

/**
 * Maps a history list element by element, keeping order.
 */
fun List<SeasonalHistoryDTO>.toSeasonalHistory():List<SeasonalHistory>{
    return map {
        it.toSeasonalHistory()
    }
}

/**
 * Copies every history field straight across; only the status and the optional media type go
 * through enum conversion.
 */
fun SeasonalHistoryDTO.toSeasonalHistory():SeasonalHistory{
    return SeasonalHistory.Builder()
        .setStatus(status.toDetailStatus())
        .setTimestamp(timestamp)
        .setJanusVirtualCardId(janusVirtualCardId)
        .setManagementSystemGmt(managementSystemGmt)
        .setPresenceAreaId(presenceAreaId)
        .setResult(result)
        .setAmount(amount)
        .setOperationId(operationId)
        .setJanusSeasonalCardId(janusSeasonalCardId)
        .setAreaId(areaId)
        .setDeviceId(deviceId)
        .setPlate(plate)
        .setCurrencyCode(currencyCode)
        .setUpdatedAt(updatedAt)
        .setParkingId(parkingId)
        .setParkingName(parkingName)
        .setMediaType(mediaType?.toSeasonalCardMediaType())
        .build()
}

/**
 * Note the spelling change: the DTO's PAYED becomes the domain's PAID; every other constant keeps
 * its name.
 */
fun SeasonalHistoryDTO.StatusSeasonalHistory.toDetailStatus(): DetailStatus {
    return when (this) {
        SeasonalHistoryDTO.StatusSeasonalHistory.ENTERED -> DetailStatus.ENTERED
        SeasonalHistoryDTO.StatusSeasonalHistory.EXITED -> DetailStatus.EXITED
        SeasonalHistoryDTO.StatusSeasonalHistory.ISSUED -> DetailStatus.ISSUED
        SeasonalHistoryDTO.StatusSeasonalHistory.FORCEDLY_ENTERED -> DetailStatus.FORCEDLY_ENTERED
        SeasonalHistoryDTO.StatusSeasonalHistory.VALIDATED -> DetailStatus.VALIDATED
        SeasonalHistoryDTO.StatusSeasonalHistory.NOT_ENTERED -> DetailStatus.NOT_ENTERED
        SeasonalHistoryDTO.StatusSeasonalHistory.NOT_EXITED -> DetailStatus.NOT_EXITED
        SeasonalHistoryDTO.StatusSeasonalHistory.DETECTED_BY_SYSTEM -> DetailStatus.DETECTED_BY_SYSTEM
        SeasonalHistoryDTO.StatusSeasonalHistory.PAYED -> DetailStatus.PAID
        SeasonalHistoryDTO.StatusSeasonalHistory.FORCEDLY_EXITED -> DetailStatus.FORCEDLY_EXITED
        SeasonalHistoryDTO.StatusSeasonalHistory.PASSED -> DetailStatus.PASSED
    }
}

/**
 * Rebuilds a Seasonal for a BLE title by loading the stored row whose id equals the title id. Only
 * the fields set below are restored; the rest keep the builder defaults.
 */
@Throws(BPInvalidTitlePayloadException::class, DAOException::class)
fun Title.toSeasonal(context: Context): Seasonal {
    val seasonalId = this.id
    val seasonalBuilder = Seasonal.Builder().setJWSeasonalId(seasonalId)
    // A null title id skips the lookup. That case and a missing row both end in
    // BPInvalidTitlePayloadException, so callers never get a Seasonal without a stored row behind
    // it.
    val seasonal = DAOFactoryProxy.getSeasonalDAO(context)
        .let {
            if(seasonalId == null) null else it[this.id]
        }
        ?: throw BPInvalidTitlePayloadException("Seasonal not found.")
    seasonalBuilder.setJanusVirtualCardId(seasonal.janusVirtualCardId)
    seasonalBuilder.setContractNumber(seasonal.contractNumber)
    if(seasonal.creationDate != null) {
        seasonalBuilder.setCreationDate(JMSDate(seasonal.creationDate, 0))
    }
    if(seasonal.lastJMSUpdateDate != null) {
        seasonalBuilder.setLastJMSUpdateDate(JMSDate(seasonal.lastJMSUpdateDate, 0))
    }
    val seasonalCards = seasonal.seasonalCards?.map { seasonalCard ->
        seasonalCard.toSeasonalCard()
    } ?: emptyList()
    seasonalBuilder.setUpdateSuccessful(seasonal.isUpdateSuccessful)
        .setHasJpMediaType(seasonal.hasJpMediaType())
        .setSeasonalCards(seasonalCards)
        .setSeasonalType(SeasonalType.Builder()
            .setDescription(seasonal.typeDescription)
            .setName(seasonal.typeName)
            .apply {
                seasonal.type?.let {
                    setType(it.toSeasonalType())
                }
            }
            .build())
    // The status is derived from this title together with the stored status, the rebuilt cards and
    // the title's installation code, not copied from the row alone.
    seasonalBuilder.setSeasonalStatus(this.toSeasonalStatus(seasonal.status, seasonalCards, installationCode))
    seasonalBuilder.setAccountReference(AccountReference(
        seasonal.accountReferenceId,
        seasonal.accountReferenceName,
        seasonal.accountReferenceAccountNumber,
        seasonal.accountReferenceBlockType?.toBlockType()))
    return seasonalBuilder.build()
}

/**
 * Builds a successful subscription-mode Title for one peripheral; the seasonal id serves as the
 * title id and fills both id slots of the extras.
 */
fun Seasonal.toBPTitle(peripheral: JPPeripheral): Title {

    val title = Title()
    title.id = jwSeasonalId
    title.result = TitleResult.SUCCESS
    title.accessMode = AccessMode.SUBSCRIPTION

    // Extras
    title.setExtra(JPTitleExtras(
            JPTitleType.SEASONAL, jwSeasonalId,
            jwSeasonalId))


    // Timestamp and gmt are set only when the status has a validTo date; the timestamp comes from
    // toUnixTimePlusGMT and gmt takes validTo's offset in minutes.
    seasonalStatus?.validTo?.let {
        title.timestamp = it.toUnixTimePlusGMT()
        title.gmt = seasonalStatus?.validTo?.gmtInMinutes!!
    }

    // Installation code and brand come from the peripheral, not the seasonal.
    title.installationCode = peripheral.installationCode
    title.brand = peripheral.brandType

    // The payload is built only when this seasonal has an access identifier for the peripheral's
    // installation code; otherwise the title goes out with no payload set.
    getJPAccessIdentifier(peripheral.installationCode)?.let {
        title.payload = BPTitlePayload(this, it).toBytes()
    }

    // Requires a non-null seasonalStatus: a null status throws a NullPointerException here even
    // though the validTo block above tolerates it.
    title.state = seasonalStatus!!.state.toBPTitleState()

    return title
}

// Map SeasonalCard.MediaType to DBSeasonalCard.MediaType
fun SeasonalCard.MediaType.toDBMediaType(): DBSeasonalCard.MediaType {
    return when (this) {
        SeasonalCard.MediaType.PROXIMITY -> DBSeasonalCard.MediaType.PROXIMITY
        SeasonalCard.MediaType.LICENSE_PLATE -> DBSeasonalCard.MediaType.LICENSE_PLATE
        SeasonalCard.MediaType.LONG_RANGE -> DBSeasonalCard.MediaType.LONG_RANGE
        SeasonalCard.MediaType.MAG_STRIPE -> DBSeasonalCard.MediaType.MAG_STRIPE
        SeasonalCard.MediaType.JUNGLE_PASS -> DBSeasonalCard.MediaType.JUNGLE_PASS
    }
}

fun SeasonalCardDTO.MediaType.toSeasonalCardMediaType(): SeasonalCard.MediaType {
    return when (this) {
        SeasonalCardDTO.MediaType.PROXIMITY -> SeasonalCard.MediaType.PROXIMITY
        SeasonalCardDTO.MediaType.LICENSE_PLATE -> SeasonalCard.MediaType.LICENSE_PLATE
        SeasonalCardDTO.MediaType.LONG_RANGE -> SeasonalCard.MediaType.LONG_RANGE
        SeasonalCardDTO.MediaType.MAG_STRIPE -> SeasonalCard.MediaType.MAG_STRIPE
        SeasonalCardDTO.MediaType.JUNGLE_PASS -> SeasonalCard.MediaType.JUNGLE_PASS
    }
}

// Map DBSeasonalCard.MediaType to SeasonalCard.MediaType
 fun DBSeasonalCard.MediaType.toSeasonalCardMediaType(): SeasonalCard.MediaType {
    return when (this) {
        DBSeasonalCard.MediaType.PROXIMITY -> SeasonalCard.MediaType.PROXIMITY
        DBSeasonalCard.MediaType.LICENSE_PLATE -> SeasonalCard.MediaType.LICENSE_PLATE
        DBSeasonalCard.MediaType.LONG_RANGE -> SeasonalCard.MediaType.LONG_RANGE
        DBSeasonalCard.MediaType.MAG_STRIPE -> SeasonalCard.MediaType.MAG_STRIPE
        DBSeasonalCard.MediaType.JUNGLE_PASS -> SeasonalCard.MediaType.JUNGLE_PASS
    }
}

/**
 * Stored type to domain type; used wherever a SeasonalType is rebuilt from a row.
 */
fun DBSeasonal.Type.toSeasonalType(): SeasonalType.Type {
    return when (this) {
        DBSeasonal.Type.CONTRACT_PARKER_PER_PERIOD -> SeasonalType.Type.CONTRACT_PARKER_PER_PERIOD
        DBSeasonal.Type.CONTRACT_PARKER_PER_USAGE -> SeasonalType.Type.CONTRACT_PARKER_PER_USAGE
        DBSeasonal.Type.VALUE_CARD -> SeasonalType.Type.VALUE_CARD
        DBSeasonal.Type.NUMBER_OF_ENTRIES -> SeasonalType.Type.NUMBER_OF_ENTRIES
        DBSeasonal.Type.NUMBER_OF_EXIT -> SeasonalType.Type.NUMBER_OF_EXIT
        DBSeasonal.Type.TIME_PER_PERIOD -> SeasonalType.Type.TIME_PER_PERIOD
        DBSeasonal.Type.POINTS_CARD -> SeasonalType.Type.POINTS_CARD
        DBSeasonal.Type.SERVICE_CARD -> SeasonalType.Type.SERVICE_CARD
        DBSeasonal.Type.MAINTENANCE_CARD -> SeasonalType.Type.MAINTENANCE_CARD
        DBSeasonal.Type.VALUE_CARD_LIMITED_ENTRIES -> SeasonalType.Type.VALUE_CARD_LIMITED_ENTRIES
        DBSeasonal.Type.BASE_CONTRACT -> SeasonalType.Type.BASE_CONTRACT
        DBSeasonal.Type.DAY_PASS -> SeasonalType.Type.DAY_PASS
    }
}

/**
 * Domain type to stored type; toDBSeasonal calls it only when a type is present.
 */
fun SeasonalType.Type.toDBSeasonalType(): DBSeasonal.Type {
    return when (this) {
        SeasonalType.Type.CONTRACT_PARKER_PER_PERIOD -> DBSeasonal.Type.CONTRACT_PARKER_PER_PERIOD
        SeasonalType.Type.CONTRACT_PARKER_PER_USAGE -> DBSeasonal.Type.CONTRACT_PARKER_PER_USAGE
        SeasonalType.Type.VALUE_CARD -> DBSeasonal.Type.VALUE_CARD
        SeasonalType.Type.NUMBER_OF_ENTRIES -> DBSeasonal.Type.NUMBER_OF_ENTRIES
        SeasonalType.Type.NUMBER_OF_EXIT -> DBSeasonal.Type.NUMBER_OF_EXIT
        SeasonalType.Type.TIME_PER_PERIOD -> DBSeasonal.Type.TIME_PER_PERIOD
        SeasonalType.Type.POINTS_CARD -> DBSeasonal.Type.POINTS_CARD
        SeasonalType.Type.SERVICE_CARD -> DBSeasonal.Type.SERVICE_CARD
        SeasonalType.Type.MAINTENANCE_CARD -> DBSeasonal.Type.MAINTENANCE_CARD
        SeasonalType.Type.VALUE_CARD_LIMITED_ENTRIES -> DBSeasonal.Type.VALUE_CARD_LIMITED_ENTRIES
        SeasonalType.Type.BASE_CONTRACT -> DBSeasonal.Type.BASE_CONTRACT
        SeasonalType.Type.DAY_PASS -> DBSeasonal.Type.DAY_PASS
    }
}

/**
 * SDK block type to domain block type, used for the account reference built from a DTO.
 */
fun BlockTypeDTO.toBlockType(): BlockType {
    return when (this) {
        BlockTypeDTO.AT_ENTRY -> BlockType.AT_ENTRY
        BlockTypeDTO.AT_EXIT -> BlockType.AT_EXIT
        BlockTypeDTO.TOTALLY -> BlockType.TOTALLY
        BlockTypeDTO.UNBLOCKED -> BlockType.UNBLOCKED
    }
}

/**
 * Stored block type to domain block type. It shares its name with the other two block-type
 * mappers, and Kotlin chooses among them by the receiver's type.
 */
fun DBSeasonal.BlockType.toBlockType(): BlockType {
    return when (this) {
        DBSeasonal.BlockType.AT_ENTRY -> BlockType.AT_ENTRY
        DBSeasonal.BlockType.AT_EXIT -> BlockType.AT_EXIT
        DBSeasonal.BlockType.TOTALLY -> BlockType.TOTALLY
        DBSeasonal.BlockType.UNBLOCKED -> BlockType.UNBLOCKED
    }
}

/**
 * Despite the same name, this overload goes from domain to database and is the one toDBSeasonal
 * uses.
 */
fun BlockType.toBlockType(): DBSeasonal.BlockType {
    return when (this) {
        BlockType.AT_ENTRY -> DBSeasonal.BlockType.AT_ENTRY
        BlockType.AT_EXIT -> DBSeasonal.BlockType.AT_EXIT
        BlockType.TOTALLY -> DBSeasonal.BlockType.TOTALLY
        BlockType.UNBLOCKED -> DBSeasonal.BlockType.UNBLOCKED
    }
}

/**
 * SDK single-value type to domain, used while building renewal costs from a DTO.
 */
fun RenewalCostsDTO.SingleValueType.toSingleValueType(): RenewalCosts.SingleValueType {
    return when (this) {
        RenewalCostsDTO.SingleValueType.DAY -> RenewalCosts.SingleValueType.DAY
        RenewalCostsDTO.SingleValueType.ENTRY -> RenewalCosts.SingleValueType.ENTRY
        RenewalCostsDTO.SingleValueType.HOUR -> RenewalCosts.SingleValueType.HOUR
        RenewalCostsDTO.SingleValueType.MONEY -> RenewalCosts.SingleValueType.MONEY
        RenewalCostsDTO.SingleValueType.MONTH -> RenewalCosts.SingleValueType.MONTH
        RenewalCostsDTO.SingleValueType.POINT -> RenewalCosts.SingleValueType.POINT
    }
}

/**
 * Converts a stored value to the domain SingleValueType.
 */
fun DBSeasonalRenewalCost.SingleValueType.toSingleValueType(): RenewalCosts.SingleValueType {
    // Used by toSeasonalRenewalCosts when a stored cost has a single-value type.
    return when (this) {
        DBSeasonalRenewalCost.SingleValueType.DAY -> RenewalCosts.SingleValueType.DAY
        DBSeasonalRenewalCost.SingleValueType.ENTRY -> RenewalCosts.SingleValueType.ENTRY
        DBSeasonalRenewalCost.SingleValueType.HOUR -> RenewalCosts.SingleValueType.HOUR
        DBSeasonalRenewalCost.SingleValueType.MONEY -> RenewalCosts.SingleValueType.MONEY
        DBSeasonalRenewalCost.SingleValueType.MONTH -> RenewalCosts.SingleValueType.MONTH
        DBSeasonalRenewalCost.SingleValueType.POINT -> RenewalCosts.SingleValueType.POINT
    }
}

/**
 * Converts a stored value to the domain TargetType.
 */
fun DBSeasonalRenewalCost.TargetType.toTargetType(): RenewalCosts.TargetType {
    // Used by toSeasonalRenewalCosts when a stored cost has a target type.
    return when (this) {
        DBSeasonalRenewalCost.TargetType.ENABLING -> RenewalCosts.TargetType.ENABLING
        DBSeasonalRenewalCost.TargetType.EXCESS -> RenewalCosts.TargetType.EXCESS
        DBSeasonalRenewalCost.TargetType.PAYMENT_NOT_ENABLE -> RenewalCosts.TargetType.PAYMENT_NOT_ENABLE
        DBSeasonalRenewalCost.TargetType.RECHARGE -> RenewalCosts.TargetType.RECHARGE
        DBSeasonalRenewalCost.TargetType.RENEW -> RenewalCosts.TargetType.RENEW
        DBSeasonalRenewalCost.TargetType.RENEW_AND_EXCESS ->  RenewalCosts.TargetType.RENEW_AND_EXCESS
    }
}

fun RenewalCosts.SingleValueType.toSingleValueType(): DBSeasonalRenewalCost.SingleValueType {
    return when (this) {
        RenewalCosts.SingleValueType.DAY -> DBSeasonalRenewalCost.SingleValueType.DAY
        RenewalCosts.SingleValueType.ENTRY -> DBSeasonalRenewalCost.SingleValueType.ENTRY
        RenewalCosts.SingleValueType.HOUR -> DBSeasonalRenewalCost.SingleValueType.HOUR
        RenewalCosts.SingleValueType.MONEY -> DBSeasonalRenewalCost.SingleValueType.MONEY
        RenewalCosts.SingleValueType.MONTH -> DBSeasonalRenewalCost.SingleValueType.MONTH
        RenewalCosts.SingleValueType.POINT -> DBSeasonalRenewalCost.SingleValueType.POINT
    }
}

/**
 * Domain to stored target type; toDBSeasonalRenewalCosts uses it for each cost.
 */
fun RenewalCosts.TargetType.toTargetType(): DBSeasonalRenewalCost.TargetType {
    return when (this) {
        RenewalCosts.TargetType.ENABLING -> DBSeasonalRenewalCost.TargetType.ENABLING
        RenewalCosts.TargetType.EXCESS -> DBSeasonalRenewalCost.TargetType.EXCESS
        RenewalCosts.TargetType.PAYMENT_NOT_ENABLE -> DBSeasonalRenewalCost.TargetType.PAYMENT_NOT_ENABLE
        RenewalCosts.TargetType.RECHARGE -> DBSeasonalRenewalCost.TargetType.RECHARGE
        RenewalCosts.TargetType.RENEW -> DBSeasonalRenewalCost.TargetType.RENEW
        RenewalCosts.TargetType.RENEW_AND_EXCESS ->  DBSeasonalRenewalCost.TargetType.RENEW_AND_EXCESS
    }
}

/**
 * Maps the domain target type back to the SDK DTO enum, the reverse of the mapper that follows.
 */
fun RenewalCosts.TargetType.toTargetTypeDTO(): RenewalCostsDTO.TargetType {
    return when (this) {
        RenewalCosts.TargetType.ENABLING -> RenewalCostsDTO.TargetType.ENABLING
        RenewalCosts.TargetType.EXCESS -> RenewalCostsDTO.TargetType.EXCESS
        RenewalCosts.TargetType.PAYMENT_NOT_ENABLE -> RenewalCostsDTO.TargetType.PAYMENT_NOT_ENABLE
        RenewalCosts.TargetType.RECHARGE -> RenewalCostsDTO.TargetType.RECHARGE
        RenewalCosts.TargetType.RENEW -> RenewalCostsDTO.TargetType.RENEW
        RenewalCosts.TargetType.RENEW_AND_EXCESS ->  RenewalCostsDTO.TargetType.RENEW_AND_EXCESS
    }
}

/**
 * SDK target type to domain; buildRenewalCosts uses it only when the DTO carries a target type.
 */
fun RenewalCostsDTO.TargetType.toTargetType(): RenewalCosts.TargetType {
    return when (this) {
        RenewalCostsDTO.TargetType.ENABLING -> RenewalCosts.TargetType.ENABLING
        RenewalCostsDTO.TargetType.EXCESS -> RenewalCosts.TargetType.EXCESS
        RenewalCostsDTO.TargetType.PAYMENT_NOT_ENABLE -> RenewalCosts.TargetType.PAYMENT_NOT_ENABLE
        RenewalCostsDTO.TargetType.RECHARGE -> RenewalCosts.TargetType.RECHARGE
        RenewalCostsDTO.TargetType.RENEW -> RenewalCosts.TargetType.RENEW
        RenewalCostsDTO.TargetType.RENEW_AND_EXCESS ->  RenewalCosts.TargetType.RENEW_AND_EXCESS
    }
}
