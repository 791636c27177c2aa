/*
 * Builds the address-selection list. It creates a SelectAddressAdapter from the current area id
 * and required user infos, and hands it the action listener for card clicks. The given parking
 * areas are passed to the adapter only when loadParkingAreas is called, after the listener has
 * been told the fetch finished.
 */
package com.sellalin.jmsenduserapp.onstreet.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.sellalin.jmsenduserapp.onstreet.adapter.SelectAddressAdapter
import com.sellalin.jmsenduserapp.onstreet.listener.SelectAddressActionListener

class SelectAddressViewModel(context: Context,
                             actionListener: SelectAddressActionListener,
                             val parkingAreas : List<ParkingArea>,
                             val currentAreaId: String?,
                             val requiredUserInfos: List<Parking.RequiredUserInfo>?) : JMSViewModel<SelectAddressActionListener>(context,actionListener){


    var adapter: SelectAddressAdapter?= null

    init {
        adapter= SelectAddressAdapter(context, currentAreaId, requiredUserInfos)
        adapter?.setListenerCard(actionListener)
    }

    fun loadParkingAreas(){
        // The non-null assertion throws if the inherited actionListener is null here.
        actionListener!!.onAddressFetched()
        adapter?.addParkingAreas(parkingAreas)
    }

    interface Filter{
        fun filter(parkingArea: ParkingArea): Boolean
    }
}
