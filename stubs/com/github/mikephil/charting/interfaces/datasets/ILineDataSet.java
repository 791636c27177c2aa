/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v3.0.0-beta1 API), which is not
 * served here (it is published on JitPack only). Written from the app's calls.
 * A line data set as the chart reads it to draw.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getEntries();

    String getLabel();

    LineDataSet.Mode getMode();

    int getColor();

    boolean isDrawCirclesEnabled();

    boolean isDrawValuesEnabled();

    boolean isDrawFilledEnabled();

    /** The fill under the line, or null to fill with getFillColor. */
    Drawable getFillDrawable();

    int getFillColor();
}
