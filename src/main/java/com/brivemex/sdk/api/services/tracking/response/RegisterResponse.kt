/*
 * Fixes the ResponseItem base to a RegisterDTO item with a concrete class.
 */
package com.brivemex.sdk.api.services.tracking.response

import com.brivemex.sdk.api.common.ResponseItem

class RegisterResponse : ResponseItem<RegisterDTO>()
