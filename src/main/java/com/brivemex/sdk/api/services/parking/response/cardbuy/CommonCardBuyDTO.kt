/*
 * Represents a card-buy item: an id, text fields and four status flags. It can be read from JSON
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must stay in step, since both handle the four strings and then the four flags in the same order.
 * CREATOR rebuilds instances through that constructor, and moving or adding a field on only one
 * side shifts every later read.
 */
package com.brivemex.sdk.api.services.parking.response.cardbuy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class CommonCardBuyDTO : Parcelable {

    var id: String = ""

    var name: String? = null

    var description: String? = null

    var parkingId: String? = null

    /**
     * Gson accepts either key when reading, and writes alreadyRequested.
     */
    @SerializedName(value = "alreadyRequested", alternate = ["isAlreadyRequested"])
    var isAlreadyRequested: Boolean = false

    @SerializedName(value = "alreadyAccepted", alternate = ["isAlreadyAccepted"])
    var isAlreadyAccepted: Boolean = false

    @SerializedName(value = "alreadyDeclined", alternate = ["isAlreadyDeclined"])
    var isAlreadyDeclined: Boolean = false

    @SerializedName(value = "alreadyRevoked", alternate = ["isAlreadyRevoked"])
    var isAlreadyRevoked: Boolean = false

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.description)
        dest.writeString(this.parkingId)
        // Each flag takes one byte, 1 for true and 0 for false.
        dest.writeByte(if (this.isAlreadyRequested) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.isAlreadyAccepted) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.isAlreadyDeclined) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.isAlreadyRevoked) 1.toByte() else 0.toByte())
    }

    constructor(parcel: Parcel) : this() {
        // A null id becomes the empty string, so id stays non-null.
        this.id = parcel.readString()?:""
        this.name = parcel.readString()
        this.description = parcel.readString()
        this.parkingId = parcel.readString()
        // Any nonzero byte reads back as true.
        this.isAlreadyRequested = parcel.readByte().toInt() != 0
        this.isAlreadyAccepted = parcel.readByte().toInt() != 0
        this.isAlreadyDeclined = parcel.readByte().toInt() != 0
        this.isAlreadyRevoked = parcel.readByte().toInt() != 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommonCardBuyDTO> = object : Parcelable.Creator<CommonCardBuyDTO> {
            override fun createFromParcel(`in`: Parcel): CommonCardBuyDTO {
                return CommonCardBuyDTO(`in`)
            }

            override fun newArray(size: Int): Array<CommonCardBuyDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
