/*
 * CardView subclass that only forwards the three standard constructors and adds no behaviour of
 * its own.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class SelectableParkingCard extends CardView {
    public SelectableParkingCard(Context context) {
        super(context);
    }

    public SelectableParkingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableParkingCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
