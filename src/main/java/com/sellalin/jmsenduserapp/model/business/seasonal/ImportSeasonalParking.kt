/*
 * Describes a parking met during a seasonal import and passes it between Android components as a
 * Parcelable. The parcel constructor reads values in exactly the order writeToParcel writes them.
 * The two contract lists live in the class body, outside the data-class constructor, so equals,
 * hashCode, copy and toString ignore them.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal

import android.os.Parcel
import android.os.Parcelable
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import java.util.LinkedList

data class ImportSeasonalParking(
    var jwParkingId: String? = null,
    val name: String? = null,
    val address: String? = null,
    val type: Parking.Type = Parking.Type.GENERIC,
    val defaultPicture: String? = null,
    var distance: Double? = null,
    var contractPayThroughJWPaymentUrl: String? = ""
): Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        Parking.Type.valueOf(parcel.readString() ?: ""),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
    ) {
        // The delegated primary constructor has already run the list initializers, so these reads
        // fill the existing empty lists.
        parcel.readStringList(importedContracts)
        parcel.readStringList(alreadyImportedContracts)
    }

    var importedContracts: LinkedList<String> = LinkedList()
    var alreadyImportedContracts: LinkedList<String> = LinkedList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jwParkingId)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(type.toString())
        parcel.writeString(defaultPicture)
        parcel.writeValue(distance)
        parcel.writeString(contractPayThroughJWPaymentUrl)
        parcel.writeStringList(importedContracts)
        parcel.writeStringList(alreadyImportedContracts)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<ImportSeasonalParking> {
        override fun createFromParcel(parcel: Parcel): ImportSeasonalParking {
            return ImportSeasonalParking(parcel)
        }

        override fun newArray(size: Int): Array<ImportSeasonalParking?> {
            return arrayOfNulls(size)
        }
    }
}
