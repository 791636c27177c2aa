/*
 * Places a command code inside a parameter-group layout, with its visibility, position, column,
 * display flags and wizard step links.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName

/**
 * The fields forceColumn through conditionalNext are var, so they can change after Gson builds the
 * object. Position reads either positionInGroup or position.
 */
data class AccessPointCommandForParameterGroupDTO(
    val code: Int,
    @SerializedName(value ="visibility_v2", alternate = ["visibility"]) val visibility: AccessPointParameterDTO.DetailConditionDTO?,
    @SerializedName(value = "positionInGroup", alternate = ["position"]) val position: Int?,
    var forceColumn: Int?,
    var noShow: Boolean?,
    var extended: Boolean?,
    var next: Int?,
    var conditionalNext: List<AccessPointWizardDTO.Step.ConditionalNext>?,
    val boardType: String?,
    val firmwareVersion: String?
)
