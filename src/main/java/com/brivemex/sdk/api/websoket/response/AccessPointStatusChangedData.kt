/*
 * Carries an access point's status-change payload, which AccessPointStatusChangedResponse holds as
 * its data. The notification and accessPointId arguments go to AccessPointData, and the other
 * constructor values become mutable properties. Gson fills each body property from the JSON key
 * named in its @SerializedName, or from the property name when there is no annotation.
 */
package com.brivemex.sdk.api.websoket.response

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO

class AccessPointStatusChangedData(
    notification: Notification? = null,
    accessPointId: String,

    var modfun: Int?,
    var totalCyclesNumber: Long?,
    var cyclesNumber: Long?,
    var logicalStatus: Int?,

    var lastConnectionOn: String?,
    var online: Boolean,
    var timestamp: String?,
    var timestampId: Long?,

    var maintenanceStatus: AccessPointDTO.MaintenanceStatus? = null,
    var maintenanceUuidm: String? = null,
    var currentPeople: Int? = null,
    var maxPeople: Int? = null,

    var out1: Boolean?,
    var out2: Boolean?): AccessPointData(notification, accessPointId) {

    /**
     * Maps the JSON key "in", which is a Kotlin keyword, so the property has a different name from
     * the key.
     */
    @SerializedName("in")
    var inputs: Array<Int?>? = null
    @SerializedName("out")
    var outputs: Array<Int?>? = null
    /**
     * Keys that start with a digit, such as "2ysic", are not valid Kotlin identifiers, so these
     * properties use other names and the annotations bind them.
     */
    @SerializedName("2ysic")
    var b2esic: Array<Int?>? = null
    @SerializedName("2ycom")
    var b2ecom: Array<Int?>? = null
    @SerializedName("2yenc")
    var b2eenc: Array<Int?>? = null
    /**
     * This Int is not nullable, so it reads as 0 when the key is absent, unlike the nullable
     * fields around it.
     */
    @SerializedName("adv")
    var advanced: Int = 0
    @SerializedName("leaf")
    var leaf: Int? = null
    /**
     * Fields without an annotation, like this one, use their own property name as the JSON key.
     */
    var im1: Array<Int?>? = null
    var pos1: Int? = null
    var im2: Array<Int?>? = null
    var pos2: Int? = null
    var im1n: Int? = null
    var im2n: Int? = null
    var vbatt: Int? = null
    var vpri: Int? = null
    var vacc: Int? = null
    var im1s: Int? = null
    var im2s: Int? = null
    @SerializedName("inf")
    var inputsFunction: Array<Int?>? = null
    @SerializedName("outf")
    var outputsFunction: Array<Int?>? = null
    var im1ts: Array<String?>? = null
    var im2ts: Array<String?>? = null
    var vbattexp: Int? = null
    var vpriexp: Int? = null
    var vaccexp: Int? = null
    @SerializedName("outv")
    var outputsVisibility: Array<Int?>? = null
    @SerializedName("2ysicv")
    var b2esicv: Array<Int?>? = null
    @SerializedName("2ycomv")
    var b2ecomv: Array<Int?>? = null
    var imexp: Int? = null
    var log: Int? = null
    /**
     * Like advanced and b2ev, these three are non-null and read as 0 when absent.
     */
    var vbattv: Int = 0
    var vpriv: Int = 0
    var vaccv: Int = 0
    @SerializedName("2yencv")
    var b2eencv: Array<Int?>? = null
    @SerializedName("2yvis")
    var b2ev: Int = 0
}
