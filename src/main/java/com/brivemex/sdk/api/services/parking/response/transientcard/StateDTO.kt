/*
 * Lists the states that TicketStatusDTO.status reports, from NOT_ACTIVE through DISPOSED_BY_APP.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard

enum class StateDTO {
    NOT_ACTIVE, ACTIVE, PAID, DISPOSED, CONSUMED, DISPOSED_BY_APP
}
