/*
 * Response to a token refresh, carrying the same LoginDTO item type as a login.
 */
package com.brivemex.sdk.api.services.authentication.response

import com.brivemex.sdk.api.common.ResponseItem

class RefreshTokenResponse : ResponseItem<LoginDTO>()
