/*
 * Fixes the paginated response base to RecurringSubscriptionDTO items with a concrete class.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class RecurringSubscriptionsResponse : ResponsePaginatedItems<RecurringSubscriptionDTO>()
