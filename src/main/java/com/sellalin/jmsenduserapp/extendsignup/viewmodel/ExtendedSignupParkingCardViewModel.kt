package com.sellalin.jmsenduserapp.extendsignup.viewmodel

import android.view.View
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.prebooking.viewmodel.ParkingCardViewModel

/**
 * One parking of the extended sign-up list: name, address and picture as on the parking cards;
 * tapping the card asks to add a credit card for that parking.
 */
class ExtendedSignupParkingCardViewModel(item: Parking, private val listener: Listener) : ParkingCardViewModel(null) {

    init {
        parking = item
    }

    val addCreditCardListener = View.OnClickListener {
        listener.onParkingSelect(parking.getJWParkingId())
    }

    interface Listener {
        fun onParkingSelect(jwParkingId: String?)
    }
}
