/*
 * Lists the status values a TicketDetail entry can carry; the enum has no fields or behaviour.
 */
package com.sellalin.jmsenduserapp.model.business.transientcard;

public enum DetailStatus {
    ENTERED,
    EXITED,
    ISSUED,
    FORCEDLY_ENTERED,
    VALIDATED,
    NOT_ENTERED,
    NOT_EXITED,
    DETECTED_BY_SYSTEM,
    PAID,
    FORCEDLY_EXITED,
    DISPOSED_BY_APP,
    EDITED,
    DELETED,
    PASSED,
    DISPOSED
}
