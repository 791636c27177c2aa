/*
 * Section view that shows link items without a section icon. The item constructor builds a single
 * row for one link with no top padding, and the links container uses it that way. loadCompany
 * instead turns every external link of a parking into a link row, or shows the tariff
 * not-available text when there are none.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingLinks;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfile;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;

public class ParkingExternalLinksItemsView extends ParkingDetailsSectionView {

    /**
     * The link shown by the single-item constructor; the other constructors leave it unset.
     */
    Item item;

    public ParkingExternalLinksItemsView(Context context, ParkingDetailsSectionView.Item item) {
        // true selects the setup without top padding, since the enclosing container row already
        // adds its own top padding.
        super(context, true);
        this.item = item;
        addItemLayout(item);
    }

    public ParkingExternalLinksItemsView(Context context) {
        super(context);
    }

    public ParkingExternalLinksItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParkingExternalLinksItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ParkingExternalLinksItemsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void loadCompany(Parking company) {
        ParkingProfile parkingProfile = company == null ? null : company.getParkingProfile();
        List<Item> items = new ArrayList<>();

        if (parkingProfile != null && parkingProfile.getExternalLinks() != null) {
            List<ParkingLinks> linksList = parkingProfile.getExternalLinks().getLinks();
            if (linksList != null && ! linksList.isEmpty()) {
                for (ParkingLinks parkingLinks : linksList) {
                    String label = JWLocalizer.get(parkingLinks.getTitle(), getContext());
                    // getIconResId returns 0 here, so addItemLayout adds no per-item icon.
                    items.add(new Item(label, parkingLinks.getUrl(), getIconResId(), true));
                }

                loadItems(items);
            } else {
                loadItems(null);
            }
        } else {
            loadItems(null);
        }
    }

    @Override
    public String getNotAvailableLabel() {
        // Reuses the same not-available string as the tariff section.
        return JWLocalizer.get(R.string.parking_tariffs_notAvailable, getContext());
    }

    @Override
    public int getIconResId() {
        return 0;
    }
}
