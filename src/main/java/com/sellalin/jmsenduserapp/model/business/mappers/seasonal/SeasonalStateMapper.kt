/*
 * Translates seasonal states among the domain SeasonalState, the database DBSeasonalState and
 * Title.State. The database mappings keep the five named states one to one, while the Title
 * mappings lose detail, so a round trip through Title can change a state. Each function throws
 * InvalidEnumValue for any constant it does not list.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import com.sellalin.dataaccess.model.DBSeasonalStatus
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalState
import com.brivemex.sdk.ble.parking.negotiaton.business.Title

//Domain to BP title state
fun SeasonalState.toBPTitleState(): Title.State {
    // Title has no pending or expired state, so three domain states collapse to NOT_ACTIVE. For
    // example, EXPIRED becomes NOT_ACTIVE here and comes back through toSeasonalState as
    // NOT_ACTIVE, not EXPIRED.
    return when (this) {
        SeasonalState.PENDING,
        SeasonalState.NOT_ACTIVE,
        SeasonalState.EXPIRED-> Title.State.NOT_ACTIVE
        SeasonalState.ACTIVE -> Title.State.ACTIVE
        SeasonalState.DISPOSED -> Title.State.DISPOSED
        else -> throw InvalidEnumValue("unknown enum type: $name")
    }
}

//DOMAIN to DBStatus
fun SeasonalState.toDBStatus(): DBSeasonalStatus.DBSeasonalState {
    // For every listed constant this gives the same result as toDBSeasonalState below.
    return when (this) {
        SeasonalState.PENDING-> DBSeasonalStatus.DBSeasonalState.PENDING
        SeasonalState.NOT_ACTIVE -> DBSeasonalStatus.DBSeasonalState.NOT_ACTIVE
        SeasonalState.ACTIVE -> DBSeasonalStatus.DBSeasonalState.ACTIVE
        SeasonalState.EXPIRED -> DBSeasonalStatus.DBSeasonalState.EXPIRED
        SeasonalState.DISPOSED -> DBSeasonalStatus.DBSeasonalState.DISPOSED
        else -> throw InvalidEnumValue("unknown enum type: $name")
    }
}

//DBStatus to domain
@Throws(InvalidEnumValue::class)
fun DBSeasonalStatus.DBSeasonalState.toSeasonalState(): SeasonalState {
    // This is the inverse of toDBStatus for the five listed states, so a trip from domain to DB
    // and back returns the starting state.
    return when (this) {
        DBSeasonalStatus.DBSeasonalState.PENDING-> SeasonalState.PENDING
        DBSeasonalStatus.DBSeasonalState.NOT_ACTIVE -> SeasonalState.NOT_ACTIVE
        DBSeasonalStatus.DBSeasonalState.ACTIVE -> SeasonalState.ACTIVE
        DBSeasonalStatus.DBSeasonalState.EXPIRED -> SeasonalState.EXPIRED
        DBSeasonalStatus.DBSeasonalState.DISPOSED -> SeasonalState.DISPOSED
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}
//Title state to domain
@Throws(InvalidEnumValue::class)
fun Title.State.toSeasonalState(): SeasonalState {
    // PAID counts as ACTIVE and CONSUMED as NOT_ACTIVE, and neither is reversible: ACTIVE maps
    // back to Title ACTIVE, never PAID. No Title state yields PENDING or EXPIRED.
    return when (this) {
        Title.State.NOT_ACTIVE -> SeasonalState.NOT_ACTIVE
        Title.State.ACTIVE-> SeasonalState.ACTIVE
        Title.State.PAID -> SeasonalState.ACTIVE
        Title.State.DISPOSED -> SeasonalState.DISPOSED
        Title.State.CONSUMED -> SeasonalState.NOT_ACTIVE
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

//Domain to DB Seasonal State
fun SeasonalState.toDBSeasonalState(): DBSeasonalStatus.DBSeasonalState {
    return when (this) {
        SeasonalState.NOT_ACTIVE -> DBSeasonalStatus.DBSeasonalState.NOT_ACTIVE
        SeasonalState.ACTIVE -> DBSeasonalStatus.DBSeasonalState.ACTIVE
        SeasonalState.PENDING-> DBSeasonalStatus.DBSeasonalState.PENDING
        SeasonalState.EXPIRED -> DBSeasonalStatus.DBSeasonalState.EXPIRED
        SeasonalState.DISPOSED-> DBSeasonalStatus.DBSeasonalState.DISPOSED
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}
