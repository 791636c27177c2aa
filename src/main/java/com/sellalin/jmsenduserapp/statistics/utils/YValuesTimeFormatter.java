/*
 * Formats chart y-axis values as durations.
 */
package com.sellalin.jmsenduserapp.statistics.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

public class YValuesTimeFormatter implements AxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The axis value is read as minutes. For example, 90.5 → 5430 seconds → 1 hour, 1830 left
        // → 30 minutes, 0 seconds → "1h 30min ". Zero parts are omitted, so 0 yields an empty
        // string.
        float seconds = value * 60;
        int hours = (int) (seconds / 3600);
        float leftSecond = seconds - hours * 3600;
        int minutes = (int) (leftSecond / 60);
        int secondsLeft = (int) (leftSecond - minutes * 60);
        StringBuilder stringBuilder = new StringBuilder();
        if(hours!=0)stringBuilder.append(hours).append("h ");
        if(minutes!=0)stringBuilder.append(minutes).append("min ");
        if(secondsLeft!=0)stringBuilder.append(secondsLeft).append("sec");
        return stringBuilder.toString();
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
