/*
 * Edit text that applies the brand typeface and hint color at construction. The typeface weight
 * comes from a numeric font attribute, mapped the same way as in FlatButton. The static helper
 * attaches a text watcher.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.sellalin.jmsenduserapp.R;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import javax.annotation.Nullable;

public class JMSEditText extends AppCompatEditText {

    /**
     * Only adds the watcher; earlier watchers stay attached, so calling it twice with different
     * watchers keeps both active.
     */
    public static void setCustomTextWatcher(JMSEditText editText, TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public JMSEditText(Context context) {
        super(context);
        setup(context, null, 0);
    }

    public JMSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs, 0);
    }

    public JMSEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs, defStyleAttr);
    }

    private void setup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The regular typeface and secondary-text hint color are applied before the attribute
        // lookup, so they hold even when it finds nothing.
        setTypeface(WLFonts.Type.regular.getTypeface());
        setHintTextColor(WLColors.Type.secondaryText.get());

        // The theme lookup includes the default style attribute, so a font given in a style
        // applies as well as one given inline.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.font, defStyleAttr, 0);
        if (!a.hasValue(0)) {
            setTypeface(WLFonts.Type.regular.getTypeface());
        } else {
            // The value is parsed from a string, so a non-numeric value throws
            // NumberFormatException; an unmapped number such as 2 falls through to regular.
            int fontRegular = Integer.parseInt(a.getString(0));
            // 1 = light, 4 = bold, 3 = semibold, anything else = regular
            switch (fontRegular) {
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
        // Recycled on both branches, since neither branch returns early.
        a.recycle();
    }

}
