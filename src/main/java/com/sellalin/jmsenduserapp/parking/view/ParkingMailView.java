/*
 * Fills the shared section view with the profile's e-mail address as one link item, or hands it
 * null when the parking, its profile or the address is missing.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.brivemex.common.utils.JWLocalizer;

import java.util.Collections;

/**
 * E-mail section: the profile's address as a link that opens a mail to it.
 */
public class ParkingMailView extends ParkingDetailsSectionView {

    public ParkingMailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadCompany(Parking company) {
        // A parking without a profile is treated like one without an e-mail address.
        String email = company == null || company.getParkingProfile() == null ? null : company.getParkingProfile().getEmail();
        // The shown text is the bare address, and the link target adds the mailto: scheme. An
        // empty string counts as missing, so loadItems gets null and no empty link is built.
        loadItems(email == null || email.isEmpty() ? null : Collections.singletonList(new Item(email, "mailto:" + email, null, true)));
    }

    @Override
    public String getNotAvailableLabel() {
        // Localised text for the case with no e-mail address.
        return JWLocalizer.get(R.string.parking_email_notAvailable, getContext());
    }

    @Override
    public int getIconResId() {
        return R.drawable.parking_email;
    }
}
