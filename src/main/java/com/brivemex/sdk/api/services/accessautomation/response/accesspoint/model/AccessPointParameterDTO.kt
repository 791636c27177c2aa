/*
 * Describes one configurable parameter of an access point board, in a form Gson can read and write
 * through the annotated JSON keys and Java serialization can persist. Besides its value, the
 * parameter carries a numeric range, display flags and a checksum. The nested classes model
 * conditions as trees of operations: each DetailConditionDTO is also an OperationDTO, so it
 * carries an operator and two operands, p1 and p2.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccessPointParameterDTO(
    val id: String?,
    val idx: Int = 0,
    val boardType: String,
    val firmwareVersion: String,
    val description: String?,
    @SerializedName("detailCondition_v2")
    val detailCondition: List<DetailConditionDTO>?,

    val detailConditionConcat: String?,

    @SerializedName(value = "type", alternate = ["parameterType"])
    val type: Type?,
    val exp: Long?,

    @SerializedName("udm")
    val unitOfMeasurement: String?,

    val isNumWithDisable: Boolean?,

    val min: Long?,
    val max: Long?,
    val step: Long?,
    var value: Long?,

    @SerializedName("cks")
    var checksum: Int?,
    var lastUpdateTimestamp: String?,
    var lastUpdateTimestampId: Long?,

    @SerializedName("positionInGroup")
    var position: Int?,
    val remoteChangeable: Boolean?,
    val struct: Map<Long, String>?,

    @SerializedName("visibility_v2")
    val visibility: DetailConditionDTO?,

    @SerializedName("class")
    val clazz: AccessPointParameterGroupDTO?,

    val passwordRequired: Boolean?,
    val header: Boolean?,
    val extended: Boolean?,
    val hidden: Boolean?,
    var forceColumn: Int?,
    var forceSend: Boolean?,
    var editable: Boolean?,
    var scEditableValue: String?,
    var userChangeable: Boolean?,
    var userVisible: Boolean?,
    var noShow: Boolean?,
    var programming: Boolean?,
    var doNotDisplay: Boolean?,

    var helpText: String?
) : Serializable {

    /**
     * Gson matches JSON strings to these constants by exact name.
     */
    enum class Type {
        NUM, BOOLEAN, DATE, STRUCT, GENERIC
    }

    /**
     * DetailCondition
     */
    open class DetailConditionDTO : OperationDTO() {
        var detail: DetailDTO? = null
        var name: String? = null
        var onChange: Boolean? = null
        /**
         * Holds logical status numbers linked to this condition, as integers.
         */
        var relatedLogicalStatuses: List<Int>? = null
        var type: Type? = null

        /**
         * The lower-case constants let JSON values such as "parameter" map directly by name.
         */
        enum class Type {
            variable, parameter, notification
        }
    }


    /**
     * Operation
     */
    open class OperationDTO {

        val concat: String? = null
        var idx: String? = null
        var operator: String? = null
        /**
         * p1 and p2 are the operands of operator, so nested operations form a binary tree.
         */
        var p1: OperationDTO? = null
        var p2: OperationDTO? = null
        var value: String? = null

    }

    /**
     * Carries the same range fields as the parameter itself, with udm mapped to unitOfMeasurement,
     * for a condition's detail.
     */
    data class DetailDTO(
        val exp: Long?,
        val max: Long?,
        val min: Long?,
        val step: Long?,
        @SerializedName("udm")
        val unitOfMeasurement: String?,
        val struct: Map<Long, String>?,
    )
}
