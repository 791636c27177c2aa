/*
 * Fixes the ResponseItem base to a SeasonalDTO item with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal

import com.brivemex.sdk.api.common.ResponseItem

class SeasonalResponse : ResponseItem<SeasonalDTO>()
