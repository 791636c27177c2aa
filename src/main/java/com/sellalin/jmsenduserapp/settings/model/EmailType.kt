/*
 * Marks an email as either the primary address or a secondary one.
 */
package com.sellalin.jmsenduserapp.settings.model

enum class EmailType {
    PRIMARY,
    SECONDARY
}
