/*
 * Request body holding only the refresh token, set at construction and nullable.
 */
package com.brivemex.sdk.api.services.authentication.request

class RefreshTokenRequest(val refreshToken: String?)
