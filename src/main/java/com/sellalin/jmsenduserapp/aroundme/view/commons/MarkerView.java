/*
 * Lays out one map pin: a rounded colored body holding a logo or a price label, a downward arrow
 * in the same color, and a black dot shown when selected. setup restyles every part from its flags
 * and clears the label, which wipes any rate set before. setRate then fills the label from a
 * parking's booking cost or profile rate and hides the logo. MarkerGenerator renders this view to
 * a bitmap after these calls.
 */
package com.sellalin.jmsenduserapp.aroundme.view.commons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingWithBookingCostInfos;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class MarkerView extends RelativeLayout {

    /**
     * A null flag leaves the view as it is. True or false resets it to an unselected standard pin,
     * colored primaryDark when true.
     */
    public static void setHasPrimaryDark(MarkerView markerView, Boolean hasPrimaryDark) {
        if(hasPrimaryDark != null) {
            markerView.setup(false, false, false, hasPrimaryDark);
        }
    }

    public MarkerView(Context context) {
        super(context);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarkerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setup(boolean isJpPin, boolean isOnStreet, boolean isSelected) {
        setup(isJpPin, isOnStreet, isSelected, false);
    }

    private void setup(boolean isJpPin, boolean isOnStreet, boolean isSelected, boolean hasPrimaryDark) {

        // Color precedence, lowest to highest, is pin type, then on-street, then primaryDark.
        // Example: a digital-ticketing on-street pin gets the onStreet color, and with
        // hasPrimaryDark it gets primaryDark instead.
        int backgroundColor = isJpPin ? WLColors.Type.jpPin.get() : WLColors.Type.standardPin.get();

        if(isOnStreet) {
            backgroundColor = WLColors.Type.onStreet.get();
        }

        if(hasPrimaryDark) {
            backgroundColor = WLColors.Type.primaryDark.get();
        }

        final JMSTextView contentTextView = (JMSTextView) findViewById(R.id.text_view_content);
        // Clearing the label makes each setup start from a bare pin, so setRate must come after it
        // to show a price.
        contentTextView.setText(null);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(15f);
        gradientDrawable.setColor(backgroundColor);
        findViewById(R.id.view_content).setBackground(gradientDrawable);

        ImageView imageView = (ImageView) findViewById(R.id.image_view);
        // On-street pins get the same logo as digital-ticketing pins, even when they aren't
        // digital-ticketing.
        imageView.setImageResource(isJpPin || isOnStreet?
                R.drawable.ic_jpass_logo_without_name :
                R.drawable.marker_p_logo);
        imageView.setVisibility(View.VISIBLE);

        TutorialArrowView arrowView = (TutorialArrowView) findViewById(R.id.view_arrow_down);
        arrowView.setArrow(TutorialArrowView.Arrow.Down);
        // The arrow is tinted with the body color so it reads as the pin's tail.
        arrowView.setColor(backgroundColor);

        View markerSelectedView = findViewById(R.id.view_selected);
        // INVISIBLE keeps the dot's space in the layout, so selected and unselected renders
        // measure the same.
        markerSelectedView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        int fillColor = Color.BLACK;
        shapeDrawable.getPaint().setColor(fillColor);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setAntiAlias(true);
        markerSelectedView.setBackground(shapeDrawable);
    }

    void setRate(Parking parking) {

        final JMSTextView contentTextView = (JMSTextView) findViewById(R.id.text_view_content);
        View imageView = findViewById(R.id.image_view);

        // Booking cost wins over the profile rate when a parking has both.
        if (MarkerGenerator.hasBookingCostInfo(parking)) {
            Cost cost = ((ParkingWithBookingCostInfos) parking).getLowerBookingCostInfo().getCost();
            contentTextView.setText((JMSUtils.formatPrice(cost.getValue(), cost.getCurrency(), true)));
            imageView.setVisibility(GONE);
        } else if (MarkerGenerator.hasRate(parking)) {
            // Only the DAILY schedule type gets the daily label. Every other type, including null,
            // uses the hourly one.
            if(parking.getParkingProfile() != null
                    && parking.getBookingScheduleType() == Parking.BookingScheduleType.DAILY) {
                contentTextView.setText(JWLocalizer.get(R.string.pin_rateDaily, getContext(), JMSUtils.formatPrice(parking.getParkingProfile().getRate(), parking.getCurrencyCode())));
            } else {
                contentTextView.setText(JWLocalizer.get(R.string.pin_rateHourly, getContext(), JMSUtils.formatPrice(parking.getParkingProfile().getRate(), parking.getCurrencyCode())));
            }

            imageView.setVisibility(GONE);
        } else {
            // With no price, the pin shows the logo and an empty label, the same look setup
            // produces.
            contentTextView.setText(null);
            imageView.setVisibility(VISIBLE);
        }
    }
}
