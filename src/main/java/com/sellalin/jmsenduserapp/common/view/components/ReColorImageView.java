/*
 * An image view that, when inflated from XML, tints its image with the color from its
 * ReColorImageView attribute, or with the white-label primary color when none is given. The
 * one-argument constructor applies no tint. The static helpers decode a raw resource into a
 * bitmap, or look up a drawable by resource id and set it as the image or the background.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import androidx.appcompat.widget.AppCompatImageView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class ReColorImageView extends AppCompatImageView {

    /**
     * Decode a bitmap from a raw resource
     */
    public static Bitmap getDrawable(final Resources res, int resId){
        // openRawResource throws Resources.NotFoundException for an unknown id, and decodeStream
        // returns null when the data cannot be decoded. The stream is closed in finally, and an
        // IOException on close is swallowed so it cannot replace the result.
        InputStream stream = res.openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void setSrcIcon(ImageView view, int pResIcon) {
        Drawable drawable = JMSUtils.getDrawableFromResID(view.getContext(), pResIcon);
        view.setImageDrawable(drawable);
    }

    public static void setBackgroundIcon(ImageView view, int pResIcon) {
        Drawable drawable = JMSUtils.getDrawableFromResID(view.getContext(), pResIcon);
        view.setBackground(drawable);
    }

    public ReColorImageView(Context context) {
        super(context);
    }

    public ReColorImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ReColorImageView, 0, 0);
        int color = typedArray.getColor(0, WLColors.Type.primary.get());
        typedArray.recycle();
        // SRC_ATOP paints the color only where the image is opaque, so transparent areas stay
        // clear and the icon keeps its outline.
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
