/*
 * Fixes the ResponseItems base to items that are plain strings.
 */
package com.brivemex.sdk.api.services.user.response

import com.brivemex.sdk.api.common.ResponseItems

class PermissionsResponse : ResponseItems<String>()
