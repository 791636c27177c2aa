/*
 * Image view that recolors the pure black and pure white pixels of each assigned bitmap into two
 * configurable colors, keeping each pixel's alpha. Bitmaps arriving through setImageBitmap or
 * setBackgroundResource pass through replaceColors. The replacement colors default to the primary
 * and dark primary brand colors, and a change only affects images set afterwards.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivemex.common.whitelabel.model.style.WLColors;

public class DoubleReColorImageView extends AppCompatImageView {

    private int whiteReplaceColor = WLColors.Type.primary.get();
    private int blackReplaceColor = WLColors.Type.primaryDark.get();

    public DoubleReColorImageView(Context context) {
        super(context);
    }

    public DoubleReColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleReColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The value is stored and used directly as a color int in later recoloring.
     */
    public void setBlackReplaceColor(int colorId) {
        blackReplaceColor = colorId;
    }

    public void setWhiteReplaceColor(int colorId) {
        whiteReplaceColor = colorId;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // A background request is decoded into the image content instead, so it also gets
        // recolored; the view's actual background is not changed.
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resid));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(replaceColors(bm));
    }

    private Bitmap replaceColors(Bitmap bm) {

        int[] pixels = new int[bm.getHeight() * bm.getWidth()];

        bm.getPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());

        for (int i = 0; i < pixels.length; i++) {

            int oldPixel = pixels[i];

            // Alpha is scaled to 0..1 and reapplied to the replacement color; e.g. 128 becomes
            // about 0.5.
            float alpha = (float) Color.alpha(oldPixel) / 255.f;

            // The color is compared after removing its alpha; pixels that match neither black nor
            // white keep their original value.
            int color = WLColors.colorWithoutAlpha(oldPixel);

            if (color == Color.BLACK) {

                pixels[i] = WLColors.colorWithAlpha(alpha, blackReplaceColor);

            } else if (color == Color.WHITE) {

                pixels[i] = WLColors.colorWithAlpha(alpha, whiteReplaceColor);
            }

        }

        // create a new bitmap from int array
        Bitmap result = bm.copy(Bitmap.Config.ARGB_8888, true);
        // The changed pixels go into a mutable ARGB copy, leaving the passed bitmap untouched.
        result.setPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());

        return result;
    }

}
