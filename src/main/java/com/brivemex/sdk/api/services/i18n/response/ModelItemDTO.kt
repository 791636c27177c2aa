/*
 * Describes one field of a model as Gson reads it from JSON: its name, type, required flag,
 * selectable options, visibility rules and attached actions. The nested classes hold each of those
 * parts, and the enums map JSON strings to constants through @SerializedName.
 */
package com.brivemex.sdk.api.services.i18n.response

import com.google.gson.annotations.SerializedName

data class ModelItemDTO(
    val condition: String?,
    val description: String?,
    val isRequired: Boolean,
    val name: String,
    val fixedPrefix: String?,
    val visibility: List<VisibilityDTO>?,
    val valuesByAPI: ValuesByAPIDTO? = null,
    val visibilityConcat: String?,
    val type: Type?,
    val actions: List<ActionDTO>?,
    val values: List<OptionDTO>?,
    @SerializedName("validateOneOf", alternate = ["oneOf"]) val validateOneOf: List<String>?,
) {

    enum class Type {
        @SerializedName("text")
        TEXT,

        @SerializedName("select")
        SELECT,

        @SerializedName("boolean")
        BOOLEAN,

        @SerializedName("tel")
        TELEPHONE,

        @SerializedName("address")
        ADDRESS
    }

    data class VisibilityDTO(
        val name: String?,
        val operator: String?,
        val value: String?,
    )

    data class ActionDTO(
        val name: Name,
    ) {
        enum class Name {
            @SerializedName("vat-validation")
            VAT_VALIDATION
        }
    }

    data class OptionDTO(
        val name: String,
        val value: String,
    )

    data class ValuesByAPIDTO(
        val method: MethodDTO,
        val path: String,
    ) {
        enum class MethodDTO {
            GET,
            POST
        }
    }
}
