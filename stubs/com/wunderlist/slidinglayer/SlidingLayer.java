/*
 * Stand-in for SlidingLayer (com.wunderlist:sliding-layer), which is not served here.
 * The app only holds it as a view field of a data-binding class and calls none of its members,
 * so it is a plain FrameLayout that holds the children its layout gives it.
 */
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
