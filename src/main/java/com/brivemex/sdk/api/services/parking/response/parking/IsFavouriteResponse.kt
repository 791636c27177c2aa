/*
 * Fixes the ResponseItem base to an IsFavouriteDTO item with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import com.brivemex.sdk.api.common.ResponseItem

class IsFavouriteResponse : ResponseItem<IsFavouriteDTO>()
