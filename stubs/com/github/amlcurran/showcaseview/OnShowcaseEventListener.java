/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview), in the fork the app was written
 * against: the served 5.4.3 lacks the fill, rectangular and circular drawers, the drawers'
 * background bitmap and gradient size, and Builder.setContentView(View). Written from the app's
 * calls.
 */
package com.github.amlcurran.showcaseview;

import android.view.MotionEvent;

public interface OnShowcaseEventListener {

    /** The showcase is about to go. */
    void onShowcaseViewHide(ShowcaseView showcaseView);

    /** The showcase has gone from the screen. */
    void onShowcaseViewDidHide(ShowcaseView showcaseView);

    void onShowcaseViewShow(ShowcaseView showcaseView);

    /** A touch the showcase kept from the views under it. */
    void onShowcaseViewTouchBlocked(MotionEvent motionEvent);
}
