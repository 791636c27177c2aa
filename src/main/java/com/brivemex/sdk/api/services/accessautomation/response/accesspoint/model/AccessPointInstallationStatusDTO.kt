/*
 * Reports where an access point's installation stands and which steps remain, as a status plus an
 * ordered list of next steps. Unlike the other models, both properties are declared non-null and
 * have no defaults.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

data class AccessPointInstallationStatusDTO(
    val installationStatus: InstallationStatus,
    val installationNextSteps: List<NextStep>
) {
    enum class InstallationStatus {
        IN_PROGRESS,
        INSTALLED,
        NOT_OWNED,
        REMOVED
    }

    /**
     * These constants have no serialized-name annotations. With a name-based deserializer, each
     * incoming value must match a constant name exactly, so renaming a constant changes which
     * strings are accepted.
     */
    enum class NextStep {
        SERIAL_NUMBER,
        SERIAL_NUMBER_PICTURE,
        FIRST_MOTOR,
        FIRST_MOTOR_PICTURE,
        SECOND_MOTOR,
        SECOND_MOTOR_PICTURE,
        CONTROL_BOARD,
        CONTROL_BOARD_PICTURE,
        POWER_SUPPLY,
        POWER_SUPPLY_PICTURE,
        BATTERY,
        BATTERY_PICTURE,
        ACCESSORIES_OR_END,
        ACCESSORY_PICTURE,
        OTHER_MOTOR,
        OTHER_MOTOR_PICTURE,
        BARRIER_CODE,
        BARRIER_CODE_PICTURE,
        CONTROL_UNIT,
        CONTROL_UNIT_PICTURE,
        SECOND_CONTROL_BOARD,
        SECOND_CONTROL_BOARD_PICTURE,
        DOUBLE_HINGE,
        SENSORS,
        SENSORS_PICTURE,
        MOVEMENT_ARM,
        MOVEMENT_ARM_PICTURE,
        DISTANCING_ARM,
        DISTANCING_ARM_PICTURE,
        SKIP,
        XMULTICOM,
        MOTOR
    }
}
