/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v3.0.0-beta1 API), which is not
 * served here (it is published on JitPack only). Written from the app's calls.
 * Turns an axis value into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface AxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}
