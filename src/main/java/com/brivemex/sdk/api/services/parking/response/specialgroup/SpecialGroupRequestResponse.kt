/*
 * Paginated response whose items are SpecialGroupRequestDTO entries, reusing the shared pagination
 * wrapper.
 */
package com.brivemex.sdk.api.services.parking.response.specialgroup

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class SpecialGroupRequestResponse : ResponsePaginatedItems<SpecialGroupRequestDTO>()
