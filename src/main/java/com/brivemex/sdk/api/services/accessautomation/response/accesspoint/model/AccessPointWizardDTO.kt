/*
 * Models a setup wizard for one board type as a list of steps read from JSON, using Gson's
 * SerializedName to accept older and newer key names. Each Step has a number, a page, a plain next
 * value and optional conditionalNext entries. It also holds the items it presents: labels, images,
 * buttons, selects, tables, variables, parameters and commands. Images, buttons, selects and
 * tables carry SetParameter and SetVariable lists. Buttons can also list commands to send and
 * carry stop and saveAndStop flags.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName

class AccessPointWizardDTO(
    val boardType: String?,
    var steps: List<Step>?
) {

    /**
     * When Gson builds this class, it skips the Kotlin constructor. A missing sendParameters then
     * reads false, and missing non-null references such as Select.values can still hold null.
     */
    class Step(
        val number: Int,
        val page: Int,
        val next: Int?,
        val type: Type?,
        val conditionalNext: List<ConditionalNext>?,
        val sendParameters: Boolean,

        val title: String?,
        val colspan: Int?,
        val labels: List<Label>?,
        val images: List<Image>?,
        val parameters: List<AccessPointParameterDTO>?,
        val buttons: List<Button>?,
        val select: List<Select>?,
        val tables: List<Table>?,
        val commands: List<AccessPointCommandForParameterGroupDTO>?,
        val variables: List<Variable>?,
        var getActiveNotifications: Boolean?,

        ) {

        /**
         * The lower-case constant names are the exact strings Gson matches, so renaming one breaks
         * parsing of that value; Gson gives null for an unknown string.
         */
        enum class Type {
            setup,
            loader,
            success,
            error
        }

        class Label(
            val position: Int?,
            val key: String?,
            val important: Boolean,
            val conditions: List<AccessPointParameterDTO.DetailConditionDTO>?
        )

        /**
         * label is read from JSON "label" or "key"; when both appear, Gson keeps whichever comes
         * last.
         */
        class Image(
            val url: String?,
            val position: Int?,
            val forceColumn: Int?,
            val setParameters: List<SetParameter>?,
            val setVariables: List<SetVariable>?,
            @SerializedName(value = "label", alternate = ["key"])
            val label: String?,
            val extended: Boolean?,
            val labelPosition: LabelPosition?,
            val next: Int?,
            val conditions: List<AccessPointParameterDTO.DetailConditionDTO>?,
            val conditionalNext: List<ConditionalNext>?,
        ) {
            /**
             * Lower-case names match the JSON strings, as in Type.
             */
            enum class LabelPosition {
                left,
                right
            }
        }

        /**
         * key is filled from JSON "label" or "key", and imageUrl from "imageUrl" or "url".
         */
        class Button(
            val position: Int?,
            @SerializedName(value = "label", alternate = ["key"])
            val key: String?,
            @SerializedName(value = "imageUrl", alternate = ["url"])
            val imageUrl: String?,
            val forceColumn: Int?,
            val extended: Boolean?,
            val setParameters: List<SetParameter>?,
            val setVariables: List<SetVariable>?,
            val sendCommands: List<SendCommand>?,
            val saveAndStop: Boolean?,
            val stop: Boolean?,
            val next: Int?,
            val conditionalNext: List<ConditionalNext>?
        )

        /**
         * visibility accepts "visibility_v2" or the older "visibility". Gson fills the untyped
         * values in values as Double, String, Boolean, map or list.
         */
        class Select(
            val position: Int?,
            val key: String?,
            @SerializedName(value = "visibility_v2", alternate = ["visibility"])
            val visibility: List<AccessPointParameterDTO.DetailConditionDTO>?,
            val multiselect: Boolean,
            val setVariables: List<SetVariable>?,
            val setParameters: List<SetParameter>?,
            val values: Map<String, Any>,
            val map: Map<String, String>?
        )

        class Table(
            @SerializedName(value = "visibility_v2", alternate = ["visibility"])
            val visibility: List<AccessPointParameterDTO.DetailConditionDTO>?,
            val setParameters: List<SetParameter>?,
            val setVariables: List<SetVariable>?,
            val keys: List<String>?,
            val values: Map<String, Any>,
            val map: Map<String, String>?
        )

        class Variable(
            val name: String,
            val position: Int?,
            val noShow: Boolean?,
            val extended: Boolean?,
            val label: String?
        )

        /**
         * value is var so it can be changed after parsing; the sendParameters default only applies
         * when the constructor is called directly.
         */
        class SetParameter(
            val idx: Int,
            var value: Long?,
            val sendParameters: Boolean? = null
        )

        /**
         * value is untyped, so a JSON number arrives as a Double.
         */
        class SetVariable(
            val name: String,
            val avoidMap: Boolean?,
            var value: Any?
        )

        class SendCommand(
            val code: Int
        )

        /**
         * waitSwitch also reads the older "waitAck" key.
         */
        class ConditionalNext(
            val step: Int,
            @SerializedName("conditions")
            val conditions: List<AccessPointParameterDTO.DetailConditionDTO>?,
            val conditionConcat: String?,
            @SerializedName(value = "waitSwitch", alternate = ["waitAck"])
            var waitSwitch: Boolean?,
        )

    }
}
