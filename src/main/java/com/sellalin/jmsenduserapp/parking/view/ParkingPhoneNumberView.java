/*
 * Fills the shared section view with the profile's phone number as one link item, or hands it null
 * when the parking, its profile or the number is missing.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.brivemex.common.utils.JWLocalizer;

import java.util.Collections;

/**
 * Phone section: the profile's number as a link that opens the dialler.
 */
public class ParkingPhoneNumberView extends ParkingDetailsSectionView {

    public ParkingPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadCompany(Parking company) {
        // A parking without a profile is treated like one without a phone number.
        String phone = company == null || company.getParkingProfile() == null ? null : company.getParkingProfile().getPhoneNumber();
        // The shown text is the number as stored, and the link target puts tel: in front of it. An
        // empty number counts as missing, so loadItems gets null.
        loadItems(phone == null || phone.isEmpty() ? null : Collections.singletonList(new Item(phone, "tel:" + phone, null, true)));
    }

    @Override
    public String getNotAvailableLabel() {
        // Localised text for the case with no phone number.
        return JWLocalizer.get(R.string.parking_phone_notAvailable, getContext());
    }

    @Override
    public int getIconResId() {
        return R.drawable.parking_phone;
    }
}
