/*
 * Supplies the bindable text, colours and click handling for an "ask to enroll" card. Both labels
 * are localized strings. Both colours come from the white-label special-group colour. The
 * ViewModelActionListener goes to the JMSViewModel base, while taps go to the separate card
 * listener.
 */
package com.sellalin.jmsenduserapp.specialgroups.viewmodel

import android.content.Context
import android.view.View

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class SpecialGroupsEnrollViewModel(context: Context, val listener: ViewModelActionListener, private val listenerCard: Listener): JMSViewModel<ViewModelActionListener>(context,listener) {

    interface Listener {
        fun askToEnroll()
    }

    /**
     * Every tap is forwarded to askToEnroll with no condition.
     */
    val cardClick: View.OnClickListener = View.OnClickListener {
        listenerCard.askToEnroll()
    }

    @get:Bindable
    val labelStatus: String
        get() {
            return JWLocalizer.get(R.string.specialGroups_askToEnroll, context)
        }

    @get:Bindable
    val labelDescription: String
        get() {
            return JWLocalizer.get(R.string.specialGroups_askToEnroll_message, context)
        }

    @get:Bindable
    val statusColor: Int
        get() {
            // The base colour darkened by 0.1, a darker partner to statusColorLight, which returns
            // that same colour unchanged.
            return WLColors.darken(WLColors.Type.specialGroup.get(),0.1)
        }

    @get:Bindable
    val statusColorLight: Int
        get() {
            return WLColors.Type.specialGroup.get()
        }
}
