package com.brivemex.sdk.api.common.addressinformation

import com.google.gson.annotations.SerializedName

/**
 * Address fields shared by the DTOs that carry one, read under the same keys as
 * AddressInformationRequest sends them.
 */
open class AddressInformationDTO {
    var id: String? = null
    var street: String? = null
    var zipCode: String? = null
    var city: String? = null
    var civicNumber: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    @SerializedName("country")
    var addressCountry: String? = null
    @SerializedName("address")
    var addressString: String? = null
}
