package com.sellalin.dataaccess.model;

/**
 * The class represents all possible statuses a Detail can have.
 */
@SuppressWarnings("unused")
public enum DBDetailStatus {
    /**
     * The trailing comma is valid Java and adds no constant.
     */
    ENTERED, EXITED, ISSUED, FORCEDLY_ENTERED, VALIDATED, NOT_ENTERED, NOT_EXITED, DETECTED_BY_SYSTEM, PAID, FORCEDLY_EXITED, DISPOSED_BY_APP, EDITED, DELETED, PASSED, DISPOSED,
}
