/*
 * Converts payment and credit card data between three shapes: response DTOs from the SDK's parking
 * payment package, database records from the data-access layer, and the app's business models. The
 * inbound paths (DTO or database to business) fill a Payment through its Builder and convert
 * nested history items one at a time. The outbound path (business to database) creates empty
 * database objects and fills them through setters. Each enum pair is bridged by a small when-based
 * converter, and each nullable source value goes through a safe call, so a missing field becomes
 * null instead of throwing. The functions share no state and can be called in any order.
 */
package com.sellalin.jmsenduserapp.model.business.mappers

import com.sellalin.dataaccess.model.DBCreditCard
import com.sellalin.dataaccess.model.DBPayment
import com.sellalin.dataaccess.model.DBPaymentHistoryItem
import com.sellalin.jmsenduserapp.model.business.CreditCard
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.PayPalDetails
import com.sellalin.jmsenduserapp.model.business.Payer
import com.sellalin.jmsenduserapp.model.business.Payment
import com.sellalin.jmsenduserapp.model.business.PaymentHistoryItem
import com.brivemex.sdk.api.services.parking.response.payment.CreditCardDTO
import com.brivemex.sdk.api.services.parking.response.payment.PayPalDetailsDTO
import com.brivemex.sdk.api.services.parking.response.payment.PayerDTO
import com.brivemex.sdk.api.services.parking.response.payment.PaymentDTO
import com.brivemex.sdk.api.services.parking.response.payment.PaymentHistoryItemDTO

/**
 * Flattens the nested DTO into a Payment. Item fields come from itemDetails, money and payer
 * fields from paymentDetails, and card fields from paymentDetails.cardDetails. Each hop is a safe
 * call, so if paymentDetails is null then amountTotal, amountCurrency, surname, name, span and
 * brand all reach the builder as null, while the item and enum fields are still set.
 */
fun PaymentDTO.toPayment(): Payment {
    return Payment.Builder()
        .setJWPaymentId(paymentId).setService(service?.toService())
        .setStatus(status?.toStatus()).setPaymentMethod(paymentMethod?.toPaymentMethod())
        .setItemId(itemDetails?.itemId).setParkingName(itemDetails?.parkingName)
        .setParkingAddress(itemDetails?.parkingAddress)
        .setOrganizationName(itemDetails?.organizationName)
        .setOrganizationAddress(itemDetails?.organizationAddress)
        .setAmountTotal(paymentDetails?.amountTotal).setAmountCurrency(paymentDetails?.amountCurrency)
        .setSurname(paymentDetails?.payer?.surname).setName(paymentDetails?.payer?.name)
        .setSpan(paymentDetails?.cardDetails?.span).setBrand(paymentDetails?.cardDetails?.brand?.toBrand())
        .setPaymentHistoryItem(
            if (!history.isEmpty()) {
                // Each history DTO becomes one PaymentHistoryItem, in the same order; an empty
                // history gives an empty list, so the builder receives a list in both branches.
                history.map { it.toPaymentHistoryItem() }
            } else emptyList()
        ).build()
}

/**
 * Creates a CreditCard with its no-argument constructor and copies the DTO fields onto it; the
 * brand goes through toBrand, so an unmatched brand leaves it null.
 */
fun CreditCardDTO.toCreditCard() = CreditCard().also {
    it.jwCreditCardId = id
    it.provider = provider
    it.brand = brand?.toBrand()
    it.span = span
    it.expireMonth = expireMonth
    it.expireYear = expireYear
    it.lastUsage = lastUsage
    // The DTO's default flag is stored under isDefault.
    it.isDefault = default
    it.nickname = nickname
}

/**
 * Matches the four brands by name; any DTO constant not listed falls to else and yields null, so a
 * converted card may have no brand.
 */
fun CreditCardDTO.Brand.toBrand(): CreditCard.Brand? {
    return when (this) {
        CreditCardDTO.Brand.AMEX -> CreditCard.Brand.AMEX
        CreditCardDTO.Brand.VISA -> CreditCard.Brand.VISA
        CreditCardDTO.Brand.MC -> CreditCard.Brand.MC
        CreditCardDTO.Brand.DISCOVER -> CreditCard.Brand.DISCOVER
        else -> null
    }
}

/**
 * Only PAYPAL and CREDIT_CARD have a business counterpart; any other DTO method maps to null.
 */
fun PaymentDTO.PaymentMethodDTO.toPaymentMethod(): Payment.PaymentMethod? {
    return when (this) {
        PaymentDTO.PaymentMethodDTO.PAYPAL -> Payment.PaymentMethod.PAYPAL
        PaymentDTO.PaymentMethodDTO.CREDIT_CARD -> Payment.PaymentMethod.CREDIT_CARD
        else -> null
    }
}

/**
 * Maps the eight listed statuses by name; an unlisted DTO status yields null rather than an
 * exception, and the Payment is still built.
 */
private fun PaymentDTO.StatusDTO.toStatus(): Payment.Status? {
    return when (this) {
        PaymentDTO.StatusDTO.CREATED -> Payment.Status.CREATED
        PaymentDTO.StatusDTO.CANCELED -> Payment.Status.CANCELED
        PaymentDTO.StatusDTO.EXECUTED -> Payment.Status.EXECUTED
        PaymentDTO.StatusDTO.REFUNDED -> Payment.Status.REFUNDED
        PaymentDTO.StatusDTO.FAILED -> Payment.Status.FAILED
        PaymentDTO.StatusDTO.CAPTURED -> Payment.Status.CAPTURED
        PaymentDTO.StatusDTO.VOIDED -> Payment.Status.VOIDED
        PaymentDTO.StatusDTO.AUTHORIZED -> Payment.Status.AUTHORIZED
        else -> null
    }
}

/**
 * Same names on both sides; these eight match what toDBService writes, and an unlisted DTO service
 * yields null.
 */
private fun PaymentDTO.Service.toService(): Payment.Service? {
    return when (this) {
        PaymentDTO.Service.NEW_BOOKING -> Payment.Service.NEW_BOOKING
        PaymentDTO.Service.BOOKING -> Payment.Service.BOOKING
        PaymentDTO.Service.TRANSIENT -> Payment.Service.TRANSIENT
        PaymentDTO.Service.NEW_SEASONAL -> Payment.Service.NEW_SEASONAL
        PaymentDTO.Service.SEASONAL -> Payment.Service.SEASONAL
        PaymentDTO.Service.MULTIPLE_ITEMS -> Payment.Service.MULTIPLE_ITEMS
        PaymentDTO.Service.NEW_ON_STREET_TICKET -> Payment.Service.NEW_ON_STREET_TICKET
        PaymentDTO.Service.ON_STREET_TICKET -> Payment.Service.ON_STREET_TICKET
        else -> null
    }
}

/**
 * Same assembly as the DTO version, but the database record stores every field flat, so each value
 * is read directly and only the enum fields and the history list need conversion.
 */
fun DBPayment.toPayment(): Payment {
    return Payment.Builder()
        .setJWPaymentId(jwPaymentId).setService(service?.toService())
        .setStatus(status?.toStatus()).setPaymentMethod(paymentMethod?.toPaymentMethod())
        .setItemId(itemId).setParkingName(parkingName)
        .setParkingAddress(parkingAddress)
        .setOrganizationName(organizationName)
        .setOrganizationAddress(organizationAddress)
        .setAmountTotal(amountTotal).setAmountCurrency(amountCurrency)
        .setSurname(surname).setName(name)
        .setSpan(span).setBrand(brand?.toBrand())
        .setPaymentHistoryItem(
            if (!dbPaymentHistoryItems.isEmpty()) {
                // Each stored history row goes through the public DBPaymentHistoryItem mapper
                // below, keeping the stored order.
                dbPaymentHistoryItems.map { it.toPaymentHistoryItem() }
            } else emptyList()
        ).build()
}

/**
 * Mirrors the DTO card mapper, reading the stored columns; the stored jwCreditCardId fills the
 * same business field that the DTO's id fills.
 */
fun DBCreditCard.toCreditCard() = CreditCard().also {
    it.jwCreditCardId = jwCreditCardId
    it.provider = provider
    it.brand = brand?.toBrand()
    it.span = span
    it.expireMonth = expireMonth
    it.expireYear = expireYear
    it.lastUsage = lastUsage
    it.isDefault = default
    it.nickname = nickname
}

/**
 * Same four brands as the DTO mapper; any other stored constant yields null.
 */
fun DBCreditCard.Brand.toBrand(): CreditCard.Brand? {
    return when (this) {
        DBCreditCard.Brand.VISA -> CreditCard.Brand.VISA
        DBCreditCard.Brand.MC -> CreditCard.Brand.MC
        DBCreditCard.Brand.DISCOVER -> CreditCard.Brand.DISCOVER
        DBCreditCard.Brand.AMEX -> CreditCard.Brand.AMEX
        else -> null
    }
}

/**
 * Stored CREDIT_CARD and PAYPAL map across; anything else gives null.
 */
fun DBPayment.PaymentMethod.toPaymentMethod(): Payment.PaymentMethod? {
    return when (this) {
        DBPayment.PaymentMethod.CREDIT_CARD -> Payment.PaymentMethod.CREDIT_CARD
        DBPayment.PaymentMethod.PAYPAL -> Payment.PaymentMethod.PAYPAL
        else -> null
    }
}

/**
 * Mirrors the DTO status mapper for stored values; unlisted stored statuses become null.
 */
private fun DBPayment.Status.toStatus(): Payment.Status? {
    return when (this) {
        DBPayment.Status.CREATED -> Payment.Status.CREATED
        DBPayment.Status.CANCELED -> Payment.Status.CANCELED
        DBPayment.Status.EXECUTED -> Payment.Status.EXECUTED
        DBPayment.Status.REFUNDED -> Payment.Status.REFUNDED
        DBPayment.Status.FAILED -> Payment.Status.FAILED
        DBPayment.Status.CAPTURED -> Payment.Status.CAPTURED
        DBPayment.Status.VOIDED -> Payment.Status.VOIDED
        DBPayment.Status.AUTHORIZED -> Payment.Status.AUTHORIZED
        else -> null
    }
}

/**
 * Mirrors the DTO service mapper for stored values; unlisted stored services become null.
 */
private fun DBPayment.Service.toService(): Payment.Service? {
    return when (this) {
        DBPayment.Service.BOOKING -> Payment.Service.BOOKING
        DBPayment.Service.NEW_BOOKING -> Payment.Service.NEW_BOOKING
        DBPayment.Service.TRANSIENT -> Payment.Service.TRANSIENT
        DBPayment.Service.NEW_SEASONAL -> Payment.Service.NEW_SEASONAL
        DBPayment.Service.SEASONAL -> Payment.Service.SEASONAL
        DBPayment.Service.MULTIPLE_ITEMS -> Payment.Service.MULTIPLE_ITEMS
        DBPayment.Service.NEW_ON_STREET_TICKET -> Payment.Service.NEW_ON_STREET_TICKET
        DBPayment.Service.ON_STREET_TICKET -> Payment.Service.ON_STREET_TICKET
        else -> null
    }
}

/**
 * Builds a history entry positionally: type, date, status, amount total, currency and error
 * message. Amount and message sit two levels deep under operationDetails, so a missing
 * operationDetails, amount or error nulls only the values below it. The raw operationDate is
 * wrapped in a new JMSDate.
 */
private fun PaymentHistoryItemDTO.toPaymentHistoryItem(): PaymentHistoryItem {
    return PaymentHistoryItem(
        operationType?.toOperationType(),
        JMSDate(operationDate, 0),
        operationStatus?.toOperationStatus(), operationDetails?.amount?.total, operationDetails?.amount?.currency,
        operationDetails?.error?.message
    )
}

/**
 * ERROR and SUCCESS map straight across; any other DTO status gives null.
 */
private fun PaymentHistoryItemDTO.OperationStatus.toOperationStatus(): PaymentHistoryItem.OperationStatus? {
    return when (this) {
        PaymentHistoryItemDTO.OperationStatus.ERROR -> PaymentHistoryItem.OperationStatus.ERROR
        PaymentHistoryItemDTO.OperationStatus.SUCCESS -> PaymentHistoryItem.OperationStatus.SUCCESS
        else -> null
    }
}

/**
 * The DTO uses verb names (CREATE, CANCEL, EXECUTE, REFUND) where the business enum uses past
 * tense (CREATED, CANCELED, EXECUTED, REFUNDED); CAPTURED, VOIDED and AUTHORIZED keep their names.
 * The business type has exactly these seven constants, so any DTO type outside them maps to null.
 */
private fun PaymentHistoryItemDTO.OperationType.toOperationType(): PaymentHistoryItem.OperationType? {
    return when (this) {
        PaymentHistoryItemDTO.OperationType.CREATE -> PaymentHistoryItem.OperationType.CREATED
        PaymentHistoryItemDTO.OperationType.CANCEL -> PaymentHistoryItem.OperationType.CANCELED
        PaymentHistoryItemDTO.OperationType.EXECUTE -> PaymentHistoryItem.OperationType.EXECUTED
        PaymentHistoryItemDTO.OperationType.REFUND -> PaymentHistoryItem.OperationType.REFUNDED
        PaymentHistoryItemDTO.OperationType.CAPTURED -> PaymentHistoryItem.OperationType.CAPTURED
        PaymentHistoryItemDTO.OperationType.VOIDED -> PaymentHistoryItem.OperationType.VOIDED
        PaymentHistoryItemDTO.OperationType.AUTHORIZED -> PaymentHistoryItem.OperationType.AUTHORIZED
        else -> null
    }
}

/**
 * Reads the flat stored columns and wraps the stored date back into a JMSDate; this reverses
 * toDBPaymentHistoryItem, which stores operationDate.utcDate.
 */
fun DBPaymentHistoryItem.toPaymentHistoryItem(): PaymentHistoryItem {
    return PaymentHistoryItem(
        operationType?.toOperationType(), JMSDate(operationDate, 0),
        operationStatus?.toOperationStatus(), amountTotal, amountCurrency, errorMessage
    )
}

/**
 * There is no else and the return type is non-null, so this when must be exhaustive: the stored
 * status enum has exactly ERROR and SUCCESS, and adding a constant there stops this from compiling
 * until it is mapped.
 */
private fun DBPaymentHistoryItem.OperationStatus.toOperationStatus(): PaymentHistoryItem.OperationStatus {
    return when (this) {
        DBPaymentHistoryItem.OperationStatus.ERROR -> PaymentHistoryItem.OperationStatus.ERROR
        DBPaymentHistoryItem.OperationStatus.SUCCESS -> PaymentHistoryItem.OperationStatus.SUCCESS
    }
}

/**
 * Turns the stored verb-style names back into the business past-tense names, as the DTO mapper
 * does; unlisted stored types give null.
 */
private fun DBPaymentHistoryItem.OperationType.toOperationType(): PaymentHistoryItem.OperationType? {
    return when (this) {
        DBPaymentHistoryItem.OperationType.CREATE -> PaymentHistoryItem.OperationType.CREATED
        DBPaymentHistoryItem.OperationType.CANCEL -> PaymentHistoryItem.OperationType.CANCELED
        DBPaymentHistoryItem.OperationType.EXECUTE -> PaymentHistoryItem.OperationType.EXECUTED
        DBPaymentHistoryItem.OperationType.REFUND -> PaymentHistoryItem.OperationType.REFUNDED
        DBPaymentHistoryItem.OperationType.CAPTURED -> PaymentHistoryItem.OperationType.CAPTURED
        DBPaymentHistoryItem.OperationType.VOIDED -> PaymentHistoryItem.OperationType.VOIDED
        DBPaymentHistoryItem.OperationType.AUTHORIZED -> PaymentHistoryItem.OperationType.AUTHORIZED
        else -> null
    }
}

/**
 * Fills a new storage row through setters. A null operationDate stores a null date, and the enum
 * fields call their non-null converters only when the business value is present.
 */
fun PaymentHistoryItem.toDBPaymentHistoryItem() = DBPaymentHistoryItem().also {
    it.setOperationType(type?.toDBOperationType())
    it.setOperationDate(operationDate?.utcDate)
    it.setOperationStatus(operationStatus?.toDBOperationStatus())
    it.setAmountTotal(amountTotal)
    it.setAmountCurrency(amountCurrency)
    it.setErrorMessage(errorMessage)
}

/**
 * Exhaustive and non-null, so every business status has a stored counterpart.
 */
private fun PaymentHistoryItem.OperationStatus.toDBOperationStatus(): DBPaymentHistoryItem.OperationStatus {
    return when (this) {
        PaymentHistoryItem.OperationStatus.ERROR -> DBPaymentHistoryItem.OperationStatus.ERROR
        PaymentHistoryItem.OperationStatus.SUCCESS -> DBPaymentHistoryItem.OperationStatus.SUCCESS
    }
}

/**
 * Inverse of the inbound type mapping; for example, CREATED becomes CREATE. Having no else, it
 * covers every business type and never returns null.
 */
private fun PaymentHistoryItem.OperationType.toDBOperationType(): DBPaymentHistoryItem.OperationType {
    return when (this) {
        PaymentHistoryItem.OperationType.CREATED -> DBPaymentHistoryItem.OperationType.CREATE
        PaymentHistoryItem.OperationType.CANCELED -> DBPaymentHistoryItem.OperationType.CANCEL
        PaymentHistoryItem.OperationType.EXECUTED -> DBPaymentHistoryItem.OperationType.EXECUTE
        PaymentHistoryItem.OperationType.REFUNDED -> DBPaymentHistoryItem.OperationType.REFUND
        PaymentHistoryItem.OperationType.CAPTURED -> DBPaymentHistoryItem.OperationType.CAPTURED
        PaymentHistoryItem.OperationType.VOIDED -> DBPaymentHistoryItem.OperationType.VOIDED
        PaymentHistoryItem.OperationType.AUTHORIZED -> DBPaymentHistoryItem.OperationType.AUTHORIZED
    }
}

/**
 * Copies every business field onto a new DBPayment. Each outbound enum converter reverses its
 * inbound counterpart for every constant that counterpart maps, so an enum value that survived
 * toPayment is written back unchanged.
 */
fun Payment.toDBPayment() = DBPayment().also {
    it.setJwPaymentId(jwPaymentId)
    it.setService(service?.toDBService())
    it.setStatus(status?.toDBStatus())
    it.setPaymentMethod(paymentMethod?.toDBPaymentMethod())
    it.setItemId(itemId)
    it.setParkingName(parkingName)
    it.setParkingAddress(parkingAddress)
    it.setOrganizationName(organizationName)
    it.setOrganizationAddress(organizationAddress)
    it.setAmountTotal(amountTotal)
    it.setAmountCurrency(amountCurrency)
    it.setSurname(surname)
    it.setName(name)
    it.setSpan(span)
    it.setBrand(brand?.toDBBrand())
    // History items are handed over as a list to store, each one converted by
    // toDBPaymentHistoryItem in order; an empty history stores an empty list.
    it.setDBPaymentHistoryItemsToStore(
        if (!paymentHistoryItems.isEmpty()) {
            paymentHistoryItems.map { item -> item.toDBPaymentHistoryItem() }
        } else emptyList())
}

/**
 * Inverse of DBCreditCard.toCreditCard; isDefault is written back through setDefault.
 */
fun CreditCard.toDBCreditCard() = DBCreditCard().also {
    it.setJwCreditCardId(jwCreditCardId)
    it.setProvider(provider)
    it.setBrand(brand?.toDBBrand())
    it.setSpan(span)
    it.setExpireMonth(expireMonth)
    it.setExpireYear(expireYear)
    it.setLastUsage(lastUsage)
    it.setDefault(isDefault)
    it.setNickname(nickname)
}

/**
 * Exhaustive over the four business brands, so it never returns null; a null business brand is
 * skipped by the caller's safe call.
 */
fun CreditCard.Brand.toDBBrand(): DBCreditCard.Brand {
    return when (this) {
        CreditCard.Brand.AMEX -> DBCreditCard.Brand.AMEX
        CreditCard.Brand.VISA -> DBCreditCard.Brand.VISA
        CreditCard.Brand.MC -> DBCreditCard.Brand.MC
        CreditCard.Brand.DISCOVER -> DBCreditCard.Brand.DISCOVER
    }
}

/**
 * Both business methods have stored counterparts; no null result is possible.
 */
fun Payment.PaymentMethod.toDBPaymentMethod(): DBPayment.PaymentMethod {
    return when (this) {
        Payment.PaymentMethod.PAYPAL -> DBPayment.PaymentMethod.PAYPAL
        Payment.PaymentMethod.CREDIT_CARD -> DBPayment.PaymentMethod.CREDIT_CARD
    }
}

/**
 * Covers all eight business statuses, matching the constants that the inbound mappers produce.
 */
private fun Payment.Status.toDBStatus(): DBPayment.Status {
    return when (this) {
        Payment.Status.CREATED -> DBPayment.Status.CREATED
        Payment.Status.CANCELED -> DBPayment.Status.CANCELED
        Payment.Status.EXECUTED -> DBPayment.Status.EXECUTED
        Payment.Status.REFUNDED -> DBPayment.Status.REFUNDED
        Payment.Status.FAILED -> DBPayment.Status.FAILED
        Payment.Status.CAPTURED -> DBPayment.Status.CAPTURED
        Payment.Status.VOIDED -> DBPayment.Status.VOIDED
        Payment.Status.AUTHORIZED -> DBPayment.Status.AUTHORIZED
    }
}

/**
 * Covers all eight business services by name.
 */
private fun Payment.Service.toDBService(): DBPayment.Service {
    return when (this) {
        Payment.Service.BOOKING -> DBPayment.Service.BOOKING
        Payment.Service.NEW_BOOKING -> DBPayment.Service.NEW_BOOKING
        Payment.Service.TRANSIENT -> DBPayment.Service.TRANSIENT
        Payment.Service.NEW_SEASONAL -> DBPayment.Service.NEW_SEASONAL
        Payment.Service.SEASONAL -> DBPayment.Service.SEASONAL
        Payment.Service.MULTIPLE_ITEMS -> DBPayment.Service.MULTIPLE_ITEMS
        Payment.Service.NEW_ON_STREET_TICKET -> DBPayment.Service.NEW_ON_STREET_TICKET
        Payment.Service.ON_STREET_TICKET -> DBPayment.Service.ON_STREET_TICKET
    }
}

/**
 * Converts only the payer, calling toPayer on it directly without a safe call.
 */
fun PayPalDetailsDTO.toPayPalDetails() = PayPalDetails.Builder().setPayer(payer.toPayer()).build()

/**
 * Copies the four payer fields into a Payer through its builder; payer_id keeps its underscored
 * name on both sides.
 */
fun PayerDTO.toPayer() = Payer.Builder()
    .setEmail(email).setFirstname(firstname)
    .setLastname(lastname).setPayer_id(payer_id).build()
