/*
 * Presents one special group as a pass-style card for data binding, reading the name, description
 * and request flags from the DTO it wraps. The header uses a tinted group icon with no sub-header
 * and no image. The footer text and color follow the request state. Tapping the register action is
 * forwarded to the listener if one is set.
 */
package com.sellalin.jmsenduserapp.specialgroups.viewmodel

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupCommonCardBuyDTO

class SpecialGroupCardViewModel(val context: Context?, private val specialGroupDto: SpecialGroupCommonCardBuyDTO) : PassCardHeaderViewModelInterface() {
    var listener: Listener? = null

    override fun getHeaderIcon(): Drawable? {
        // Needs a non-null context; the icon is tinted with the light theme color, which SRC_ATOP
        // draws only over the icon's own pixels.
        return JMSUtils.getDrawable(context!!, R.drawable.ic_groups_black_24dp)?.apply {
            this.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun getHeaderLabel(): String? {
        return specialGroupDto.name
    }

    override fun getSubHeaderLabel(): String? {
        return null
    }

    override fun getImageUrl(): String? {
        return null
    }

    override fun isImageAvailable(): Boolean {
        return false
    }

    @Bindable
    fun getDescription(): String? {
        return specialGroupDto.description
    }

    @Bindable
    fun getAskToBuyLabel(): String? {
        return JWLocalizer.get(R.string.specialGroupCard_askToRegister, context)
    }

    override fun getHeaderColor(): Int {
        return WLColors.Type.specialGroup.get()
    }

    @Bindable
    fun getIsAlreadyRequested(): Boolean {
        return specialGroupDto.isAlreadyRequested
    }

    @Bindable
    fun getIsAlreadyAccepted(): Boolean {
        return specialGroupDto.isAlreadyAccepted
    }

    @Bindable
    fun getFooterLabel(): String {
        // The checks run in priority order, so revoked wins over declined, declined over accepted,
        // and accepted over pending; with no flag set, the footer text is empty.
        return if (specialGroupDto.isAlreadyRevoked) {
            JWLocalizer.get(R.string.specialGroupCard_message_revoked, context)
        } else if (specialGroupDto.isAlreadyDeclined) {
            JWLocalizer.get(R.string.specialGroupCard_message_declined, context)
        } else if (specialGroupDto.isAlreadyAccepted) {
            JWLocalizer.get(R.string.specialGroupCard_message_accept, context)
        } else if (specialGroupDto.isAlreadyRequested) {
            JWLocalizer.get(R.string.specialGroupCard_message_pending, context)
        } else ""
    }

    @Bindable
    fun getFooterColor(): Int {
        // Declined or revoked maps to the error color and accepted to success; anything else,
        // including no request at all, gets the warning color.
        return if (specialGroupDto.isAlreadyDeclined || specialGroupDto.isAlreadyRevoked) {
            WLColors.Type.error.get()
        } else if (specialGroupDto.isAlreadyAccepted) {
            WLColors.Type.success.get()
        } else {
            WLColors.Type.warning.get()
        }
    }

    fun askToRegister() {
        // Does nothing when no listener has been set.
        listener?.onAskToRegister(specialGroupDto)
    }

    interface Listener {
        fun onAskToRegister(specialGroupDto: SpecialGroupCommonCardBuyDTO)
    }
}
