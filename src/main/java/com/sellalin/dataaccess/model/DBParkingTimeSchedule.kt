package com.sellalin.dataaccess.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField

/**
 * One opening time of a parking profile. The id is built by the caller ("<jwParkingId>_<index>"),
 * and the parkingProfile column holds the id of the owning profile. Every parameter has a default,
 * so ORMLite gets the no-argument constructor it needs.
 */
class DBParkingTimeSchedule(
    @field:DatabaseField(foreign = true, columnName = "parkingProfile")
    var parkingProfile: DBParkingProfile? = null,
    @field:DatabaseField(id = true)
    var id: String? = null,
    @field:DatabaseField(dataType = DataType.ENUM_STRING)
    var period: DBParkingTimeSchedulePeriod = DBParkingTimeSchedulePeriod.MORNING,
    @field:DatabaseField
    var from: String? = null,
    @field:DatabaseField
    var to: String? = null,
    @field:DatabaseField
    var label: String? = null
)
