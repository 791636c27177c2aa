/*
 * Extends the card-buy data read from a Parcel with a mutable list of documents to upload,
 * assigned once in init from the constructor argument.
 */
package com.brivemex.sdk.api.services.parking.response.specialgroup

import android.os.Parcel

import com.brivemex.sdk.api.services.parking.response.cardbuy.CommonCardBuyDTO

class SpecialGroupCommonCardBuyDTO(
    parcel: Parcel,
    documentsToUpload: List<SpecialGroupDocumentDTO>
) : CommonCardBuyDTO(parcel) {

    var documentsToUpload: List<SpecialGroupDocumentDTO>

    init {
        this.documentsToUpload = documentsToUpload
    }
}
