/*
 * Models a saved payment card that can be passed between Android components as a Parcelable, with
 * display helpers for its icon, masked number and expiry. writeToParcel and the Parcel constructor
 * must keep the same field order, because the parcel carries no field names.
 */
package com.sellalin.jmsenduserapp.model.business

import android.os.Parcel
import android.os.Parcelable
import com.sellalin.jmsenduserapp.R

class CreditCard() : Parcelable {

    enum class Brand {
        VISA,
        MC,
        DISCOVER,
        AMEX
    }

    var jwCreditCardId : String? = null

    var nickname : String? = null
    var provider : String? = null
    var lastUsage : String? = null
    var isDefault : Boolean? = null
    var span : String? = null
    var brand : Brand? = null

    var expireMonth : String? = null
    var expireYear : String? = null

    constructor(parcel: Parcel) : this() {
        jwCreditCardId = parcel.readString()
        // Brand is stored as its enum name. A null name restores a null brand, and a name that is
        // not in Brand makes valueOf throw.
        brand = parcel.readString()?.let { Brand.valueOf(it) }
        span = parcel.readString()
        lastUsage = parcel.readString()
        expireMonth = parcel.readString()
        expireYear = parcel.readString()
        // Any non-zero byte reads as true, so a card written with isDefault null comes back as
        // false.
        isDefault = parcel.readByte() != 0.toByte()
        nickname = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jwCreditCardId)
        parcel.writeString(brand?.name)
        parcel.writeString(span)
        parcel.writeString(lastUsage)
        parcel.writeString(expireMonth)
        parcel.writeString(expireYear)
        // always one byte, as the parcel constructor always reads one
        parcel.writeByte(if (isDefault == true) 1 else 0)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun icon() : Int {

        // A null brand falls through to the generic card drawable.
        return when (brand) {
            Brand.VISA -> R.drawable.visa
            Brand.MC -> R.drawable.mastercard
            Brand.DISCOVER -> R.drawable.discover
            Brand.AMEX -> R.drawable.american_express
            else -> R.drawable.credit_cards
        }
    }

    fun fullSpan() : String {
        // For example, a span of "1234" yields "***** 1234".
        return "***** $span"
    }

    fun expiration() : String {
        // expireMonth "07" and expireYear "26" give "07/26"; the values are joined as stored, with
        // no padding.
        return "$expireMonth/$expireYear"
    }

    /**
     * The companion is named CREATOR so the platform finds the static field that Parcelable
     * requires for rebuilding cards.
     */
    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard {
            return CreditCard(parcel)
        }

        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
