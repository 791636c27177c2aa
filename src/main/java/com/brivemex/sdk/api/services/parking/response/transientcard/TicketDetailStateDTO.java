/*
 * Lists the fifteen states a ticket detail can be in, from issue and entry through payment and
 * exit to disposal or deletion.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard;

public enum TicketDetailStateDTO {

    ENTERED,
    EXITED,
    ISSUED,
    FORCEDLY_ENTERED,

    VALIDATED,
    NOT_ENTERED,
    NOT_EXITED,

    DETECTED_BY_SYSTEM,

    PAYED,

    FORCEDLY_EXITED,

    DISPOSED_BY_APP,

    EDITED,

    DELETED,

    PASSED,

    DISPOSED

}
