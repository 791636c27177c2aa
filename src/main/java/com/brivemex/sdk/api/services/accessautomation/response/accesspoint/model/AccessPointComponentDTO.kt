/*
 * Models one access point component as Gson reads it from JSON: identity, product data, pictures,
 * warranty and the sale and purchase fiscal documents with their supplier. The class is open so a
 * subtype can add recognized catalog data, Type classifies the component, and Info holds catalog
 * attributes for a product.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SupplierDTO

open class AccessPointComponentDTO(
    @SerializedName(value = "id", alternate = ["_id"]) val id: String?,
    val serialNumber: String?,
    val model: String?,
    val brand: String?,
    val pictures: List<String>?,
    val isActive: Boolean?,
    var type: Type?,
    val faacWarranty: String? = null,
    val installationDate: String? = null,
    val installerWarranty: String? = null,
    val sellFiscalDocumentNumber: String? = null,
    val sellFiscalDocumentDate: String? = null,
    val sellFiscalDocumentPicture: List<String>? = null,
    val buyFiscalDocumentNumber: String? = null,
    val buyFiscalDocumentDate: String? = null,
    val buyFiscalDocumentPicture: List<String>? = null,
    val buyFromFaac: Boolean = false,
    val supplier: SupplierDTO? = null,
    val warrantyClosed : Boolean? = null,
    val missingPicture: Boolean? = null,
    @SerializedName("isMandatory") val mandatory: Boolean? = null,
) {
    /**
     * Gson matches each entry by its name as written, and a string matching no entry leaves type
     * null.
     */
    @Suppress("EnumEntryName")
    enum class Type {
        SERIAL_NUMBER,
        MOTOR,
        CONTROL_BOARD,
        SECONDARY_CONTROL_BOARD,
        POWER_SUPPLY,
        BATTERY,
        ACCESSORY,
        BARRIER_CODE,
        CONTROL_UNIT,
        SENSORS,
        MOVEMENT_ARM,
        DISTANCING_ARM,
        DOUBLE_HINGE,
        SKIP,
        DEVICE,
        XMULTICOM
    }

    data class Info(
        val id: String,
        val authGroup: String?,
        val family: String?,
        val familyDescription: String?,
        val hierarchy: String?,
        val hierarchyDescription: String?,
        val integratedBoard: Boolean?,
        val macroHierarchy: String?,
        val macroHierarchyDescription: String?,
        val productCode: String?,
        val productDescriptionIT: String?,
        val productDescriptionUS: String?,
        val redundant: Boolean?,
        val secondMotor: Boolean?,
    )
}
