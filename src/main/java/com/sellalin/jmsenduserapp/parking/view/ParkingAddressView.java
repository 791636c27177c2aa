/*
 * Fills the shared section view with the parking's address as a single item with no link, or hands
 * it null when there is no address to show.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.brivemex.common.utils.JWLocalizer;

import java.util.Collections;

/**
 * Address section: one row with the parking's address, under the address icon.
 */
public class ParkingAddressView extends ParkingDetailsSectionView {

    public ParkingAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadCompany(Parking company) {
        // A null parking is treated like one without an address.
        String address = company == null ? null : company.getAddress();
        // An empty address counts as missing, so loadItems gets null rather than a one-item list
        // holding an empty string.
        loadItems(address == null || address.isEmpty() ? null : Collections.singletonList(new Item(address, null)));
    }

    @Override
    public String getNotAvailableLabel() {
        // Localised text for the case with no address.
        return JWLocalizer.get(R.string.parking_address_notAvailable, getContext());
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_address_parking_header;
    }
}
