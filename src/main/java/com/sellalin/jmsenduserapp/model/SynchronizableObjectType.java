package com.sellalin.jmsenduserapp.model;

/**
 * Kinds of server objects whose last update time Settings keeps, keyed by constant name.
 */
public enum SynchronizableObjectType {
    ACTIVE_PASSES,
    ACTIVE_VOUCHERS,
    HISTORY,
    SEASONALS,
    USER,
    USER_CREDIT_CARDS
}
