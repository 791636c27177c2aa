/*
 * Defines what a location suggestion screen exposes to its presenter: a loader it can show and
 * hide, an adapter for the suggestions, failure messages, and the coordinates of a picked
 * location; Presenter adds nothing to BasePresenter.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.common.BasePresenter
import com.sellalin.jmsenduserapp.common.BaseView
import com.sellalin.jmsenduserapp.parking.adapter.LocationAdapter

interface LocationSuggestionContract {

    interface View : BaseView<LocationSuggestionViewModel> {
        val context: Context?
        fun showLoader()
        fun hideLoader()
        fun setLocationsAdapter(adapter: LocationAdapter)
        fun onLocationFailure(message: String?)
        fun onLocationClicked(latitude: Double, longitude: Double)
    }

    interface Presenter : BasePresenter
}
