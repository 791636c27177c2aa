/*
 * Fills the shared section view with the profile's web site as one link item, or hands it null
 * when the parking, its profile or the site is missing.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.brivemex.common.utils.JWLocalizer;

import java.util.Collections;

/**
 * Web site section: the profile's site as a link that opens it.
 */
public class ParkingWebSiteView extends ParkingDetailsSectionView {

    public ParkingWebSiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadCompany(Parking company) {
        // A parking without a profile is treated like one without a web site.
        String webSite = company == null || company.getParkingProfile() == null ? null : company.getParkingProfile().getWebSite();
        // Unlike the mail and phone sections, the link target is the stored string itself, with no
        // scheme added. An empty string counts as missing.
        loadItems(webSite == null || webSite.isEmpty() ? null : Collections.singletonList(new Item(webSite, webSite, null, true)));
    }

    @Override
    public String getNotAvailableLabel() {
        // Localised text for the case with no web site.
        return JWLocalizer.get(R.string.parking_web_notAvailable, getContext());
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_link;
    }
}
