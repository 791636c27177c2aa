/*
 * Lists the service types a response can carry, each tied by Gson to a fixed JSON string that also
 * sits in value, so code can compare against the raw string.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.google.gson.annotations.SerializedName

enum class SCServiceTypeDTO(val value: String) {
    @SerializedName("PRIORITY_TECH_SUPPORT")
    PRIORITY_TECH_SUPPORT("PRIORITY_TECH_SUPPORT"),
    @SerializedName("MONITORING")
    MONITORING("MONITORING"),
    @SerializedName("ACCESS_RIGHT")
    ACCESS_RIGHT("ACCESS_RIGHT"),
    @SerializedName("ENTERPRISE")
    ENTERPRISE("ENTERPRISE"),
    @SerializedName("ESIM_RENEWAL")
    ESIM_RENEWAL("ESIM_RENEWAL"),
    @SerializedName("PRIORITY_TECH_SUPPORT_ENTERPRISE")
    PRIORITY_TECH_SUPPORT_ENTERPRISE("PRIORITY_TECH_SUPPORT_ENTERPRISE"),
    /**
     * The last two constants drop "FOR" on the wire, so ACCESS_RIGHT_FOR_MONITORING_OR_ENTERPRISE
     * reads and writes as "ACCESS_RIGHT_MONITORING_OR_ENTERPRISE"; match on value, not name.
     */
    @SerializedName("ACCESS_RIGHT_MONITORING_OR_ENTERPRISE")
    ACCESS_RIGHT_FOR_MONITORING_OR_ENTERPRISE("ACCESS_RIGHT_MONITORING_OR_ENTERPRISE"),
    @SerializedName("ESIM_RENEWAL_MONITORING_OR_ENTERPRISE")
    ESIM_RENEWAL_FOR_MONITORING_OR_ENTERPRISE("ESIM_RENEWAL_MONITORING_OR_ENTERPRISE")
}
