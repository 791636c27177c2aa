/*
 * Access-point payload for one parameter change. It holds the parameter index, old and new values
 * as Long, an editable string, timestamps, and a checksum read from JSON key cks.
 */
package com.brivemex.sdk.api.websoket.response

import com.google.gson.annotations.SerializedName

class AccessPointParameterChangedData(
    notification: Data.Notification? = null,
    accessPointId: String,
    var parameterIdx: Int,
    var oldValue: Long?,
    var newValue: Long?,
    var scEditableValue: String?,
    @SerializedName("cks")
    var checksum: Int?,
    var timestamp: String?,
    var timestampId: Long?
) : AccessPointData(notification, accessPointId)
