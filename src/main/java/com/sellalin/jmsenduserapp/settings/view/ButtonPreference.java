/*
 * A Preference subtype with no behaviour of its own. Each of its four constructors passes its
 * arguments straight to Preference, so it can be inflated from preference XML with any combination
 * of style arguments.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class ButtonPreference extends Preference {
    public ButtonPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public ButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ButtonPreference(Context context) {
        super(context);
    }
}
