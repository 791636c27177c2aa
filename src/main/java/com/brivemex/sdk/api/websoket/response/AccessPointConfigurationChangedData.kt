/*
 * Access-point payload that adds a mutable new-configuration string, which may be null.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointConfigurationChangedData(
    notification: Data.Notification? = null,
    accessPointId: String,
    var newConfiguration: String? = null
) : AccessPointData(notification, accessPointId)
