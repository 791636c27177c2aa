/*
 * A horizontal LinearLayout that wraps one single-line JMSTextView and forwards text, text size
 * and text color to it. Unless the XML sets android:background, setup gives the layout a rounded
 * solid drawable. The attribute constructors then tint whatever background is present, using the
 * RoundedTextView color or primary, through the overridden setBackgroundColor, which multiplies
 * rather than replaces. The text defaults to the light color, semibold and the small text size.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class RoundedTextView extends LinearLayout {

    private TextView textViewTitle;

    public RoundedTextView(Context context) {
        super(context, null, android.R.attr.borderlessButtonStyle);
        setup(true);
    }

    public RoundedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.borderlessButtonStyle);

        // Only whether the raw android:background attribute is present matters, not its value.
        // attributeSet must be non-null here.
        String bgAttr = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
        setup(bgAttr == null);
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.RoundedTextView, 0, 0);
        try {
            // This runs for any background that is set, so an XML background is tinted as well, with
            // primary when no color is given.
            int color = a.getInt(0, WLColors.Type.primary.get());
            if (getBackground() != null) {
                setBackgroundColor(color);
            }
        } finally {
            a.recycle();
        }
    }

    public RoundedTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        String bgAttr = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
        setup(bgAttr == null);

        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.RoundedTextView, 0, 0);
        try {
            // Same tint step as the two-argument constructor. The attributes are read with no
            // default style, whatever defStyle was passed.
            int color = a.getInt(0, WLColors.Type.primary.get());
            if (getBackground() != null) {
                setBackgroundColor(color);
            }
        } finally {
            a.recycle();
        }
    }

    private void setup(boolean pUseDefaultBackground) {

        // When the XML supplies a background, the superclass has already applied it and this step
        // is skipped. Either way, a background exists before the constructors tint it.
        if(pUseDefaultBackground){
            // Background
            setBackground(JMSUtils.getDrawable(getContext(), R.drawable.rounded_text_view_solid));
        }

        // Text view title
        textViewTitle = new JMSTextView(getContext());
        textViewTitle.setLines(1);
        textViewTitle.setTypeface(WLFonts.Type.semibold.getTypeface());
        // setTextColor and setTextSize forward to textViewTitle, so they work only after it has
        // been assigned above.
        setTextColor(WLColors.Type.light.get());
        // Takes a dimension resource id, not a size. setTextSize reads the pixel value from it.
        setTextSize(R.dimen.text_size_small);
        // The minimum height reported by the freshly created text view becomes the layout's own
        // minimum height.
        setMinimumHeight(textViewTitle.getMinHeight());
        addView(textViewTitle);
    }

    public void setTextSize(int pResID) {
        // The dimension is resolved to whole pixels and applied in px, so no further scaling
        // happens. For example, a 12sp dimen at a scale of 2 becomes 24px.
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(pResID));
    }

    public void setTextColor(int pColor) {
        textViewTitle.setTextColor(pColor);
    }

    public void setSpannableText(SpannableString pSpannableString) {
        textViewTitle.setText(pSpannableString);
    }

    public void setText(String pText) {
        textViewTitle.setText(pText);
    }

    @Override
    public void setBackgroundColor(int pColor) {
        Drawable background = getBackground();
        // MULTIPLY keeps the drawable's shape and multiplies its colors, so a white rounded shape
        // filtered with red turns red. Each call replaces the previous filter rather than stacking
        // on it. A background must exist, which the constructors check before calling.
        background.setColorFilter(pColor, PorterDuff.Mode.MULTIPLY);
        setBackground(background);
    }

    /**
     * Applies the same multiply tint to any view. pView must already have a background.
     */
    public static void setColorFilterToDrawable(View pView, int color){
        Drawable background = pView.getBackground();
        background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        pView.setBackground(background);
    }

    /**
     * Views that are not a RoundedTextView are ignored, so this can be called on any View.
     */
    public static void setTextColor(View pView, int color){
        if(pView instanceof RoundedTextView){
            RoundedTextView rtv = (RoundedTextView) pView;
            rtv.setTextColor(color);
        }
    }
}
