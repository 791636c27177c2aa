/*
 * Immutable request holding only a non-null password, with data-class equality and copy.
 */
package com.brivemex.sdk.api.services.user.request

data class DeleteReactivateUserRequest(
    val password: String,
)
