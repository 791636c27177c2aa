/*
 * Converts vouchers between the business Voucher model, the stored DBVoucher entity and the
 * network VoucherDTO. It maps both ways for the database and one way from the network. Dates go to
 * the database as ISO 8601 strings via JMSUtils and come back as Joda date-times, while the
 * discount identifier is stored as text and parsed back to a Long. Status and media type pass
 * through small enum mappers that throw InvalidEnumValue for any constant they do not list. The
 * database writer lets that exception escape, while both readers catch it, log it and build the
 * voucher without that field.
 */
package com.sellalin.jmsenduserapp.model.business.mappers

import com.sellalin.dataaccess.model.DBVoucher
import com.sellalin.jmsenduserapp.model.business.Voucher
import com.sellalin.jmsenduserapp.utils.JMSDateFormat
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherDTO
import timber.log.Timber

/**
 * Message prefix passed to Timber with each enum conversion failure that the readers catch.
 */
private const val LOG_VOUCHER = "Voucher: "
fun Voucher.toDBVoucher(): DBVoucher {
    val voucher = DBVoucher(jwId)
    voucher.jwParkingId = jwParkingId
    voucher.parkingName = parkingName
    voucher.endValidity = JMSUtils.convertDateTimeToString(endValidity, JMSDateFormat.ISO_8601)
    voucher.startValidity = JMSUtils.convertDateTimeToString(startValidity, JMSDateFormat.ISO_8601)
    // toDBStatus and the toDBMediaType call below throw InvalidEnumValue for a value with no
    // database counterpart, and nothing here catches it, so no DBVoucher is returned in that case.
    voucher.status = status.toDBStatus()
    voucher.discountDescription = discountDescription
    // A null identifier stays null, and a value such as 42L is stored as the text "42".
    voucher.discountIdentifier = discountIdentifier?.toString()
    voucher.codeImageUrl = codeImageUrl
    voucher.mediaType = mediaType.toDBMediaType()
    voucher.voucherCode = voucherCode
    voucher.updatedAt = JMSUtils.convertDateTimeToString(updatedAt, JMSDateFormat.ISO_8601)
    voucher.createdAt = JMSUtils.convertDateTimeToString(createdAt, JMSDateFormat.ISO_8601)
    return voucher
}

fun DBVoucher.toVoucher(): Voucher {

    // The stored discount text is parsed with toLong, so "42" becomes 42L and null stays null,
    // while non-numeric text throws NumberFormatException, which this function does not catch.
    val builder = Voucher.Builder()
        .setJwId(jwVoucherId)
        .setJwParkingId(jwParkingId)
        .setParkingName(parkingName)
        .setEndValidity(JMSUtils.getJodaDateTimeFromString(endValidity))
        .setStartValidity(JMSUtils.getJodaDateTimeFromString(startValidity))
        .setCodeImageUrl(codeImageUrl)
        .setVoucherCode(voucherCode)
        .setUpdatedAt(JMSUtils.getJodaDateTimeFromString(updatedAt))
        .setCreatedAt(JMSUtils.getJodaDateTimeFromString(createdAt))
        .setDiscountIdentifier(discountIdentifier?.toLong())
        .setDiscountDescription(discountDescription)

    // Each enum gets its own try, so a bad status does not stop the media type from being set. On
    // failure only a debug log is written and the field is left as the builder has it.
    try {
        builder.setStatus(status.toVoucherStatus())
    } catch (e: InvalidEnumValue) {
        Timber.d(e, LOG_VOUCHER)
    }
    try {
        builder.setMediaType(mediaType.toVoucherMediaType())
    } catch (e: InvalidEnumValue) {
        Timber.d(e, LOG_VOUCHER)
    }

    return builder.build()
}

/**
 * USED, PRINTED and EXPIRED map by name, and any other constant throws with its name in the
 * message.
 */
@Throws(InvalidEnumValue::class)
internal fun VoucherDTO.Status.toVoucherStatus(): Voucher.Status {
    return when (this) {
        VoucherDTO.Status.USED -> Voucher.Status.USED
        VoucherDTO.Status.PRINTED -> Voucher.Status.PRINTED
        VoucherDTO.Status.EXPIRED -> Voucher.Status.EXPIRED
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

@Throws(InvalidEnumValue::class)
internal fun DBVoucher.Status.toVoucherStatus(): Voucher.Status {
    return when (this) {
        DBVoucher.Status.USED -> Voucher.Status.USED
        DBVoucher.Status.PRINTED -> Voucher.Status.PRINTED
        DBVoucher.Status.EXPIRED -> Voucher.Status.EXPIRED
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

/**
 * QR_CODE is the only media type this maps, and anything else throws.
 */
@Throws(InvalidEnumValue::class)
internal fun VoucherDTO.MediaType.toVoucherMediaType(): Voucher.MediaType {
    return when (this) {
        VoucherDTO.MediaType.QR_CODE -> Voucher.MediaType.QR_CODE
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

@Throws(InvalidEnumValue::class)
internal fun DBVoucher.MediaType.toVoucherMediaType(): Voucher.MediaType {
    return when (this) {
        DBVoucher.MediaType.QR_CODE -> Voucher.MediaType.QR_CODE
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

/**
 * Called from toDBVoucher, where the exception thrown for an unlisted status is not caught.
 */
@Throws(InvalidEnumValue::class)
internal fun Voucher.Status.toDBStatus(): DBVoucher.Status {
    return when (this) {
        Voucher.Status.USED -> DBVoucher.Status.USED
        Voucher.Status.PRINTED -> DBVoucher.Status.PRINTED
        Voucher.Status.EXPIRED -> DBVoucher.Status.EXPIRED
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

@Throws(InvalidEnumValue::class)
internal fun Voucher.MediaType.toDBMediaType(): DBVoucher.MediaType {
    return when (this) {
        Voucher.MediaType.QR_CODE -> DBVoucher.MediaType.QR_CODE
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

/**
 * Keeps list order and turns an empty list into an empty list. Since toVoucher catches enum
 * failures, one bad element does not stop the rest.
 */
internal fun List<VoucherDTO>.toVouchers(): List<Voucher> {
    return this.map {
        it.toVoucher()
    }
}

fun VoucherDTO.toVoucher(): Voucher {
    val builder = Voucher.Builder()
        .setJwId(id)
        .setJwParkingId(parkingId)
        .setParkingName(parkingName)
        .setEndValidity(JMSUtils.getJodaDateTimeFromString(endValidity))
        .setStartValidity(JMSUtils.getJodaDateTimeFromString(startValidity))
        .setCodeImageUrl(codeImageUrl)
        .setVoucherCode(voucherCode)
        .setUpdatedAt(JMSUtils.getJodaDateTimeFromString(updatedAt))
        .setCreatedAt(JMSUtils.getJodaDateTimeFromString(createdAt))

    try {
        builder.setStatus(status.toVoucherStatus())
    } catch (e: InvalidEnumValue) {
        Timber.d(e, LOG_VOUCHER)
    }
    // The discount fields are set only when the DTO carries a discount, so without one both stay
    // as the builder defaults.
    if (discount != null) {
        builder.setDiscountDescription(discount.description)
        builder.setDiscountIdentifier(discount.identifier)
    }
    try {
        builder.setMediaType(mediaType.toVoucherMediaType())
    } catch (e: InvalidEnumValue) {
        Timber.d(e, LOG_VOUCHER)
    }

    return builder.build()
}
