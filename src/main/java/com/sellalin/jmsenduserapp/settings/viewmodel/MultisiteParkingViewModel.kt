package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeHistoryListener

/**
 * ViewModel for a multisite parking item in a list
 *
 * @property context          Application context
 * @property parking          Item data
 * @property isCardClickable  Boolean
 */
class MultisiteParkingViewModel(context: Context,
                                actionListener: BlueBadgeHistoryListener,
                                val parking: Parking,
                                private val isCardClickable: Boolean = true) : JMSViewModel<BlueBadgeHistoryListener>(context, actionListener) {

    /**
     * Parking name
     *
     * @return [Parking] name or empty
     */
    @get:Bindable
    val parkingName: String
        get() = parking.name ?: ""
    
    /**
     * Parking address
     *
     * @return [Parking] address or empty
     */
    @get:Bindable
    val parkingAddress: String
        get() = parking.address ?: ""

    /**
     * Whether the card is clickable
     * 
     * @return isCardClickable
     */
    @Bindable
    fun getIsCardClickable(): Boolean {
        return isCardClickable
    }

    /**
     * Parking image
     * @return (String) [Uri]
     */
    @get:Bindable
    val imageUrl: String?
        get() {
            // The default picture is used only when both the index and the list are set and the
            // index is below pictures.size. For example, with 3 pictures an index of 3 gives null.
            parking.parkingProfile?.run {
                return if (defaultPictureIndex != null && pictures != null && defaultPictureIndex!! < pictures!!.size) {
                    pictures!![defaultPictureIndex!!]
                } else null
            }
            
            // Also null when the parking has no profile.
            return null
        }
}
