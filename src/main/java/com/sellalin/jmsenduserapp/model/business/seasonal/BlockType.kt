/*
 * Block states an account can carry: none, total, at entry or at exit.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal

enum class BlockType {
    UNBLOCKED,
    TOTALLY,
    AT_ENTRY,
    AT_EXIT
}
