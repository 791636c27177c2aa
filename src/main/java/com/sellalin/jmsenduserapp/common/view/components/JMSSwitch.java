/*
 * A Switch that, when inflated from XML, takes its label from the localizer attribute and its
 * typeface from the font attribute. Each constructor hands its attributes to setup. setup returns
 * at once when there are none, so a switch built in code keeps the platform text and typeface.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Switch;

import com.sellalin.jmsenduserapp.R;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class JMSSwitch extends Switch implements FontStyleConstants {

    public JMSSwitch(Context context) {
        super(context);
        setup(null, 0);
    }

    public JMSSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs, 0);
    }

    public JMSSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs, defStyle);
    }
    private void setup(AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            return;
        }

        // Only index 0 of the localizer array is read. A resource id of 0 counts as no reference,
        // so the text the superclass took from XML stays.
        TypedArray aIds = getContext().obtainStyledAttributes(attrs, R.styleable.localizer);
        if (aIds.hasValue(0)) {
            int resID = aIds.getResourceId(0, 0);
            if (resID != 0) {
                String text = JWLocalizer.get(resID, getContext());
                setText(text);
            }
        }
        // Each TypedArray is recycled before the next one is obtained, as the framework requires
        // for these pooled arrays.
        aIds.recycle();

        // Set typeface
        TypedArray aSR = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.font, defStyle, 0);

        if (!aSR.hasValue(0)) {
            setTypeface(WLFonts.Type.regular.getTypeface());

        } else {
            // The font value is read as a string and parsed as an integer, so a non-numeric value
            // throws NumberFormatException. Code 1 gives light, 3 gives semibold and 4 gives bold.
            // Any other number, 2 for example, falls through to regular.
            switch (Integer.parseInt(aSR.getString(0))) {
                case 1:
                    setTypeface(WLFonts.Type.light.getTypeface());
                    break;

                case 4:
                    setTypeface(WLFonts.Type.bold.getTypeface());
                    break;

                case 3:
                    setTypeface(WLFonts.Type.semibold.getTypeface());
                    break;

                default:
                    setTypeface(WLFonts.Type.regular.getTypeface());
                    break;
            }
        }
        aSR.recycle();
    }
}
