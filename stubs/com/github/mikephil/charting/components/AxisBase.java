/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v3.0.0-beta1 API), which is not
 * served here (it is published on JitPack only). Written from the app's calls.
 * What an axis draws (line, grid lines, labels), its range where it is fixed, and how its labels
 * are placed and written.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase {

    private static final int LABEL_COUNT = 6;

    private boolean enabled = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean granularityEnabled;
    private Float axisMin;
    private Float axisMax;
    private Typeface typeface;
    private int textColor = Color.BLACK;
    private AxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** With granularity on, labels are at least one unit apart. */
    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setAxisMinValue(float min) {
        axisMin = min;
    }

    public void setAxisMaxValue(float max) {
        axisMax = max;
    }

    /** The fixed minimum, or dataMin when none is set. */
    public float getAxisMin(float dataMin) {
        return axisMin != null ? axisMin : dataMin;
    }

    /** The fixed maximum, or dataMax when none is set. */
    public float getAxisMax(float dataMax) {
        return axisMax != null ? axisMax : dataMax;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Sets the paint up to write this axis' labels. */
    public void applyLabelStyle(Paint paint) {
        paint.setTypeface(typeface);
        paint.setColor(textColor);
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Label values between min and max, a round step apart (1, 2 or 5 times a power of ten). */
    public float[] labelValues(float min, float max) {
        double raw = (max - min) / LABEL_COUNT;
        if (!(raw > 0)) {
            return new float[] {min};
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude * (raw <= magnitude ? 1 : raw <= 2 * magnitude ? 2 : raw <= 5 * magnitude ? 5 : 10);
        if (granularityEnabled) {
            step = Math.max(step, 1);
        }
        double first = Math.ceil(min / step) * step;
        int count = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(count, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    /** The label for value; step is the distance between labels, which sets the decimals. */
    public String formatLabel(float value, float step) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        int digits = step > 0 ? Math.max(0, (int) Math.ceil(-Math.log10(step))) : 0;
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
