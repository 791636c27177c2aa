/*
 * Request body for an address, whose fields are set by the caller; the free-text address, sent
 * under the JSON name "address", can be built from the structured parts when the caller left it
 * blank. City, latitude and longitude are never part of that built text.
 */
package com.brivemex.sdk.api.common.addressinformation.request

import com.google.gson.annotations.SerializedName

open class AddressInformationRequest {
    var street : String? = null
    var zipCode : String? = null
    var city : String? = null
    var civicNumber : String? = null
    var latitude : Double? = null
    var longitude : Double? = null
    /**
     * Gson writes and reads this property under the JSON key "country", not its Kotlin name.
     */
    @SerializedName("country")
    var addressCountry : String? = null
    @SerializedName("address")
    var addressString : String? = null

    /**
     * Keeps a caller-supplied address text and only fills it when it is null or empty, so calling
     * this twice is harmless.
     */
    fun refreshAddressStringIfNecessary() {
        if(addressString.isNullOrEmpty()){
            addressString = getCompleteAddress()
        }
    }

    /**
     * Street comes first, and the civic number is only added when a street exists. Zip and country
     * each get a leading ", ", so street "Main", civic "5", zip "100", country "IT" gives "Main 5,
     * 100, IT", while zip "100" alone gives ", 100" and all fields empty give "".
     */
    private fun getCompleteAddress() : String{
        var completeAddress = ""

        if(!street.isNullOrEmpty()){
            completeAddress += street
            if(!civicNumber.isNullOrEmpty()){
                completeAddress += " $civicNumber"
            }
        }
        if(!zipCode.isNullOrEmpty()){
            completeAddress += ", $zipCode"
        }

        if(!addressCountry.isNullOrEmpty()){
            completeAddress += ", $addressCountry"
        }

        return completeAddress
    }
}
