/*
 * Draws a selection frame over a parking card: an optional faint primary-color tint, a stroked
 * border rectangle, and, when enabled, a filled right triangle in the top-right corner carrying a
 * tinted check icon. The three flags come from XML attributes at inflation or from the static
 * setters, and onDraw reads them on every pass. onSizeChanged stores the view size, which the
 * border and triangle geometry are computed from.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class SelectableParkingCardOverlay extends View {

    /**
     * Scale applied to the check drawable's minimum size; e.g. a 48 px icon becomes (int)(48 ×
     * 0.8) = 38 px.
     */
    private static final float DRAWABLE_SCALE_FACTOR = 0.8f;
    /**
     * Also reused as IMAGE_PADDING, the inset of the check icon from the top and right edges.
     */
    public static final int FRAME_WIDTH = 20;
    private static final int IMAGE_PADDING = FRAME_WIDTH;

    /**
     * Kept for loading the check drawable during onDraw.
     */
    private Context context;

    private int borderColor = WLColors.Type.primary.get();
    private boolean showTriangleOnCorner = false;
    private boolean overlayAlpha = false;

    /**
     * Size cached by onSizeChanged; all border and triangle coordinates are computed from these.
     */
    private int width;
    private int height;

    public SelectableParkingCardOverlay(Context context) {
        super(context);
        this.context = context;
    }

    public SelectableParkingCardOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCustomAttrs(context, attrs);
    }

    public SelectableParkingCardOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initCustomAttrs(context, attrs);
    }

    public SelectableParkingCardOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initCustomAttrs(context, attrs);
    }

    /**
     * Reads the ReColorImageView styleable set; attributes absent in XML keep their defaults:
     * primary border color, tint off, triangle off. recycle must come after the last read.
     */
    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReColorImageView, 0, 0);
        this.borderColor = typedArray.getInt(R.styleable.ReColorImageView_borderColor, WLColors.Type.primary.get());
        this.overlayAlpha = typedArray.getBoolean(R.styleable.ReColorImageView_overlayAlpha, false);
        this.showTriangleOnCorner = typedArray.getBoolean(R.styleable.ReColorImageView_showTriangleOnCorner, false);
        typedArray.recycle();
    }

    /**
     * Static entry points delegating to private setters; each only stores the value, which the
     * next onDraw picks up.
     */
    public static void setOverlayAlpha(SelectableParkingCardOverlay selectableParkingCardOverlay, boolean alpha) {
        selectableParkingCardOverlay.overlayAlpha(alpha);
    }

    private void overlayAlpha(boolean alpha) {
        this.overlayAlpha = alpha;
    }

    public static void setBorderColor(SelectableParkingCardOverlay selectableParkingCardOverlay, int borderColor) {
        selectableParkingCardOverlay.setBorderColor(borderColor);
    }

    private void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public static void setShowTriangleOnCorner(SelectableParkingCardOverlay selectableParkingCardOverlay, boolean showTriangleOnCorner) {
        selectableParkingCardOverlay.setShowTriangleOnCorner(showTriangleOnCorner);
    }

    private void setShowTriangleOnCorner(boolean showTriangleOnCorner) {
        this.showTriangleOnCorner = showTriangleOnCorner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Overlay alpha
        float alpha = overlayAlpha ? 0.1f : 0.0f;
        // With the flag off the alpha is 0, so the drawn color is fully transparent and the card
        // underneath shows unchanged.
        canvas.drawColor(WLColors.colorWithAlpha(alpha, WLColors.Type.primary.get()));

        // Border
        Paint borderPt = new Paint();
        borderPt.setColor(borderColor);
        // The stroke is centered on the rectangle's edges, so about half of these 20 px falls
        // outside the view's bounds.
        borderPt.setStrokeWidth(FRAME_WIDTH);
        borderPt.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, width, height, borderPt);

        // Draw the triangle on the corner with a CHECK
        if (showTriangleOnCorner) {
            Paint trianglePt = new Paint(Paint.ANTI_ALIAS_FLAG);
            trianglePt.setColor(WLColors.Type.primary.get());
            trianglePt.setStrokeWidth(2);
            trianglePt.setStyle(Paint.Style.FILL_AND_STROKE);
            trianglePt.setAntiAlias(true);

            Drawable wedgeDrawable = JMSUtils.getDrawable(context, R.drawable.verify_success);
            int checkHeight = (int) (wedgeDrawable.getMinimumHeight() * DRAWABLE_SCALE_FACTOR);
            int checkWidth = (int) (wedgeDrawable.getMinimumWidth() * DRAWABLE_SCALE_FACTOR);

            // TRIANGLE
            int triangleSide = getTriangleSide(checkHeight, checkWidth, width);
            // Right triangle with its right angle at the top-right corner b; its legs run
            // triangleSide along the top edge and down the right edge.
            Point a = new Point(width - triangleSide, 0);
            Point b = new Point(width, 0);
            Point c = new Point(width, triangleSide);

            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(a.x, a.y);
            path.lineTo(b.x, b.y);
            path.lineTo(c.x, c.y);
            path.lineTo(a.x, a.y);
            path.close();
            canvas.drawPath(path, trianglePt);
            // SRC_ATOP recolors only the icon's opaque pixels to the light color, keeping its
            // shape and alpha.
            wedgeDrawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_ATOP);
            // Insets the scaled icon by IMAGE_PADDING from the top and right; with a 38 px icon
            // and width 1080 the bounds are (1022, 20, 1060, 58).
            wedgeDrawable.setBounds(width - checkWidth - IMAGE_PADDING, IMAGE_PADDING, width - IMAGE_PADDING, checkHeight + IMAGE_PADDING);

            // ICON
            wedgeDrawable.draw(canvas);
        }

    }

    /**
     * Uses the icon size plus a 40 px margin, or a 7.5th of the view width, whichever is larger;
     * the first term guarantees the icon's lower-left corner (width − checkWidth − 20, checkHeight
     * + 20) lies on or inside the hypotenuse.
     */
    private int getTriangleSide(int checkHeight, int checkWidth, int width) {
        int trianglePaddingMin = 40;
        return (int) Math.max(checkHeight + checkWidth + trianglePaddingMin, width / 7.5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.height = h;
        this.width = w;
    }
}
