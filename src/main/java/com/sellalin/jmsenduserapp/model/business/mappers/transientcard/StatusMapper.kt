/*
 * Converts the app's transient-card Status to and from the database DBStatus, the API StateDTO and
 * the BLE Title.State. Each mapping is an exhaustive when expression with no else branch, so a new
 * constant on the enum being switched on will not compile until a branch is added for it. Status
 * and DBStatus map one to one in both directions. StateDTO and Title.State have fewer states, so
 * app-side disposal detail is lost or never produced on those paths.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.transientcard

import com.sellalin.dataaccess.model.DBStatus
import com.sellalin.jmsenduserapp.model.business.transientcard.Status
import com.brivemex.sdk.api.services.parking.response.transientcard.StateDTO
import com.brivemex.sdk.ble.parking.negotiaton.business.Title

fun Status.toDBStatus(): DBStatus
{
	return when(this)
	{
		Status.NOT_ACTIVE -> DBStatus.NOT_ACTIVE
		Status.ACTIVE -> DBStatus.ACTIVE
		Status.PAID -> DBStatus.PAID
		Status.DISPOSED -> DBStatus.DISPOSED
		Status.CONSUMED -> DBStatus.CONSUMED
		Status.LOCALLY_DISPOSED_BY_APP -> DBStatus.LOCALLY_DISPOSED_BY_APP
		Status.DISPOSED_BY_APP -> DBStatus.DISPOSED_BY_APP
	}
}

// Both app-side disposal states map to the plain DISPOSED title state
fun Status.toBPTitleState(): Title.State
{
	return when(this)
	{
		Status.NOT_ACTIVE -> Title.State.NOT_ACTIVE
		Status.ACTIVE -> Title.State.ACTIVE
		Status.PAID -> Title.State.PAID
		Status.DISPOSED -> Title.State.DISPOSED
		Status.CONSUMED -> Title.State.CONSUMED
		Status.LOCALLY_DISPOSED_BY_APP -> Title.State.DISPOSED
		Status.DISPOSED_BY_APP -> Title.State.DISPOSED
	}
}

/**
 * This is the exact inverse of toDBStatus, so a Status written to the database and read back comes
 * out unchanged.
 */
fun DBStatus.toStatus(): Status
{
	return when(this)
	{
		DBStatus.NOT_ACTIVE -> Status.NOT_ACTIVE
		DBStatus.ACTIVE -> Status.ACTIVE
		DBStatus.PAID -> Status.PAID
		DBStatus.DISPOSED -> Status.DISPOSED
		DBStatus.CONSUMED -> Status.CONSUMED
		DBStatus.LOCALLY_DISPOSED_BY_APP -> Status.LOCALLY_DISPOSED_BY_APP
		DBStatus.DISPOSED_BY_APP -> Status.DISPOSED_BY_APP
	}
}


/**
 * StateDTO has no locally-disposed value, so a status taken from the API is never
 * LOCALLY_DISPOSED_BY_APP.
 */
fun StateDTO.toStatus(): Status
{
	return when(this)
	{
		StateDTO.NOT_ACTIVE -> Status.NOT_ACTIVE
		StateDTO.ACTIVE -> Status.ACTIVE
		StateDTO.PAID -> Status.PAID
		StateDTO.DISPOSED -> Status.DISPOSED
		StateDTO.CONSUMED -> Status.CONSUMED
		StateDTO.DISPOSED_BY_APP -> Status.DISPOSED_BY_APP
	}
}

/**
 * Title.State has only the plain DISPOSED value for disposal, so a round trip through a title
 * collapses the app-side states. For example, DISPOSED_BY_APP becomes DISPOSED and then stays
 * DISPOSED.
 */
fun Title.State.toStatus(): Status
{
	return when(this)
	{
		Title.State.NOT_ACTIVE -> Status.NOT_ACTIVE
		Title.State.ACTIVE -> Status.ACTIVE
		Title.State.PAID -> Status.PAID
		Title.State.CONSUMED -> Status.CONSUMED
		Title.State.DISPOSED -> Status.DISPOSED
	}
}
