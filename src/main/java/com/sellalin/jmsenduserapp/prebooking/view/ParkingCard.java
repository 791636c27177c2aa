/*
 * Card view for parking entries that adds nothing to CardView and only forwards the three standard
 * view constructors, so it can be inflated from layouts.
 */
package com.sellalin.jmsenduserapp.prebooking.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class ParkingCard extends CardView {

    public ParkingCard(Context context) {
        super(context);
    }

    public ParkingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParkingCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
