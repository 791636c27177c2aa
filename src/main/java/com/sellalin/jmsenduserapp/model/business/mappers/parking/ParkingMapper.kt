/*
 * Converts parking data between three shapes: network DTOs, stored DBParking2 rows and the
 * business Parking model, which is assembled through Parking.Builder. Mapping a DTO looks up the
 * stored row under the DTO's computed database id and uses it to fill fields the DTO leaves null;
 * when the DTO has no profile, the profile DAO supplies one. The overload that takes a Builder
 * does the shared work, and the plain and booking-cost DTO overloads pass their own builder to it
 * before building. toDBParking works the other way, starting from the already stored row when
 * there is one, so fields it skips keep their stored values.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import android.content.Context
import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBParkingProfileDao
import com.sellalin.dataaccess.model.DBParking2
import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.model.business.Cost
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingBookingCostInfo
import com.sellalin.jmsenduserapp.model.business.parking.ParkingWithBookingCostInfos
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.brivemex.sdk.api.services.parking.response.parking.ParkingBookingCostInfoDTO
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO
import com.brivemex.sdk.api.services.parking.response.parking.ParkingWithBookingCostInfosDTO
import java.util.Date
import timber.log.Timber

/**
 * Maps a stored row straight into the model; a null type becomes GENERIC, a null status becomes
 * ENABLED and a null LPR flag becomes false.
 */
@JvmOverloads
fun DBParking2.toParking(isLite: Boolean = false): Parking {
    val parking = this
    val b = Parking.Builder()
        .setJwParkingId(parking.jwParkingId)
        .setJwAreaId(parking.jwAreaId)
        .setJwDatabaseId(parking.jwDatabaseId)
        .setAddress(parking.address)
        .setTransientAllowed(parking.isTransientAllowed)
        .setBookingAllowed(parking.isBookingAllowed)
        .setSeasonalAllowed(parking.isSeasonalAllowed)
        .setOccupancyAllowed(parking.isOccupancyAllowed)
        .setCapacity(parking.capacity.toInt())
        .setLatitude(parking.latitude)
        .setLongitude(parking.longitude)
        .setCurrencyCode(parking.currencyCode)
        .setBlueBadgeReady(parking.blueBadgeReady)
        .setDigitalTicketingEnabled(parking.isDigitalTicketingEnabled)
        .setFavourite(parking.isFavourite)
        .setInstallationCode(parking.installationCode)
        .setLastUpdateTimestamp(parking.lastUpdateTimestamp)
        .setName(parking.name)
        .setQualifier(parking.qualifier)
        .setRatingAverage(parking.ratingAverage)
        .setRatingCount(parking.ratingCount)
        .setType(parking.type?.toType() ?: Parking.Type.GENERIC)
        .setStatus(parking.status?.toStatus() ?: Parking.Status.ENABLED)
        .setQrCodePrefixNeeded(parking.isQrCodePrefixNeeded)
        .setIsOnStreet(parking.onStreet)
        .setBookingScheduleType(parking.bookingScheduleType?.toType())
        .setHasLprManagement(parking.hasLprManagement ?: false)
        .setSpecialGroupsEnable(parking.specialGroupsEnabled)

    // apply returns its non-null receiver, so the run branch executes only when the stored status
    // is null, and the builder is then given null explicitly.
    parking.blueBadgeRequestStatus?.apply {
        b.setBlueBadgeRequestStatus(
            this.toStatus()
        )
    } ?: run {
        b.setBlueBadgeRequestStatus(null)
    }

    // The row keeps ticket and delete-booking settings as flat columns, and these are regrouped
    // into the nested objects the model expects; toDBParking flattens them back.
    val ticketManagement = Parking.TicketManagement()
    ticketManagement.apply {
        setDropEnabled(parking.isDropEnabled)
        setDropMaxNumber(parking.dropMaxNumber)
    }
    b.setTicketManagment(ticketManagement)


    val deleteBookingData = Parking.DeleteBookingData()
    deleteBookingData.apply {
        setDeleteAllowed(parking.isDeleteBookingAllowed)
        setTimeToDeleteInMinutes(parking.timeToDeleteBookingInMinutes)
        setPenaltyRefund(parking.deleteBookingPenaltyRefund)
    }
    b.setDeleteBookingData(deleteBookingData)

    // Profile and review flag are set only when present, so otherwise the builder keeps whatever
    // it already holds.
    parking.parkingProfile?.apply {
        b.setProfile(this.toParkingProfile())
    }
    parking.reviewEnabled?.apply {
        b.setReviewEnabled(this)
    }

    return b.build()
}

/**
 * Each element resolves its DAOs from the context again through the single-DTO overload.
 */
@JvmOverloads
fun List<ParkingDTO>.toParkings(context: Context, isLite: Boolean = false): List<Parking> =
    map { it.toParking(context, isLite) }

/**
 * Resolves both DAOs from the context so that the stored row and the stored profile can fill gaps
 * the DTO leaves.
 */
@JvmOverloads
fun ParkingDTO.toParking(context: Context, isLite: Boolean = false): Parking {
    return toParking(
        DAOFactoryProxy.getParkingDAO(context),
        DAOFactoryProxy.getParkingProfileDAO(context),
        isLite
    )
}

/**
 * With a null parkingDao no stored row is read, so every field that falls back to the stored row
 * stays as the DTO gives it, possibly null.
 */
@JvmOverloads
fun ParkingDTO.toParking(
    parkingDao: DBParkingDao? = null,
    parkingProfileDao: DBParkingProfileDao,
    isLite: Boolean = false
): Parking {
    return toParking(Parking.Builder(), parkingDao, parkingProfileDao, isLite).build()
}

/**
 * Fills the common parking fields through the Builder overload in non-lite mode, then adds the
 * cost infos; a null cost list is passed on as null.
 */
fun ParkingWithBookingCostInfosDTO.toParking(
    parkingDao: DBParkingDao? = null,
    parkingProfileDao: DBParkingProfileDao
): ParkingWithBookingCostInfos {
    val p = this
    val b = ParkingWithBookingCostInfos.Builder()
    (p as ParkingDTO).toParking(b, parkingDao, parkingProfileDao, false)

    b.setBookingCostInfos(p.bookingInfoCosts?.map { it.toBookingCostInfos() })

    return b.build()
}

/**
 * The cost is set only when both the DTO cost and its value are non-null; otherwise the info keeps
 * whatever cost its constructor gives it.
 */
fun ParkingBookingCostInfoDTO.toBookingCostInfos(): ParkingBookingCostInfo {
    val costInfo = this
    return ParkingBookingCostInfo(costInfo.areaId).apply {
        costInfo.cost?.apply {
            if (value != null) {
                cost = Cost(costInfo.cost)
            }
        }
    }
}

/**
 * Core DTO mapping, which fills the given builder and returns it unbuilt so that callers with a
 * Builder subtype can add their own fields. The stored row is fetched once by
 * calculateDatabaseId() and serves only as a fallback. The last update timestamp is always the
 * current time, not a value from the DTO.
 */
fun ParkingDTO.toParking(
    b: Parking.Builder,
    parkingDao: DBParkingDao? = null,
    parkingProfileDao: DBParkingProfileDao,
    isLite: Boolean = false
): Parking.Builder {
    val p = this
    val parking = parkingDao?.get(p.calculateDatabaseId())
    // The pattern repeats for ids, name, address, currency and the QR flag: a non-null DTO value
    // wins, otherwise the stored value is used. For example, a DTO without a name keeps the stored
    // name, and with no stored row the name ends up null.
    b.setQualifier(if (p.qualifier != null) p.qualifier else parking?.qualifier)
    b.setInstallationCode(if (p.installationCode != null) p.installationCode else parking?.installationCode)
    // Kept in a local because the profile mapping and the profile lookup below both need the
    // resolved id.
    val jwParkingId = if (p.jwParkingId != null) p.jwParkingId else parking?.jwParkingId
    b.setJwParkingId(jwParkingId)
    b.setJwAreaId(if (p.jwAreaId != null) p.jwAreaId else parking?.jwAreaId)
        .setJwDatabaseId(p.calculateDatabaseId())
        .setLatitude(p.latitude)
        .setLongitude(p.longitude)
        .setName(if (p.name != null) p.name else parking?.name)
        .setAddress(if (p.address != null) p.address else parking?.address)
        .setFavourite(p.isFavourite)
        .setTransientAllowed(p.isTransientAllowed)
        .setBookingAllowed(p.isBookingAllowed)
        .setSeasonalAllowed(p.isSubscriptionAllowed)
        .setOccupancyAllowed(p.isOccupancyAllowed)
        .setCapacity(p.capacity)
        .setBlueBadgeReady(p.blueBadgeReady)
        .setDigitalTicketingEnabled(p.isDigitalTicketingEnabled)
        .setCurrencyCode(if (p.currencyCode != null) p.currencyCode else parking?.currencyCode)
        .setRatingAverage(p.ratingAverage)
        .setRatingCount(p.ratingCount)
        .setLastUpdateTimestamp(Date())
        .setReviewEnabled(p.isReviewEnabled)
        .setType(p.type?.toType() ?: Parking.Type.GENERIC)
        .setStatus(p.status?.toStatus() ?: Parking.Status.ENABLED)
        .setQrCodePrefixNeeded(
            (if (p.isQrCodePrefixNeeded != null) p.isQrCodePrefixNeeded else parking?.isQrCodePrefixNeeded) ?: false
        )
        .setOnStreetParkingData(p.onStreetParkingData?.toOnStreetParkingData())
        .setIsOnStreet(p.isOnStreet)
        .setBookingScheduleType(p.bookingScheduleType?.toType())
        .setSpecialGroupsEnable(p.specialGroupsEnabled)
        .apply {
            // In lite mode these values come from the stored parking, not from the DTO
            if (isLite) {
                // In lite mode the blue badge status comes from the stored row; with no row, or no
                // status stored, it becomes null.
                setBlueBadgeRequestStatus(
                    parking?.blueBadgeRequestStatus?.let {
                        it.toStatus()
                    }
                )
                // With no stored row, or no stored flag, LPR management becomes false.
                setHasLprManagement(parking?.hasLprManagement ?: false)
            } else {
                setBlueBadgeRequestStatus(
                    p.blueBadgeRequestStatus?.let {
                        it.toStatus()
                    }
                )
                // In full mode both values come from the DTO.
                setHasLprManagement(p.isHasLprManagement)
            }
        }


    // Without ticket data in the DTO, drop is enabled with a maximum of 1.
    val ticketManagement = Parking.TicketManagement().apply {
        setDropEnabled(p.ticketManagement?.dropEnabled ?: true)
        setDropMaxNumber(p.ticketManagement?.dropMaxNumber ?: 1)
    }
    b.setTicketManagment(ticketManagement)

    // Without delete-booking data, deletion is not allowed and both minutes and refund are 0.
    val deleteBookingData = Parking.DeleteBookingData().apply {
        setDeleteAllowed(p.deleteBookingData?.isDeleteAllowed ?: false)
        setTimeToDeleteInMinutes(p.deleteBookingData?.timeToDeleteInMinute ?: 0)
        setPenaltyRefund(p.deleteBookingData?.penaltyRefund ?: 0)
    }
    b.setDeleteBookingData(deleteBookingData)

    // A DTO profile is mapped with the resolved id; the `!!` throws NullPointerException when
    // neither the DTO nor the stored row has a parking id.
    p.profile?.apply {
        b.setProfile(this.toParkingProfile(jwParkingId!!))
    } ?: try {
            parkingProfileDao.get(jwParkingId)?.apply {
                b.setProfile(this.toParkingProfile())
            }
        } catch (e: DAOException) {
            Timber.e(e, "Company: error getting the company profile")
    }

    return b
}

/**
 * Any InvalidEnumValue from converting the required user info goes to the caller.
 */
@Throws(InvalidEnumValue::class)
fun ParkingDTO.OnStreetParkingDataDTO.toOnStreetParkingData(): Parking.OnStreetParkingData {
    return Parking.OnStreetParkingData().apply {
        setRequiredUserInfo(
            this@toOnStreetParkingData.requiredUserInfo.toOnStreetParkingDatas()
        )
    }
}

/**
 * A null list gives null, and null elements stay null at the same positions, so the list keeps its
 * size.
 */
@Throws(InvalidEnumValue::class)
fun List<ParkingDTO.RequiredUserInfo?>?.toOnStreetParkingDatas(): List<Parking.RequiredUserInfo?>? =
    this?.map { element ->
        element?.let { it.toRequiredUserInfo() }
    }

/**
 * Only SPOT_NUMBER and LICENSE_PLATE have a model counterpart; any other constant throws
 * InvalidEnumValue.
 */
@Throws(InvalidEnumValue::class)
fun ParkingDTO.RequiredUserInfo.toRequiredUserInfo(): Parking.RequiredUserInfo {
    return when (this) {
        ParkingDTO.RequiredUserInfo.SPOT_NUMBER -> Parking.RequiredUserInfo.SPOT_NUMBER
        ParkingDTO.RequiredUserInfo.LICENSE_PLATE -> Parking.RequiredUserInfo.LICENSE_PLATE
        else -> throw InvalidEnumValue("Is impossible convert ${this.name}")
    }
}

/**
 * Gets the DAO through the static application instance, so no context is needed. It starts from
 * the row stored under the same database id, or from a new DBParking2 with that id.
 */
@JvmOverloads
@Throws(DAOException::class)
fun Parking.toDBParking(isLite: Boolean = false): DBParking2 {
    val parkingDao: DBParkingDao = DAOFactoryProxy.getParkingDAO(JMSApplication.getStaticInstance().applicationContext)
    val dbParking = parkingDao[this.getJwDatabaseId()] ?: DBParking2(this.getJwDatabaseId())

    // Coordinates and currency are written only when non-null, so a model without them keeps the
    // stored values instead of erasing them.
    if (this.getLatitude() != null) {
        dbParking.latitude = this.getLatitude()
    }
    if (this.getLongitude() != null) {
        dbParking.longitude = this.getLongitude()
    }
    dbParking.name = this.getName()
    dbParking.address = this.getAddress()
    dbParking.jwParkingId = this.getJWParkingId()
    dbParking.jwAreaId  = this.getJwAreaId()
    dbParking.isFavourite = this.isFavourite()
    dbParking.status = this.getStatus().toDBStatus()
    dbParking.isTransientAllowed = this.isTransientAllowed()
    dbParking.isBookingAllowed = this.isBookingAllowed()
    dbParking.isSeasonalAllowed = this.isSeasonalAllowed()
    dbParking.isOccupancyAllowed = this.isOccupancyAllowed()
    dbParking.installationCode = this.getInstallationCode()
    dbParking.qualifier = this.getQualifier()
    dbParking.capacity = this.getCapacity().toLong()
    dbParking.lastUpdateTimestamp = this.getLastUpdateTimestamp()
    dbParking.isDigitalTicketingEnabled = this.isDigitalTicketingEnabled()

    // A missing profile leaves the stored profile in place rather than clearing it.
    if (this.getParkingProfile() != null) {
        dbParking.parkingProfile = this.getParkingProfile().toDBParkingProfile()
    }
    dbParking.ratingAverage = this.getRatingAverage()
    dbParking.ratingCount = this.getRatingCount()
    dbParking.reviewEnabled = this.isReviewEnabled()

    if (this.getCurrencyCode() != null) {
        dbParking.currencyCode = this.getCurrencyCode()
    }

    dbParking.type = this.getType().toDBType()
    dbParking.isQrCodePrefixNeeded = this.isQrCodePrefixNeeded()

    // Both nested objects are read without null checks, so the model must always carry them; the
    // DTO and row mappings always set both.
    val ticketManagement = this.getTicketManagement()
    dbParking.isDropEnabled =  ticketManagement.isDropEnabled()
    dbParking.dropMaxNumber = ticketManagement.getDropMaxNumber()

    dbParking.onStreet = this.isOnStreet()

    val deleteBookingData = this.getDeleteBookingData()
    dbParking.isDeleteBookingAllowed = deleteBookingData.isDeleteAllowed()
    dbParking.timeToDeleteBookingInMinutes = deleteBookingData.getTimeToDeleteInMinutes()
    dbParking.deleteBookingPenaltyRefund = deleteBookingData.getPenaltyRefund()

    dbParking.bookingScheduleType = this.getBookingScheduleType()?.toDBType()
    dbParking.blueBadgeReady = this.getBlueBadgeReady()

    dbParking.specialGroupsEnabled = this.isSpecialGroupsEnabled()
    // Unlike the profile, a null blue badge status clears the stored value.
    this.blueBadgeRequestStatus?.apply {
        dbParking.blueBadgeRequestStatus = this.toDBStatus()
    } ?: run {
        dbParking.blueBadgeRequestStatus = null
    }

    // Lite mode keeps the stored LPR flag, with null becoming false, which matches the DTO mapping
    // reading it from the stored row in lite mode; otherwise the model's value is written.
    if (isLite) {
        dbParking.hasLprManagement = (dbParking.hasLprManagement ?: false)
    } else {
        dbParking.hasLprManagement = this.isHasLprManagement()
    }

    return dbParking
}
