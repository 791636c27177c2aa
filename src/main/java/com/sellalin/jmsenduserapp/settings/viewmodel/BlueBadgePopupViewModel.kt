/*
 * Holds the adapter for the multisite popup, built with the listener and a clickability flag that
 * defaults to true.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeHistoryListener
import com.sellalin.jmsenduserapp.settings.adapter.BlueBadgeMultisitePopupAdapter

class BlueBadgePopupViewModel(
    context: Context,
    actionListener: BlueBadgeHistoryListener,
    parkings : List<Parking>,
    isCardClickable : Boolean = true
) : JMSViewModel<BlueBadgeHistoryListener>(context, actionListener) {

    val adapter: BlueBadgeMultisitePopupAdapter = BlueBadgeMultisitePopupAdapter(
        context,
        actionListener,isCardClickable
    )

    /**
     * Parkings are added once, at construction, and nothing in this class adds more later.
     */
    init {
        adapter.addParkings(parkings)
    }

}
