/*
 * Holds a registration result: a configuration id and a device id, both nullable.
 */
package com.brivemex.sdk.api.services.tracking.response

class RegisterDTO {
    val configurationId: String? = null
    val deviceId: String? = null
}
