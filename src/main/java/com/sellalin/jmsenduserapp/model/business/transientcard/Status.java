package com.sellalin.jmsenduserapp.model.business.transientcard;

/**
 * Status of a transient card, mirrored one-to-one by DBStatus.
 */
public enum Status {
    NOT_ACTIVE,
    ACTIVE,
    PAID,
    DISPOSED,
    CONSUMED,
    LOCALLY_DISPOSED_BY_APP,
    DISPOSED_BY_APP
}
