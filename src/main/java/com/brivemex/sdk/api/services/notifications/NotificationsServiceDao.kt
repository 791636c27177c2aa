/*
 * Public contract for registering a notification token, where mobileId defaults to null when
 * omitted.
 */
package com.brivemex.sdk.api.services.notifications

import com.brivemex.sdk.api.common.Response
import io.reactivex.Single

interface NotificationsServiceDao {
    fun register(token: String, mobileId: String? = null): Single<Response>
}
