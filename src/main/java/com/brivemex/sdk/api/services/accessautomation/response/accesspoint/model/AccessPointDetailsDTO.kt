/*
 * Holds the detailed view of an access point, adding installation, camera, dimension, input/output
 * subscription, component, site and motor data to the common access point fields. Every property
 * is mutable and defaults to null, so a response without a given key leaves that property null.
 * Gson fills the fields by property name unless an annotation gives another key.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.accessautomation.response.site.model.SiteDetailsDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO

class AccessPointDetailsDTO: AccessPointCommonDTO()  {
    var installationDate: String? = null
    var notes: String? = null
    var cyclesNumber: Long? = null
    var totalCyclesNumber: Long? = null
    var glassType: String? = null
    var nonSmartType: String? = null
    var modfun: Int? = null
    var installer: UserDTO? = null
    var userHE: UserDTO? = null
    var logicalStatus: Int? = null
    var logicalStatusEditableValue: String? = null
    var cameraLink: String? = null
    var cameraUsername: String? = null
    var cameraPassword: String? = null
    var passageWidth: ValueMeasureDTO? = null
    var passageHeight: ValueMeasureDTO? = null
    var wallWidth: ValueMeasureDTO? = null
    var wallHeight: ValueMeasureDTO? = null
    var poleLength: ValueMeasureDTO? = null
    var numberMovingDoors: Double? = null
    var numberFixedDoors: Double? = null
    var bollardDistance: ValueMeasureDTO? = null
    var movingDoorWeight: ValueMeasureDTO? = null
    var gapWidth: ValueMeasureDTO? = null
    /**
     * A null list means the key was absent, while an empty list means it was present with no
     * entries.
     */
    var activePhysicalInputs: List<Int>? = null
    var activeLogicalInputs: List<Int>? = null
    var activeOutputs: List<Int>? = null
    var subscribedCommandBus2Easy: List<Int>? = null
    var subscribedSecurityBus2Easy: List<Int>? = null
    var subscribedIntercom: List<Int>? = null
    var subscribedEncoders: List<Int>? = null
    var out1: Boolean? = null
    var out2: Boolean? = null
    var type: String? = null
    var travelDirection: Double? = null
    var components: List<AccessPointComponentWithRecognizedTypeDTO>? = null
    var site: SiteDetailsDTO? = null
    var documents: List<String?>? = null
    /**
     * The JSON key multipleMotorFields fills motors, so renaming this property does not change the
     * key it reads.
     */
    @SerializedName("multipleMotorFields")
    var motors: AccessPointDTO.MotorsDTO? = null
    var auxfw: List<String?>? = null
    var auxt: List<String?>? = null
    /**
     * Pairs a numeric value with its unit string um, so each dimension field carries its own unit.
     */
    class ValueMeasureDTO(
        var um: String? = null,
        var value: Double? = null
    )
}
