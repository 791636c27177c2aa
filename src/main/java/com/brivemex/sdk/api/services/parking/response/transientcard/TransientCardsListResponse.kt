/*
 * Fixes the paginated response base to TransientCardDTO items with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class TransientCardsListResponse : ResponsePaginatedItems<TransientCardDTO>()
