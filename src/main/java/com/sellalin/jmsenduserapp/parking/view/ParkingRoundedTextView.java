/*
 * Pill-shaped text that shows a parking's rate, formatted with its currency and labelled daily or
 * hourly by booking schedule type, with the price part bold and the unit regular. The view is
 * hidden with GONE when the parking, its profile, its rate or its currency code is missing. The
 * static loadCompany is the only way in to that private logic.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.RoundedTextView;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class ParkingRoundedTextView extends RoundedTextView {
    public ParkingRoundedTextView(Context context) {
        super(context);
    }

    public ParkingRoundedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParkingRoundedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setTextForParking(Parking parking) {
        if (parking != null &&
                parking.getParkingProfile() != null &&
                parking.getParkingProfile().getRate() != null &&
                parking.getCurrencyCode() != null) {
            setVisibility(VISIBLE);
            SpannableStringBuilder sb = JMSUtils.formatPrice(parking.getParkingProfile().getRate(), parking.getCurrencyCode());
            String price;
            // Only DAILY uses the daily string; every other schedule type, including null, gets
            // the hourly one.
            if (parking.getParkingProfile() != null && parking.getBookingScheduleType() == Parking.BookingScheduleType.DAILY) {
                price = JWLocalizer.get(R.string.parkingDetails_rateDaily, getContext(), sb, "");
            } else {
                price = JWLocalizer.get(R.string.parkingDetails_rateHourly, getContext(), sb, "");
            }
            // Price part up to the "/" is bold, the rate unit after it regular
            SpannableString spannable = new SpannableString(price);
            // Bold runs from index 0 through the first "/", inclusive, and regular starts one past
            // the first "/ ", at the space. With no "/" the bold end is 0, so the bold span is
            // empty; with no "/ " the regular span starts at 0 and covers the whole string.
            spannable.setSpan(new JMSUtils.JMSTypefaceSpannable(WLFonts.Type.bold.getTypeface()), 0, price.indexOf("/") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new JMSUtils.JMSTypefaceSpannable(WLFonts.Type.regular.getTypeface()), price.indexOf("/ ") + 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpannableText(spannable);

        } else {
            setVisibility(GONE);
        }
    }

    public static void loadCompany(ParkingRoundedTextView rtv, Parking company) {

        rtv.setTextForParking(company);
    }
}
