/*
 * Notification for an access point. Every property has a default, so missing values become null or
 * false, and Kotlin adds a no-argument constructor.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

data class AccessPointNotificationDTO(

    val notificationType: String? = null,

    val active: Boolean = false,

    val creationTimestamp: String? = null,

    val accessPoint: String? = null,

    val clearedTimestamp: String? = null,

    val isError: Boolean = false,

    val isAlarm: Boolean = false,

    val scEditableValue: String? = null
)
