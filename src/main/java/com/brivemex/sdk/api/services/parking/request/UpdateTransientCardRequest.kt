/*
 * Holds optional binary data and an optional exit time in minutes.
 */
package com.brivemex.sdk.api.services.parking.request

class UpdateTransientCardRequest(val binaryData: ByteArray?, val timeToExitInMinutes: Int?)
