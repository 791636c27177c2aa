/*
 * Borderless text button configured from XML attributes. setup can replace the text with a
 * localized string, turns all-caps on or off, applies flat text colors and uniform margin padding,
 * and picks one of four brand typefaces from a numeric font attribute. The static toUpperCase
 * helper uppercases the current text in place when asked.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.sellalin.jmsenduserapp.R;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class FlatButton extends AppCompatButton implements FontStyleConstants {

    /**
     * The Boolean is unboxed, so passing null throws. Only the current text is converted, and text
     * set later is not uppercased.
     */
    public static void toUpperCase(FlatButton button, Boolean uppercased) {
        if(uppercased) button.setText(button.getText().toString().toUpperCase());
    }

    public FlatButton(Context context) {
        super(context, null, 0);
        setup(null, 0);
    }

    public FlatButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setup(attrs, 0);
    }

    public FlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs, defStyleAttr);
    }

    private void setup(AttributeSet attrs, int defStyle) {
        // Index 0 of the localizer styleable holds a string resource id; a nonzero id is resolved
        // through the localizer and replaces the text.
        TypedArray taLocalizer = getContext().obtainStyledAttributes(attrs, R.styleable.localizer);

        if (taLocalizer.hasValue(0)) {
            int textId = taLocalizer.getResourceId(0, 0);

            if (textId != 0) {
                setText(JWLocalizer.get(textId, getContext()));
            }
        }

        taLocalizer.recycle();

        TypedArray taStyle = getContext().obtainStyledAttributes(attrs, R.styleable.style);
        boolean transform = false;

        // Index 3 of the style styleable turns all-caps on; when it is absent the value stays
        // false, so setAllCaps(false) is applied.
        if (taStyle.hasValue(3)) {
            transform = taStyle.getBoolean(3, false);
        }

        taStyle.recycle();

        setAllCaps(transform);

        setTextColor(getResources().getColorStateList(R.color.flat_button_text_colors));
        // A null background removes the platform button shape, leaving only the text.
        setBackground(null);

        int padding = getResources().getDimensionPixelOffset(R.dimen.margin);
        setPadding(padding, padding, padding, padding);

        // This lookup goes through the theme and uses the given default style, unlike the two
        // reads above, which ignore defStyle.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.font, defStyle, 0);

        if (!typedArray.hasValue(0)) {
            typedArray.recycle();
            // With no font attribute the method returns early, keeping whatever typeface the base
            // button already set.
            return;
        }

        // The attribute is read as a string and parsed, so a non-numeric value throws
        // NumberFormatException.
        int fontRegular = Integer.parseInt(typedArray.getString(0));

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
        }
        typedArray.recycle();
    }

}
