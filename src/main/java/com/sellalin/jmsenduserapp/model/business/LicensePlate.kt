/*
 * Wraps a plate string and a primary flag as a Parcelable, written as the string followed by one
 * byte.
 */
package com.sellalin.jmsenduserapp.model.business

import android.os.Parcel
import android.os.Parcelable

class LicensePlate(
    val licensePlate: String, var isPrimary: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(licensePlate)
        parcel.writeByte(if (isPrimary) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LicensePlate> {
        override fun createFromParcel(parcel: Parcel): LicensePlate {
            return LicensePlate(parcel)
        }

        override fun newArray(size: Int): Array<LicensePlate?> {
            return arrayOfNulls(size)
        }
    }
}
