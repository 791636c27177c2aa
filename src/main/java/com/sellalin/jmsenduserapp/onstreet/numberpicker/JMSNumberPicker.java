package com.sellalin.jmsenduserapp.onstreet.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Hour or minute picker of the on-street session screen. Its range comes from the layout's
 * android:min and android:max; the binding sets its value and listens for changes.
 */
public class JMSNumberPicker extends NumberPicker {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public JMSNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(attrs.getAttributeIntValue(ANDROID_NS, "min", 0));
        setMaxValue(attrs.getAttributeIntValue(ANDROID_NS, "max", 0));
    }
}
