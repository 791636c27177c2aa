/*
 * Extends AccessPointCommonDTO with a nullable site and groups the enums and motor types used with
 * an access point. MotorsDTO is a LinkedList of MotorDTO whose overrides only call the LinkedList
 * versions, so list behaviour is unchanged. Each MotorDTO holds three optional door measures, all
 * null until set.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.brivemex.sdk.api.services.accessautomation.response.site.model.SiteAndClientDTO
import java.util.LinkedList

class AccessPointDTO : AccessPointCommonDTO(){
    /**
     * Starts null and is filled in after construction, since the class is built with no arguments.
     */
    var site: SiteAndClientDTO? = null


    enum class MaintenanceStatus {
        WORKING,
        MAINTENANCE_PENDING,
        MAINTENANCE,
        SAVING_PARAMETERS,
        MAINTENANCE_PARAMETERS_PENDING,
        END_MAINTENANCE_PENDING
    }

    enum class FirmwareUpdateStatus {
        WORKING,
        PENDING_APPROVAL,
        PLANNED_UPDATE,
        DOWNLOADING,
        UPDATING
    }

    enum class Category {
        UNKNOWN, GATE, DOOR, BARRIER, GARAGE, BOLLARD, MULTICOM, MULTIUSE
    }

    /**
     * Unlike the other enums here, these constants are lowercase, so their name() strings are
     * lowercase too.
     */
    enum class Typology {
        none, swing, sliding, hinged, rotary, tilting,
        sectional, folding, balanced, revolving,
        barrier, bollard, generic, neutral
    }

    enum class Manufacturer {
        UNKNOWN, FAAC, DAAB
    }

    class MotorsDTO : LinkedList<MotorDTO>() {
        override val size: Int
            get() = super.size

        override fun indexOf(element: MotorDTO): Int {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: MotorDTO): Int {
            return super.lastIndexOf(element)
        }

        override fun remove(element: MotorDTO): Boolean {
            return super.remove(element)
        }

        /**
         * Returns whatever removeAt returns, so the result is never null despite the nullable
         * type, and an index out of range throws IndexOutOfBoundsException.
         */
        fun removeMotorAt(index: Int): MotorDTO? {
            return removeAt(index)
        }

        override fun removeAt(index: Int): MotorDTO {
            return super.removeAt(index)
        }

        override fun contains(element: MotorDTO): Boolean {
            return super.contains(element)
        }
    }

    class MotorDTO {
        var doorWidth: AccessPointDetailsDTO.ValueMeasureDTO? = null
        var doorHeight: AccessPointDetailsDTO.ValueMeasureDTO? = null
        var doorWeight: AccessPointDetailsDTO.ValueMeasureDTO? = null
    }
}
