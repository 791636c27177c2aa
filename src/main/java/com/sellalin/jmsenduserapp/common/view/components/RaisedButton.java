/*
 * A button styled from XML. Its text comes from the localizer attribute, style flags pick its
 * background drawable and text colors, and it then gets a fixed text size, a semibold typeface and
 * all caps. The one- and two-argument constructors pass borderlessButtonStyle as the default style
 * attribute to the superclass, yet setup receives defStyle 0 for them. setColorRaisedButton tints
 * whatever background a button already has.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class RaisedButton extends AppCompatButton {

    public static void setColorRaisedButton(final RaisedButton btn, int pIntColor) {
        Drawable background = btn.getBackground();
        // mutate() gives this drawable its own state, so the tint does not spread to other views
        // loaded from the same resource. SRC_IN keeps the drawable's alpha shape and fills it with
        // the tint color.
        background.mutate();
        background.setTint(pIntColor);
        background.setTintMode(PorterDuff.Mode.SRC_IN);
    }

    public RaisedButton(Context context) {
        super(context,null, android.R.attr.borderlessButtonStyle);
        setup(null, 0);
    }

    public RaisedButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.borderlessButtonStyle);
        setup(attributeSet, 0);
    }

    public RaisedButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setup(attributeSet, defStyle);
    }
    private void setup(AttributeSet attributeSet, int defStyle) {
        // Unlike JMSTextView.setup, there is no early return here, so a button created in code
        // still gets the background, colors, size, typeface and caps set below.
        TypedArray aIds = getContext().obtainStyledAttributes(attributeSet, R.styleable.localizer);
        if (aIds.hasValue(0)) {
            int resID = aIds.getResourceId(0, 0);
            if (resID != 0) {
                String text = JWLocalizer.get(resID, getContext());
                setText(text);
            }
        }
        aIds.recycle();

        //Setting global color
        setTextColor(getResources().getColorStateList(R.color.raised_button_text_colors));

        // Set background
        TypedArray s = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.style, defStyle, 0);
        // Flags are read by index. Only secondary defaults to true, so with no flags set the
        // result is raised_btn with the standard text colors.
        boolean primary = s.getBoolean(1, false);
        boolean primaryOnstreet = s.getBoolean(4, false);
        boolean primaryOnstreetInversed = s.getBoolean(5, false);
        boolean state_red = s.getBoolean(6, false);
        boolean secondary = s.getBoolean(7, true);
        // Later checks override earlier ones. The onstreet, onstreet-inverse and red flags each
        // replace the background chosen here, and a color at index 0 replaces them all. For
        // example, primary together with state_red ends with raised_btn_onstreet_stop and the
        // plain text colors.
        if (primary) {
            setBackgroundResource(R.drawable.raised_btn_inversed);
            setTextColor(getResources().getColorStateList(R.color.raised_button_text_colors_inversed));
        } else {
            if(secondary) {
                setBackgroundResource(R.drawable.raised_btn);
            } else {
                setBackgroundResource(R.drawable.raised_btn_square);
            }

            setTextColor(getResources().getColorStateList(R.color.raised_button_text_colors));
        }
        if (primaryOnstreet) {
            setBackgroundResource(R.drawable.raised_btn_onstreet);
            setTextColor(getResources().getColorStateList(R.color.raised_button_text_colors_onstreet));
        }
        if (primaryOnstreetInversed) {
            // Only the background changes here. The text colors stay as the earlier branches set
            // them.
            setBackgroundResource(R.drawable.raised_btn_onstreet_inverse);
        }
        if (state_red) {
            setBackgroundResource(R.drawable.raised_btn_onstreet_stop);
            setTextColor(getResources().getColorStateList(R.color.raised_button_text_colors));
        }
        if (s.hasValue(0)) {
            // setBackgroundColor replaces the drawable chosen above with a plain color fill.
            setBackgroundColor(s.getColor(0, 0));
        }
        s.recycle();

        // Set text size
        setTextSize(TypedValue.COMPLEX_UNIT_SP, JMSUtils.getDimensionInDp(getContext(), R.dimen.text_size_normal));

        // Set typeface
        setTypeface(WLFonts.Type.semibold.getTypeface());

        // This runs after the superclass has read the XML, so it overrides any textAllCaps value
        // set there.
        setAllCaps(true);
    }
}
