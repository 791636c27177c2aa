/*
 * A Parcelable deep link made of a type from CommonDeepLinkEnum plus an optional item id,
 * defaulting to NONE and null. It is written as two strings, the enum name then the id, and the
 * Parcel constructor reads them back in the same order.
 */
package com.sellalin.jmsenduserapp.common

import android.os.Parcel
import android.os.Parcelable

class CommonDeepLink(var enumType: CommonDeepLinkEnum = CommonDeepLinkEnum.NONE, var itemId: String? = null) : Parcelable {

    enum class CommonDeepLinkEnum {
        BLUE_BADGE_EXPIRED, NONE
    }

    /**
     * A null type string falls back to NONE, but a name not in the enum makes valueOf throw
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()?.let { CommonDeepLinkEnum.valueOf(it) } ?: CommonDeepLinkEnum.NONE,
            parcel.readString())

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.enumType.name)
        parcel.writeString(this.itemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonDeepLink> {
        override fun createFromParcel(parcel: Parcel): CommonDeepLink {
            return CommonDeepLink(parcel)
        }

        override fun newArray(size: Int): Array<CommonDeepLink?> {
            return arrayOfNulls(size)
        }

        const val EXTRA_DEEP_LINK_OBJECT = "extraDeepLinkObject"
    }
}
