/*
 * Builds the app's TicketDetail from a database row or an API DTO through TicketDetail.Builder,
 * and turns it back into a DBTicketDetail for storage. Money is held as separate value and
 * currency fields in the database and as Cost objects in the model. Status and validation result
 * go through their own enum converters, and both readers declare InvalidEnumValue. A missing cost
 * or enum is left unset rather than failing the conversion.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.transientcard

import com.sellalin.dataaccess.model.DBTicketDetail
import com.sellalin.jmsenduserapp.model.business.Cost
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.transientcard.TicketDetail
import com.brivemex.sdk.api.services.parking.response.transientcard.TicketDetailDTO
import timber.log.Timber

@Throws(InvalidEnumValue::class)
fun DBTicketDetail.toTicketDetail(): TicketDetail
{
	val builder = TicketDetail.Builder()
		.setId(this.id)
		.setPlate(this.plate)
		.setDate(JMSDate(this.dateUTC, this.dateGMT))
		.setStatus(this.status?.toDetailStatus())
		.setValidationResult(this.validationResult?.toValidationResult())

	// A cost is set only when both its value and currency columns are non-null. A row with just
	// one of the two loses that cost entirely.
	if(this.paidValue != null && this.paidCurrency != null)
	{
		builder.setPaid(Cost(this.paidValue, this.paidCurrency))
	}
	if(this.toPayValue != null && this.toPayCurrency != null)
	{
		builder.setToPay(Cost(this.toPayValue, this.toPayCurrency))
	}
	if(this.amountValue != null && this.amountCurrency != null)
	{
		builder.setAmount(Cost(this.amountValue, this.amountCurrency))
	}

	return builder
		.build()
}

// The detail id is derived from the parent id and the detail's position
@Throws(InvalidEnumValue::class)
fun TicketDetailDTO.toTicketDetail(id: String, index: Int): TicketDetail
{
	val builder = TicketDetail.Builder()
		.setId("${id}_${index}")
		.setPlate(this.plate)
		.setDate(JMSDate(this.date, this.gmt))
		.setValidationResult(this.validationResult?.toValidationResult())
	if(this.status != null)
	{
		builder.setStatus(this.status.toDetailStatus())
	}
	if(this.paid != null)
	{
		builder.setPaid(Cost(this.paid))
	}
	if(this.toPay != null)
	{
		builder.setToPay(Cost(this.toPay))
	}
	if(this.amount != null)
	{
		builder.setAmount(Cost(this.amount))
	}

	return builder.build()
}


fun TicketDetail.toDBTicketDetail(): DBTicketDetail
{
	// The date is stored as utcDate plus gmtInMinutes, the same pair that the DB reader passes
	// back into JMSDate.
	val ticketDetail = DBTicketDetail()
	ticketDetail.setId(this.id)
	ticketDetail.setPlate(this.plate)
	ticketDetail.setDate(this.date.utcDate, this.date.gmtInMinutes)
	ticketDetail.setStatus(this.status?.toDBDetailStatus())
	// A null status is only logged and is still written as null. The conversion does not stop or
	// throw.
	if(this.status == null)
	{
		Timber.e("TicketDetail.toDBTicketDetail() null status")
	}
	ticketDetail.setValidationResult(this.validationResult?.toDBValidationResult())
	// A null cost leaves its database fields unset, which the DB reader then treats as an absent
	// cost.
	if(this.amount != null)
	{
		ticketDetail.setAmount(this.amount.value, this.amount.currency)
	}
	if(this.paid != null)
	{
		ticketDetail.setPaid(this.paid.value, this.paid.currency)
	}
	if(this.toPay != null)
	{
		ticketDetail.setToPay(this.toPay.value, this.toPay.currency)
	}

	return ticketDetail
}
