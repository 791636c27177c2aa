/*
 * Fixes the paginated response base to SearchedParkingDTO items, a type that lives in the seasonal
 * package.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.parking.response.seasonal.SearchedParkingDTO

class SearchedParkingsResponse : ResponsePaginatedItems<SearchedParkingDTO>()
