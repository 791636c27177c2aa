/*
 * Section that lists a parking's tariffs under a payment icon, one row per tariff with its label
 * and a price formatted in the parking's currency. A missing parking, profile or tariff list, or
 * an empty list, gives the single not-available row.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfile;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingTariff;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;

public class ParkingTariffView extends ParkingDetailsSectionView {

    public ParkingTariffView(Context context) {
        super(context);
    }

    public ParkingTariffView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParkingTariffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ParkingTariffView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void loadCompany(Parking company) {
        ParkingProfile parkingProfile = company == null ? null : company.getParkingProfile();
        List<Item> items = new ArrayList<>();

        if (parkingProfile == null) {
            loadItems(null);
        } else {
            List<ParkingTariff> tariffs = parkingProfile.getTariffs();

            if (tariffs == null || tariffs.isEmpty()) {
                loadItems(null);
            } else {
                // One currency code serves all tariffs, and it is read from the parking rather
                // than from each tariff.
                String currencyCode = company.getCurrencyCode();
                for (ParkingTariff tariff : tariffs) {
                    // The two-argument Item gives a plain text row with no item icon, and the
                    // price is shown to the right of the label.
                    items.add(new Item(tariff.getLabel(), JMSUtils.formatPrice(tariff.getValue(), currencyCode).toString()));
                }

                loadItems(items);
            }
        }
    }

    @Override
    public String getNotAvailableLabel() {
        return JWLocalizer.get(R.string.parking_tariffs_notAvailable, getContext());
    }

    @Override
    public int getIconResId() {
        return R.drawable.payment;
    }
}
