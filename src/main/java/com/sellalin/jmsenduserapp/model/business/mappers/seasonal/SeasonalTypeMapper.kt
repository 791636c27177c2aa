/*
 * Builds a business SeasonalType from the SDK DTO through the builder.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalType
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalTypeDTO

fun SeasonalTypeDTO.toSeasonalType(): SeasonalType =
    SeasonalType.Builder()
        .setDescription(description)
        .setName(name)
        .also { builder ->
            this@toSeasonalType.type?.let {
                builder.setType(it.toType())
            }
        }.build()
