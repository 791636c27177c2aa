/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview), in the fork the app was written
 * against: the served 5.4.3 lacks the fill, rectangular and circular drawers, the drawers'
 * background bitmap and gradient size, and Builder.setContentView(View). Written from the app's
 * calls.
 * A round hole of the given radius over the target.
 */
package com.github.amlcurran.showcaseview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircularShowcaseDrawer extends ShowcaseDrawer {

    private final int radius;

    public CircularShowcaseDrawer(int radius) {
        this.radius = radius;
    }

    @Override
    void eraseShowcase(Canvas canvas, float x, float y, Paint erase) {
        canvas.drawCircle(x, y, radius, erase);
    }

    @Override
    boolean showcaseContains(float dx, float dy) {
        return dx * dx + dy * dy <= (float) radius * radius;
    }
}
