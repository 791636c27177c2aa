/*
 * Extends the base component DTO with recognizedComponentType, the catalog Info matched to this
 * component. Most constructor arguments pass straight to the parent. isActive is always null here,
 * and the warranty and installation fields keep the parent's null defaults because this
 * constructor cannot set them. Unlike in the parent, pictures and type default to null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.brivemex.sdk.api.services.accessautomation.response.supplier.SupplierDTO

class AccessPointComponentWithRecognizedTypeDTO(
    id: String?,
    //Info della nuova anagrafica
    val recognizedComponentType: AccessPointComponentDTO.Info? = null,
    serialNumber: String?,
    model: String?,
    brand: String?,
    pictures: List<String>? = null,
    type: AccessPointComponentDTO.Type? = null,
    sellFiscalDocumentNumber: String? = null,
    sellFiscalDocumentDate: String? = null,
    sellFiscalDocumentPicture: List<String>? = null,
    buyFiscalDocumentNumber: String? = null,
    buyFiscalDocumentDate: String? = null,
    buyFiscalDocumentPicture: List<String>? = null,
    buyFromFaac: Boolean = false,
    supplier: SupplierDTO? = null,
    warrantyClosed: Boolean? = null,
    missingPicture: Boolean? = null,
    mandatory: Boolean? = null
) : AccessPointComponentDTO(
    id = id,
    serialNumber = serialNumber,
    model = model,
    brand = brand,
    pictures = pictures,
    type = type,
    isActive = null,
    sellFiscalDocumentNumber = sellFiscalDocumentNumber,
    sellFiscalDocumentDate = sellFiscalDocumentDate,
    sellFiscalDocumentPicture = sellFiscalDocumentPicture,
    buyFiscalDocumentNumber = buyFiscalDocumentNumber,
    buyFiscalDocumentDate = buyFiscalDocumentDate,
    buyFiscalDocumentPicture = buyFiscalDocumentPicture,
    buyFromFaac = buyFromFaac,
    supplier = supplier,
    warrantyClosed = warrantyClosed,
    missingPicture = missingPicture,
    mandatory = mandatory
) {
    companion object {
        /**
         * This brand name constant lives in the companion object, so callers can reach it without
         * an instance.
         */
        const val FAAC = "FAAC"
    }
}
