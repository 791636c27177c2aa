/*
 * Account record whose fields all default to null, including its block state.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal

data class AccountReference (
    val id: String? = null,
    val name: String? = null,
    val accountNumber: Int? = null,
    val blockType: BlockType? = null
)
