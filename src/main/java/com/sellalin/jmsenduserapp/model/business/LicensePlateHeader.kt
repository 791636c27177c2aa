/*
 * Carries a header label and an integer type; only the label is written to a Parcel.
 */
package com.sellalin.jmsenduserapp.model.business

import android.os.Parcel
import android.os.Parcelable

class LicensePlateHeader: Parcelable {

    var licensePlateHeader : String? = null
    var typeOfHeader : Int = -1

    constructor()

    constructor(parcel: Parcel) {
        // typeOfHeader is not in the parcel, so every unparcelled header has the value -1 and has
        // to be set again after reading.
        typeOfHeader = -1
        licensePlateHeader = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(licensePlateHeader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LicensePlateHeader> {
        override fun createFromParcel(parcel: Parcel): LicensePlateHeader {
            return LicensePlateHeader(parcel)
        }

        override fun newArray(size: Int): Array<LicensePlateHeader?> {
            return arrayOfNulls(size)
        }
    }
}
