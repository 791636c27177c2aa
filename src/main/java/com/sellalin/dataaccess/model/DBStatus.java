package com.sellalin.dataaccess.model;

/**
 * State of a transient card's ticket, stored by name in its ticket status row.
 */
public enum DBStatus {
    NOT_ACTIVE, ACTIVE, PAID, DISPOSED, CONSUMED, LOCALLY_DISPOSED_BY_APP, DISPOSED_BY_APP
}
