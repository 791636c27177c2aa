/*
 * Open base class with a nullable newId that stays null when no value is set.
 */
package com.brivemex.sdk.api.services.accessautomation.response

open class NewIdDTO {
    var newId: String? = null
}
