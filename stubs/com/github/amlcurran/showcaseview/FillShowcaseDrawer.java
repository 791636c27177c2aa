/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview), in the fork the app was written
 * against: the served 5.4.3 lacks the fill, rectangular and circular drawers, the drawers'
 * background bitmap and gradient size, and Builder.setContentView(View). Written from the app's
 * calls.
 * An overlay with no hole: only the fade shows the target.
 */
package com.github.amlcurran.showcaseview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FillShowcaseDrawer extends ShowcaseDrawer {

    @Override
    void eraseShowcase(Canvas canvas, float x, float y, Paint erase) {
    }

    @Override
    boolean showcaseContains(float dx, float dy) {
        return false;
    }
}
