/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview), in the fork the app was written
 * against: the served 5.4.3 lacks the fill, rectangular and circular drawers, the drawers'
 * background bitmap and gradient size, and Builder.setContentView(View). Written from the app's
 * calls.
 * A rounded rectangle hole of the given size centred on the target.
 */
package com.github.amlcurran.showcaseview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectangularShowcaseDrawer extends ShowcaseDrawer {

    private final int width;
    private final int height;
    private final int cornerRadius;

    public RectangularShowcaseDrawer(int width, int height, int cornerRadius) {
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
    }

    @Override
    void eraseShowcase(Canvas canvas, float x, float y, Paint erase) {
        canvas.drawRoundRect(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f,
                cornerRadius, cornerRadius, erase);
    }

    @Override
    boolean showcaseContains(float dx, float dy) {
        return Math.abs(dx) <= width / 2f && Math.abs(dy) <= height / 2f;
    }
}
