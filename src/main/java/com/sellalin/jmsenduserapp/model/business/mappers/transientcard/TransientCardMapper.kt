/*
 * Converts transient parking cards between four shapes: the server DTO, the BLE Title exchanged
 * with parking devices, the database row DBTransientCard, and the business TransientCard. Both
 * inbound mappings, from the DTO and from a Title, first look up the locally stored card, so its
 * local id, sync status and ticket status carry over into the result. The Title mapping also
 * reuses DBTransientCard.toTransientCard for the stored card. toBPTitle and toDBTransientCard go
 * the other way, for devices and for persistence. The enum helpers at the end translate media
 * type, card type and sync status between layers.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.transientcard

import android.content.Context

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBParkingProfileDao
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.dataaccess.model.DBTransientCard
import com.sellalin.jmsenduserapp.bluepass.BPInvalidTitlePayloadException
import com.sellalin.jmsenduserapp.bluepass.BPTitlePayload
import com.sellalin.jmsenduserapp.bluepass.BPUtils
import com.sellalin.jmsenduserapp.bluepass.JPTitleExtras
import com.sellalin.jmsenduserapp.bluepass.JPTitleType
import com.sellalin.jmsenduserapp.model.business.Cost
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toDBParking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toDBParkingArea
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParkingArea
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.transientcard.Status
import com.sellalin.jmsenduserapp.model.business.transientcard.TicketDetail
import com.sellalin.jmsenduserapp.model.business.transientcard.TicketStatus
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO
import com.brivemex.sdk.ble.common.device.JWBleDevice
import com.brivemex.sdk.ble.parking.negotiaton.business.Title
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult

import java.util.UUID

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone

import timber.log.Timber

@JvmOverloads
fun TransientCardDTO.toTransientCard(
    parkingProfileDao: DBParkingProfileDao,
    parkingDao: DBParkingDao,
    transientCardDao: DBTransientCardDao,
    userId: String?,
    isLite: Boolean = false): TransientCard {
    val ticketDetails : MutableList<TicketDetail> = mutableListOf()
    val tcBuilder = TransientCard.Builder()
        .setJWTicketId(jwTicketId)
        .setType(if (this.type != null) this.type.toType() else TransientCard.Type.TRANSIENT_CARD)
        .setIdentifier(this.identifier)
        .setReference(this.reference)
        .setQrReference(this.qrReference)
        .setParking(this.company.toParking(parkingDao, parkingProfileDao, isLite))
        .setParkingQualifier(this.company.qualifier)
        .setParkingInstallationCode(this.company.installationCode)
        .setJWParkingId(this.company.jwParkingId)
        .setJWDatabaseParkingId(this.company.calculateDatabaseId())
        .setHistoryUpdateSuccessful(this.historyUpdateSuccessful)
        .setMediaType(if (this.mediaType != null) this.mediaType.toMediaType() else null)
        .setPlaces(this.places)
        .setUserId(userId)
        .setSyncStatus(TransientCard.SyncStatus.SYNCHRONIZED)
        .setJwEventId(this.eventData?.jwEventId)
        .setEventTitle(this.eventData?.title)
        .setEventImageUrl(this.eventData?.imageUrl)
        .setCanBeExtended(this.canBeExtended)
        .setLicencePlateOnStreet(this.onStreetData?.licencePlate)
        .setBayNumberOnStreet(this.onStreetData?.bayNumber)
        .setDeleted(this.deleted)
        .setPayWithJp(this.isPayWithJP)
        .setLicensePlates(this.licensePlates)
        .setHasLprManagement(this.isHasLprManagement)
        .setRestorable(this.restorable)
        .apply {
            // Inside apply, plain `this` is the builder, so the DTO is reached through the
            // labelled receiver. The area is mapped only when the DTO has one, keyed by the
            // company's jwParkingId.
            if (this@toTransientCard.area != null) {
                this.setArea(this@toTransientCard.area!!.toParkingArea(company.jwParkingId))
            }
        }
    /*
     * we force that the previous status is remained
     * so put the previous id to this POJO
    */
    val oldTransientCard = try {
        // Looks the card up by its JW ticket id, not by the local id.
        transientCardDao.get(this.jwTicketId, DBTransientCardDao.DBTransientCardIdType.JW)
    } catch (e: DAOException) {
        // A read failure is logged and treated like a missing card, so mapping still succeeds with
        // the DTO's own values.
        Timber.e(e, "TransientCard: error retrieving transient card from db.")
        null
    }
    // use the stored card's id when present, otherwise the JW ticket id
    this.jwTicketId.let {
        // The card id defaults to the JW ticket id. If a stored card exists its local id wins: JW
        // id "A" with stored id "X" gives card id "X", and its ticket details are keyed by "X".
        var ticketDbId = it
        oldTransientCard?.let {
            ticketDbId = it.id
            // The stored sync status overrides the SYNCHRONIZED set above, so a locally pending
            // state is not marked as synchronized by a server refresh.
            tcBuilder.setSyncStatus(it.syncStatus.toSyncStatus())
        }
        tcBuilder.setId(ticketDbId)
        // The stored ticket status and this DTO are passed to the status mapper, which decides how
        // the two are combined.
        tcBuilder.setTicketStatus(ticketStatus.toTicketStatus(oldTransientCard?.ticketStatus, this))
        // Each detail is tied to the chosen card id and to its position in the DTO list, starting
        // at 0.
        ticketDetails.addAll(this.ticketDetails.mapIndexed { index, ticketDetailDTO -> ticketDetailDTO.toTicketDetail(ticketDbId, index) })
    }

    tcBuilder.setTicketDetails(ticketDetails)
    return tcBuilder.build()
}

/**
 * Builds a card from a BLE Title. It reads the parking and the stored card from the database and
 * takes one of three paths. If a stored card is found, its fields are copied. If none is found and
 * creationType is not FROM_DB, a new NOT_ACTIVE card is made with a generated id. On a DAO
 * failure, or when a FROM_DB card is missing, a DISPOSED card is made with a generated id. Only
 * for UPDATE is the ticket status then refreshed from the title's state, dates and amount.
 */
@Throws(BPInvalidTitlePayloadException::class, DAOException::class)
internal fun Title.toTransientCard(creationType: TransientCard.CreationType, context: Context): TransientCard {
    val payload = BPTitlePayload(this)
    var ticketStatus: TicketStatus? = null
    val parking: Parking?
    var id: String
    val builder = TransientCard.Builder()
    //check if title from JWble are bugged
    if(this.id == null && (payload.id == null || payload.id.isEmpty())){
        throw BPInvalidTitlePayloadException("Null or empty payload id is not allowed.")
    }

    //get transient from db
    val parkingDao = DAOFactoryProxy.getParkingDAO(context)
    val tcDao = DAOFactoryProxy.getTransientCardDAO(context)
    var installationCode = this.installationCode
    // Parking lookup errors are outside the try below, so a DAOException here reaches the caller.
    // When no parking matches, parking, jwParkingId and jwDatabaseId stay null.
    val dbParking = parkingDao.getForInstallationCode(installationCode)
    parking = dbParking?.toParking()

    // The title id is only provisional. Both creation paths below replace it with a generated id.
    builder.setId(this.id)
        .setParking(parking)
        .setParkingInstallationCode(installationCode)
        .setParkingQualifier(BPUtils.convert(this.brand))
        .setJWParkingId(dbParking?.jwParkingId)
        .setJWDatabaseParkingId(dbParking?.jwDatabaseId)

    // The title's gmt is in milliseconds while JMSDate takes minutes. For example, 3,600,000 /
    // 60,000 gives an offset of 60.
    val date = JMSDate(this.timestamp, this.gmt / DateTimeConstants.MILLIS_PER_MINUTE)

    var exception : DAOException? = null

    try {
        // Unlike the DTO mapping, this lookup uses the local DB id.
        val dbTransientCard = tcDao.get(this.id, DBTransientCardDao.DBTransientCardIdType.DB)
        if(dbTransientCard == null){
            // A FROM_DB request requires a stored card. This exception is caught below and sends
            // the mapping to the DISPOSED path.
            if (creationType == TransientCard.CreationType.FROM_DB) {
                throw DAOException("Transient card with id ${this.id} was not found")
            }

            // not stored yet: create it with a 'transient' ticketStatus

            var LDBId = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
            //set the status mandatory fields
            ticketStatus = TicketStatus.Builder()
                .setStatus(Status.NOT_ACTIVE)
                .setCreationDate(date)
                .setDbId(LDBId)
                .build()

            // The generated id, a random UUID plus the current millis, serves as both the card id
            // and the ticket status dbId, so the two stay linked.
            id = LDBId
            builder.setId(id)
                .setReference(payload.id)
                .setIdentifier(payload.id)
                .setType(TransientCard.Type.TRANSIENT_CARD)
                .setPlaces(1)
                .setSyncStatus(TransientCard.SyncStatus.NOT_SYNCHRONIZED)
                .setUserId(Settings.get(context).user?.userId)
                .setMediaType(TransientCard.MediaType.JUNGLE_PASS)
                .setHistoryUpdateSuccessful(true)
                .setTicketStatus(ticketStatus)
                .setPayWithJp(false)
        }
        else {
            //exist create the usable object
            val existingCard = dbTransientCard.toTransientCard(parkingDao)
            // The stored status is kept in a local because the UPDATE block below mutates this
            // same object after it has been handed to the builder.
            ticketStatus = existingCard.ticketStatus
            builder.setReference(existingCard.reference)
                .setIdentifier(existingCard.identifier)
                .setTicketStatus(ticketStatus)
                .setJWTicketId(existingCard.jwTicketId)
                .setPlaces(existingCard.places!!)
                .setSyncStatus(existingCard.syncStatus)
                .setUserId(existingCard.userId)
                .setMediaType(existingCard.mediaType)
                .setHistoryUpdateSuccessful(existingCard.isHistoryUpdateSuccessful)
                .setTicketDetails(existingCard.ticketDetails)
                .setArea(existingCard.area)
                .setType(existingCard.type)
                .setRestorable(existingCard.restorable)
                .setJwEventId(existingCard.jwEventId)
                .setEventTitle(existingCard.eventTitle)
                .setEventImageUrl(existingCard.eventImageUrl)
                .setCanBeExtended(existingCard.canBeExtended())
                .setQrReference(existingCard.qrReference)
                .setLicencePlateOnStreet(existingCard.licencePlateOnStreet)
                .setBayNumberOnStreet(existingCard.bayNumberOnStreet)
                .setPayWithJp(existingCard.isPayWithJP)

        }
    } catch (daoe: DAOException) {
        // This catches both real read failures and the FROM_DB "not found" thrown above.
        exception = daoe
    }

    // Fallback path. It builds a DISPOSED card with a fresh id from the payload id. Unlike the
    // not-stored path, it sets no userId.
    if (exception != null) {
        try {
            Timber.e(exception, "TRANSIENT_CARD: unknown Currency")
            var LDBId = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
            //set the status mandatory fields
            ticketStatus = TicketStatus.Builder()
                .setDbId(LDBId)
                .setStatus(Status.DISPOSED)
                .setCreationDate(date)
                .build()

            id = LDBId
            builder.setId(id)
                .setReference(payload.id)
                .setIdentifier(payload.id)
                .setType(TransientCard.Type.TRANSIENT_CARD)
                .setPlaces(1)
                .setSyncStatus(TransientCard.SyncStatus.NOT_SYNCHRONIZED)
                .setMediaType(TransientCard.MediaType.JUNGLE_PASS)
                .setHistoryUpdateSuccessful(true)
                .setTicketStatus(ticketStatus)
                .setPayWithJp(false)
        } catch (th: Throwable) {
            throw th
        }
    }

    //get new values from title
    ticketStatus?.run {
        // Only UPDATE takes values from the title. For every other creation type the status is
        // left as it was loaded or created above.
        if(creationType == TransientCard.CreationType.UPDATE) {
            //change status
            this.status = this@toTransientCard.state.toStatus()
            //create dates

            if (this.status == Status.ACTIVE && entryDate == null) {
                // The entry date is set only the first time the status becomes ACTIVE. Later
                // ACTIVE titles keep the original entry date, and the local time is the phone's
                // current UTC time.
                this.entryDate = date
                this.localEntryDateTime = DateTime(DateTimeZone.UTC)

            } else {
                // to avoid the re-writing of payment date
                if( this@toTransientCard.deviceType != JWBleDevice.DeviceType.ENTRY && this@toTransientCard.deviceType != JWBleDevice.DeviceType.PASS_BY_STATION &&
                    this.status == Status.PAID &&
                    (this.paymentDate == null || this.paymentDate.toUnixTime() != this@toTransientCard.timestamp)){
                    // This is reached only for a PAID status from a device that is neither ENTRY
                    // nor PASS_BY_STATION, and only when no payment date is stored or it differs
                    // from the title timestamp. Replaying the same paid title therefore leaves the
                    // payment untouched.
                    this.paymentDate = date
                    this.localPaymentDateTime = DateTime(DateTimeZone.UTC)

                    // add the title amount to the locally stored amount
                    this@toTransientCard.amountValue?.let {
                        // The title amount is added to the stored one and takes the title's
                        // currency. For example, stored 2.50 plus title 1.50 gives 4.50. Without a
                        // currency nothing changes.
                        if(this@toTransientCard.amountCurrency != null) {
                            try {
                                var value = it
                                if(this.amount != null) {
                                    value += this.amount.value
                                }

                                this.amount =
                                    Cost(
                                        value,
                                        this@toTransientCard.amountCurrency
                                    )
                            } catch (iaeCur: IllegalArgumentException) {
                                // If building the Cost throws IllegalArgumentException, the error
                                // is logged and the stored amount stays as it was.
                                Timber.e(iaeCur, "TRANSIENT_CARD: unknown Currency")
                            }
                        }
                    }


                    // A positive title value is copied. A value of zero, a negative value or a
                    // missing value stores 0. For example, -5 becomes 0 and 15 stays 15.
                    this@toTransientCard.timeToExitInMinutes?.let {
                        if (it > 0){
                            this.timeToExitInMinutes = it
                        } else {
                            this.timeToExitInMinutes = 0
                        }
                    } ?: run{
                        this.timeToExitInMinutes = 0
                    }
                } else {
                    // The exit date is written on every CONSUMED update, so the latest consuming
                    // title sets it.
                    if (this.status == Status.CONSUMED) {
                        this.exitDate = date
                    }
                }
            }

            // The flag is recomputed on every update, so any result other than
            // DIFFERENCE_TO_BE_PAID clears it.
            this.isDifferenceToBePaid = this@toTransientCard.result == TitleResult.DIFFERENCE_TO_BE_PAID

            // avoid to overwrite the data with empty bytearray
            if(payload.binaryData != null && payload.binaryData.isNotEmpty()) {
                // A null or empty payload keeps the binary data already stored.
                this.binaryData = payload.binaryData
            }

            // Both update timestamps come from the title's date, not from the phone clock. The
            // mobile one is stored in its UTC form.
            this.setLastMobileUpdateDate(date.utcDate)
            this.lastPeripheralUpdateDate = date
        }
    }
    return builder.build()
}

/**
 * Builds the Title sent to a device. The result is always SUCCESS. The extra data carries the
 * local id and the JW ticket id. Any type other than BOOKING, including ON_STREET, is reported as
 * TRANSIENT_CARD.
 */
internal fun TransientCard.toBPTitle(): Title {
    val title : Title = Title()

    val payload = BPTitlePayload(this)

    title.id = this.id
    title.result = TitleResult.SUCCESS
    title.accessMode = payload.accessType
    val type : JPTitleType = if(this.type == TransientCard.Type.BOOKING) JPTitleType.BOOKING else JPTitleType.TRANSIENT_CARD
    title.extra = JPTitleExtras(type, this.id, this.jwTicketId)
    title.payload = payload.toBytes()

    // Without a creation date, timestamp and gmt keep the Title's default values.
    if(this.ticketStatus.creationDate != null){
        title.timestamp = this.ticketStatus.creationDate.toUnixTimePlusGMT()
        title.gmt = this.ticketStatus.creationDate.gmtInMinutes
    }

    // The linked parking's installation code and qualifier take precedence over the card's own
    // copies. The card's copies are used only when no parking object is attached.
    if(this.parking != null){
        val parking : Parking? = this.parking
        title.installationCode = parking?.installationCode
        title.brand = BPUtils.convert(parking?.qualifier)
    } else {
        title.installationCode = this.parkingInstallationCode
        title.brand = BPUtils.convert(this.parkingQualifier)
    }

    title.state = this.ticketStatus.status.toBPTitleState()

    return title
}

/**
 * Maps a stored row to a business card. Each parking-related id or code on the row wins, and the
 * fetched parking fills in only the ones that are null. Ticket details become an empty list when
 * the row has none.
 */
internal fun DBTransientCard.toTransientCard(dbParkingDao: DBParkingDao): TransientCard {
    val parking = fetchParkingFromDB(jwDatabaseParkingId, parkingInstallationCode, dbParkingDao)

    return TransientCard.Builder()
        .setId(this.id)
        .setIdentifier(this.identifier)
        .setJWTicketId(this.jwTicketId)
        .setDispenserId(this.dispenserId)
        .setReference(this.reference)
        .setParking(parking)
        .setJWParkingId(this.jwParkingId ?: parking?.jwParkingId)
        .setJWDatabaseParkingId(this.jwDatabaseParkingId ?: parking?.jwDatabaseId)
        .setParkingInstallationCode(this.parkingInstallationCode ?: parking?.installationCode)
        .setParkingQualifier(this.parkingQualifier ?: parking?.qualifier)
        .setType(this.type.toType())
        .setRestorable(this.restorable)
        .setHistoryUpdateSuccessful(this.historyUpdateSuccessful)
        .setMediaType(if (this.mediaType != null) this.mediaType.toMediaType() else null)
        .setTicketStatus(this.ticketStatus.toTicketStatus())
        .setPlaces(this.places)
        .setUserId(this.userId)
        .setSyncStatus(this.syncStatus.toSyncStatus())
        .setTicketDetails(if (this.ticketDetails.isNullOrEmpty()) emptyList() else this.ticketDetails.map { it.toTicketDetail() })
        .setJwEventId(this.jwEventId)
        .setEventTitle(this.eventTitle)
        .setQrReference(this.qrReference)
        .setEventImageUrl(this.eventImageUrl)
        .setCanBeExtended(this.canBeExtended)
        .setBayNumberOnStreet(this.bayNumberOnStreet)
        .setLicencePlateOnStreet(this.licencePlateOnStreet)
        .setPayWithJp(this.isPayWithJp)
        .apply {
            if (this@toTransientCard.area != null) {
                setArea(this@toTransientCard.area!!.toParkingArea())
            }
            // The stored array is copied into a list.
            setLicensePlates(this@toTransientCard.licensePlates.toList())
            setHasLprManagement(this@toTransientCard.hasLprManagement)
        }
        .build()
}

/**
 * The DB id takes precedence over the installation code. If a DB id is present but matches no
 * parking, the result is null and the installation code is not tried. When both keys are null, the
 * result is null without any database call.
 */
@Throws(DAOException::class)
private fun fetchParkingFromDB(jwDatabaseParkingId: String?,
                               parkingInstallationCode: String?,
                               dbParkingDao: DBParkingDao): Parking? {
    if (jwDatabaseParkingId == null && parkingInstallationCode == null) {
        Timber.d("fetchParkingFromDB: both jwDatabaseParkingId & parkingInstallationCode are null")
        return null
    }
    var parking : Parking? = null

    if(jwDatabaseParkingId != null) {
        dbParkingDao
            .get(jwDatabaseParkingId)
            ?.run { parking =  this.toParking() }
    } else if(parkingInstallationCode != null) {
        dbParkingDao
            .getForInstallationCode(parkingInstallationCode)
            ?.run { parking =  this.toParking()}
    }
    return parking
}

/**
 * Maps a business card to a row for storage. A null type is stored as TRANSIENT_CARD, and a null
 * media type or area is stored as null. Ticket details and the parking are attached as values to
 * be stored along with the card.
 */
@Throws(DAOException::class)
internal fun TransientCard.toDBTransientCard(): DBTransientCard {
    return DBTransientCard().also {
        it.id = this.id
        it.identifier = this.identifier
        it.jwTicketId = this.jwTicketId
        it.dispenserId = this.dispenserId
        it.reference = this.reference
        it.jwDatabaseParkingId = this.jwDatabaseParkingId
        it.historyUpdateSuccessful = this.isHistoryUpdateSuccessful
        it.parkingInstallationCode = this.parkingInstallationCode
        it.parkingQualifier = this.parkingQualifier
        it.jwParkingId = this.jwParkingId
        // The DB type is never null, even for a card built without a type.
        it.type = this.type?.toDBType() ?: DBTransientCard.Type.TRANSIENT_CARD
        it.mediaType = this.mediaType?.toDBMediaType()
        it.area = this.area?.toDBParkingArea()
        it.ticketStatus = this.ticketStatus.toDBTicketStatus()
        it.places = this.places
        it.userId = this.userId
        it.syncStatus = this.syncStatus.toDBSyncStatus()
        it.ticketDetailsToStore = ticketDetails.map { ticketDetail -> ticketDetail.toDBTicketDetail() }
        it.parkingToStore = this.parking?.toDBParking(true)
        it.jwEventId = this.jwEventId
        it.eventTitle = this.eventTitle
        it.restorable = this.restorable
        it.qrReference = this.qrReference
        it.eventImageUrl = this.eventImageUrl
        it.bayNumberOnStreet = this.bayNumberOnStreet
        it.licencePlateOnStreet = this.licencePlateOnStreet
        it.canBeExtended = this.canBeExtended()
        it.setPayWithJp(this.isPayWithJP)
        it.licensePlates = this.licensePlates.toTypedArray()
        it.hasLprManagement = this.hasLprManagement
    }
}

/**
 * Any DTO media type not listed here, for example one added on the server side, throws
 * InvalidEnumValue.
 */
@Throws(InvalidEnumValue::class)
internal fun TransientCardDTO.MediaType.toMediaType(): TransientCard.MediaType = when (this) {
    TransientCardDTO.MediaType.BLE_PASS -> TransientCard.MediaType.BLE_PASS
    TransientCardDTO.MediaType.BARCODE -> TransientCard.MediaType.BARCODE
    TransientCardDTO.MediaType.MAGNETIC -> TransientCard.MediaType.MAGNETIC
    TransientCardDTO.MediaType.JUNGLE_PASS -> TransientCard.MediaType.JUNGLE_PASS
    TransientCardDTO.MediaType.LICENSE_PLATE -> TransientCard.MediaType.LICENSE_PLATE
    TransientCardDTO.MediaType.QRCODE -> TransientCard.MediaType.QRCODE
    else -> throw InvalidEnumValue("unknown enum type: $name")
}

/**
 * Any stored media type not listed here throws InvalidEnumValue rather than being mapped to a
 * default.
 */
@Throws(InvalidEnumValue::class)
internal fun DBTransientCard.MediaType.toMediaType(): TransientCard.MediaType = when (this) {
    DBTransientCard.MediaType.BLE_PASS -> TransientCard.MediaType.BLE_PASS
    DBTransientCard.MediaType.BARCODE -> TransientCard.MediaType.BARCODE
    DBTransientCard.MediaType.MAGNETIC -> TransientCard.MediaType.MAGNETIC
    DBTransientCard.MediaType.JUNGLE_PASS -> TransientCard.MediaType.JUNGLE_PASS
    DBTransientCard.MediaType.LICENSE_PLATE -> TransientCard.MediaType.LICENSE_PLATE
    DBTransientCard.MediaType.QRCODE -> TransientCard.MediaType.QRCODE
    else -> throw InvalidEnumValue("unknown enum type: $name")
}

/**
 * There is no else branch, so this compiles only while every business media type has a DB
 * counterpart.
 */
@Throws(InvalidEnumValue::class)
internal fun TransientCard.MediaType.toDBMediaType(): DBTransientCard.MediaType = when (this) {
    TransientCard.MediaType.BLE_PASS -> DBTransientCard.MediaType.BLE_PASS
    TransientCard.MediaType.BARCODE -> DBTransientCard.MediaType.BARCODE
    TransientCard.MediaType.MAGNETIC -> DBTransientCard.MediaType.MAGNETIC
    TransientCard.MediaType.JUNGLE_PASS -> DBTransientCard.MediaType.JUNGLE_PASS
    TransientCard.MediaType.LICENSE_PLATE -> DBTransientCard.MediaType.LICENSE_PLATE
    TransientCard.MediaType.QRCODE -> DBTransientCard.MediaType.QRCODE
}

/**
 * The DTO mapping above avoids this throw for a null type by defaulting to TRANSIENT_CARD, but an
 * unlisted non-null type still throws.
 */
@Throws(InvalidEnumValue::class)
internal fun TransientCardDTO.Type.toType(): TransientCard.Type = when (this) {
    TransientCardDTO.Type.TRANSIENT_CARD -> TransientCard.Type.TRANSIENT_CARD
    TransientCardDTO.Type.BOOKING -> TransientCard.Type.BOOKING
    TransientCardDTO.Type.ON_STREET -> TransientCard.Type.ON_STREET
    else -> throw InvalidEnumValue("unknown enum type: $name")
}

@Throws(InvalidEnumValue::class)
internal fun DBTransientCard.Type.toType(): TransientCard.Type = when (this) {
    DBTransientCard.Type.TRANSIENT_CARD -> TransientCard.Type.TRANSIENT_CARD
    DBTransientCard.Type.BOOKING -> TransientCard.Type.BOOKING
    DBTransientCard.Type.ON_STREET -> TransientCard.Type.ON_STREET
    else -> throw InvalidEnumValue("unknown enum type: $name")
}

/**
 * This is exhaustive over the business types. A new type needs a branch here before the code
 * compiles.
 */
@Throws(InvalidEnumValue::class)
internal fun TransientCard.Type.toDBType(): DBTransientCard.Type = when (this) {
    TransientCard.Type.TRANSIENT_CARD -> DBTransientCard.Type.TRANSIENT_CARD
    TransientCard.Type.BOOKING -> DBTransientCard.Type.BOOKING
    TransientCard.Type.ON_STREET -> DBTransientCard.Type.ON_STREET
}

/**
 * This is a one-to-one mapping of sync states, used when saving.
 */
@Throws(InvalidEnumValue::class)
internal fun TransientCard.SyncStatus.toDBSyncStatus(): DBTransientCard.SyncStatus {
    return when (this) {
        TransientCard.SyncStatus.SYNCHRONIZED -> DBTransientCard.SyncStatus.SYNCHRONIZED
        TransientCard.SyncStatus.NOT_SYNCHRONIZED -> DBTransientCard.SyncStatus.NOT_SYNCHRONIZED
        TransientCard.SyncStatus.NOT_ASSOCIABLE -> DBTransientCard.SyncStatus.NOT_ASSOCIABLE
        TransientCard.SyncStatus.NOT_USABLE -> DBTransientCard.SyncStatus.NOT_USABLE
        TransientCard.SyncStatus.NOT_FOUND -> DBTransientCard.SyncStatus.NOT_FOUND
    }
}

/**
 * This is the inverse of toDBSyncStatus, used when loading a stored card and when the DTO mapping
 * keeps a stored sync state.
 */
@Throws(InvalidEnumValue::class)
internal fun DBTransientCard.SyncStatus.toSyncStatus(): TransientCard.SyncStatus {
    return when (this) {
        DBTransientCard.SyncStatus.SYNCHRONIZED -> TransientCard.SyncStatus.SYNCHRONIZED
        DBTransientCard.SyncStatus.NOT_SYNCHRONIZED -> TransientCard.SyncStatus.NOT_SYNCHRONIZED
        DBTransientCard.SyncStatus.NOT_ASSOCIABLE -> TransientCard.SyncStatus.NOT_ASSOCIABLE
        DBTransientCard.SyncStatus.NOT_USABLE -> TransientCard.SyncStatus.NOT_USABLE
        DBTransientCard.SyncStatus.NOT_FOUND -> TransientCard.SyncStatus.NOT_FOUND
    }
}
