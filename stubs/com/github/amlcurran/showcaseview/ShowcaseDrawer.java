/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview), in the fork the app was written
 * against: the served 5.4.3 lacks the fill, rectangular and circular drawers, the drawers'
 * background bitmap and gradient size, and Builder.setContentView(View). Written from the app's
 * calls.
 * Draws the overlay of a showcase: the background (a bitmap, e.g. the blurred screen, under a
 * tint colour) faded out towards the target over the gradient size, with the showcase shape cut
 * out at the target. Subclasses give the shape.
 */
package com.github.amlcurran.showcaseview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public abstract class ShowcaseDrawer {

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundColour = Color.argb(153, 0, 0, 0);
    private Bitmap backgroundBitmap;
    private float gradientWidth;
    private float gradientHeight;

    protected ShowcaseDrawer() {
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setBackgroundColour(int backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    public int getGradientRadius() {
        return Math.round(gradientWidth / 2);
    }

    /** A round fade of this radius around the target. */
    public void setGradientRadius(float radius) {
        gradientWidth = 2 * radius;
        gradientHeight = 2 * radius;
    }

    public void setGradientRadius(int radius) {
        setGradientRadius((float) radius);
    }

    /** The width of an oval fade around the target. */
    public void setGradientWidth(int width) {
        gradientWidth = width;
    }

    /** The height of an oval fade around the target. */
    public void setGradientHeight(int height) {
        gradientHeight = height;
    }

    /** Cuts the showcase shape centred on x, y out of the overlay, with the erasing paint. */
    abstract void eraseShowcase(Canvas canvas, float x, float y, Paint erase);

    /** Whether a point dx, dy from the showcase centre is inside the showcase shape. */
    abstract boolean showcaseContains(float dx, float dy);

    void draw(Canvas canvas, float x, float y, int width, int height) {
        int layer = canvas.saveLayer(0, 0, width, height, null);
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, width, height), bitmapPaint);
        }
        canvas.drawColor(backgroundColour);
        if (gradientWidth > 0 && gradientHeight > 0) {
            RadialGradient fade = new RadialGradient(0, 0, 1, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale(gradientWidth / 2, gradientHeight / 2);
            matrix.postTranslate(x, y);
            fade.setLocalMatrix(matrix);
            fadePaint.setShader(fade);
            canvas.drawRect(x - gradientWidth / 2, y - gradientHeight / 2, x + gradientWidth / 2, y + gradientHeight / 2, fadePaint);
        }
        eraseShowcase(canvas, x, y, erasePaint);
        canvas.restoreToCount(layer);
    }
}
