/*
 * Holds one intervention record as a data class whose fields nearly all have defaults, so an
 * instance can start empty and be filled in step by step. Nested enums fix the allowed values for
 * intervention kind, component action, installation condition and outcome. The components list
 * holds ComponentDTO entries, and two TravelDateDTO values hold the outward and return trip times.
 */
package com.brivemex.sdk.api.services.accessautomation.response.intervention.model

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentWithRecognizedTypeDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDetailsDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO

import java.util.ArrayList

/**
 * Only id and progressiveId are read-only after construction; every other field can be reassigned.
 * draft starts false and pending starts true, yet both may be set to null.
 */
data class InterventionDTO(
    val id: String? = null,
    val progressiveId: Int? = null,
    var maintainer: UserDTO? = null,
    var customer: UserDTO? = null,
    var accessPoint: AccessPointDetailsDTO? = null,
    var dateBegin: String? = null,
    var dateEnd: String? = null,
    var interventionType: InterventionType? = null,
    var warrantyStatus: Boolean = false,
    var installationStatusBefore: String? = null,
    var installationStatusAfter: String? = null,
    var customerPresent: Boolean = false,
    var failuresAnomalies: String? = null,
    var report: String? = null,
    var notes: String? = null,
    var components: ArrayList<ComponentDTO> = ArrayList(),
    var customerTraining: Boolean = false,
    var interventionStatus: InterventionStatus? = null,
    var travelOutward: TravelDateDTO = TravelDateDTO(),
    var travelReturn: TravelDateDTO = TravelDateDTO(),
    var draft: Boolean? = false,
    var pending: Boolean? = true
) {

    enum class InterventionType {
        STARTUP,
        ORDINARY_MAINTENANCE,
        EXTRAORDINARY_MAINTENANCE,
        SCHEDULED_MAINTENANCE,
        TECHNICAL_ISSUE,
        NON_COMPLIANCE
    }

    enum class ComponentInterventionType {
        REMOVED,
        INSERTED
    }

    enum class InstallationStatus {
        WORKING,
        STOPPED_BLOCKED,
        NOISY,
        DINGED,
        BASHED_ANTIPANIC,
        TAMPERED_INSTALLATION,
        NO_ELECTRICITY
    }

    enum class InterventionStatus {
        FINISHED,
        UNFINISHED
    }

    data class ComponentDTO(
        var serialNumber: String? = null,
        var model: String? = null,
        var brand: String? = null,
        var type: AccessPointComponentDTO.Type? = null,
        var description: String? = null,
        var id: String? = null,
        var isActive: Boolean? = null,
        var action: ComponentInterventionType? = null,
        var recognizedComponentTypeId: String? = null
    ) {
        /**
         * Builds an entry from a recognized component. The component's own type wins, and the type
         * argument is used only when that is null. For example, a null component type plus a given
         * type yields the given type. id and isActive stay null.
         */
        constructor(recognizedComponent: AccessPointComponentWithRecognizedTypeDTO, type: AccessPointComponentDTO.Type?, action: ComponentInterventionType) : this(
            serialNumber = recognizedComponent.serialNumber,
            model = recognizedComponent.model,
            brand = recognizedComponent.brand,
            type = recognizedComponent.type ?:type,
            description = recognizedComponent.recognizedComponentType?.familyDescription,
            action = action,
            recognizedComponentTypeId = recognizedComponent.recognizedComponentType?.id
        )
    }

    /**
     * Both ends start null, so a new instance reports its dates as not set.
     */
    data class TravelDateDTO(
        var begin: String? = null,
        var end: String? = null
    ) {
        // True only when both begin and end are set.
        fun isDateSet(): Boolean {
            // An empty string counts as unset, so begin "" with end filled still returns false.
            return !(begin.isNullOrEmpty() || end.isNullOrEmpty())
        }
    }
}
