package com.brivemex.sdk.api.services.authentication.response

/**
 * Item of the login and refresh responses: the session tokens, and the user for a login.
 */
class LoginDTO(
    val token: String,
    val refreshToken: String,
    val tokenExpiresIn: Int,
    val user: UserDTO?
)
