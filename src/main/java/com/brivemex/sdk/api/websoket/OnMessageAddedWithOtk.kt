/*
 * A callable object that forwards an added-with-OTK reply to each listener, with the device id it
 * was built with plus the reply's uuidm and success flag.
 */
package com.brivemex.sdk.api.websoket

import com.brivemex.sdk.api.websoket.response.AddedWithOTKResponse

internal class OnMessageAddedWithOtk(
    private val deviceId: String,
    private val response: AddedWithOTKResponse
) : (List<JWWebSocket.Listener>) -> Unit {
    override fun invoke(listeners: List<JWWebSocket.Listener>) {
        // Listeners are called only when data, uuidm and success are all non-null; if any is
        // missing, no listener is notified.
        response.data?.uuidm?.let { uuidm ->
            response.data?.success?.let { success ->
                listeners.forEach {
                    it.onAddedWithOTK(
                        deviceId,
                        uuidm,
                        success
                    )
                }
            }
        }
    }
}
