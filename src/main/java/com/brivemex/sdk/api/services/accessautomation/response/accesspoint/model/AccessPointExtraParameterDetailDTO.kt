/*
 * Gson-mapped model of one extra parameter of an access point: a top-level record whose nested key
 * and detail records come in lists, plus an enum for the parameter type. Every property is
 * nullable, so JSON keys that are absent stay null. The @SerializedName annotations let "id" or
 * "_id" fill id. They also map the JSON key "class", a Kotlin keyword, onto clazz.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName

data class AccessPointExtraParameterDetailDTO(

    @SerializedName(value = "id", alternate = ["_id"])
    val id: String?,

    val idx: Int?,

    val brand: String?,

    @SerializedName("class")
    val clazz: String?,

    val classDescription: String?,

    val description: String?,

    val type: ExtraParameterType?,

    val keys: List<ExtraParameterKeyDTO>?,

    val detail:  List<ExtraParameterDetailDTO>?,

    ) {

    /**
     * One key entry. Its visibility is read from "visibility_v2" and falls back to the older
     * "visibility" key.
     */
    data class ExtraParameterKeyDTO(

        val id: String?,

        val boardType: String?,

        val firmwareVersion: String?,

        val brand: String?,

        val code: Int?,

        val address: String?,

        val extraParameter: String?,

        val description: String?,

        @SerializedName("class")
        val clazz: String?,

        @SerializedName(value = "visibility_v2", alternate = ["visibility"])
        val visibility: AccessPointParameterDTO.DetailConditionDTO?,
    )

    data class ExtraParameterDetailDTO(

        val code: Int?,

        val address: String?,

        val description: String?
    )

    /**
     * Gson turns the wire strings "DS", "ENCODER_DS" and "NUM" into these constants, and turns
     * them back when serializing. A string it doesn't recognise leaves the type field null.
     */
    enum class ExtraParameterType(val type: String) {
        @SerializedName("DS") DIPSWITCH("DS"),
        @SerializedName("ENCODER_DS") ENCODER("ENCODER_DS"),
        @SerializedName("NUM") NUM("NUM"),
    }
}
