/*
 * Backs one selectable parking-area card in a data-bound list. It exposes a label and a checked
 * state for binding and passes card clicks to an outside Listener. The label depends on which user
 * details the parking requires. The checked state comes from comparing the area id with the id
 * passed in as currently checked.
 */
package com.sellalin.jmsenduserapp.onstreet.viewmodel

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea

class SelectAddressCardViewModel(val context : Context,
                                 private val parkingArea : ParkingArea,
                                 val curretAreaChecked: String?,
                                 val requiredUserInfos: List<Parking.RequiredUserInfo>?) : BaseObservable(){

    /**
     * Null until the owner sets it, and until then the safe call below drops clicks.
     */
    var listener: Listener? = null

    var changeAddressListener : View.OnClickListener = object : View.OnClickListener{
        override fun onClick(view : View) {
            listener?.onAddressSelect(parkingArea, view)
        }
    }

    @Bindable
    fun getAddress() : String? {
        // When SPOT_NUMBER is required, the name wins, then shortName, then address; e.g. an empty
        // name with shortName "A1" gives "A1". Returns null when requiredUserInfos is null or
        // holds neither value.
        if (this.requiredUserInfos?.contains(Parking.RequiredUserInfo.SPOT_NUMBER) == true || (this.requiredUserInfos?.contains(Parking.RequiredUserInfo.SPOT_NUMBER) == true && this.requiredUserInfos.contains(Parking.RequiredUserInfo.LICENSE_PLATE))){
            return if(!parkingArea.name.isNullOrEmpty()) {
                parkingArea.name
            }else if(!parkingArea.shortName.isNullOrEmpty()) {
                parkingArea.shortName
            }else{
                parkingArea.address
            }

        } else if (this.requiredUserInfos?.contains(Parking.RequiredUserInfo.LICENSE_PLATE) == true){
            // With LICENSE_PLATE but no SPOT_NUMBER, the address is tried first, and the last
            // branch returns the address even when it is null or empty.
            return if(!parkingArea.address.isNullOrEmpty()) {
                parkingArea.address
            }else if(!parkingArea.name.isNullOrEmpty()) {
                parkingArea.name
            }else if(!parkingArea.shortName.isNullOrEmpty()) {
                parkingArea.shortName
            }else{
                parkingArea.address
            }
        }else {
            return null
        }
    }

    @Bindable
    fun isCheckedRadioButton() : Boolean{
        // A null current id means no card is checked; otherwise compareTo gives 0 only for equal
        // ids.
        return curretAreaChecked !=null && parkingArea.id.compareTo(curretAreaChecked) == 0
    }

    interface Listener{
        fun onAddressSelect(parkingArea: ParkingArea, view : View)
    }
}
