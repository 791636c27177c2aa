/*
 * Draws a bitmap marker over a strip split into one equal slot per pager page. setViewPager
 * registers this view as the pager's page-change listener. The scroll and selection callbacks
 * update currentPage and pageOffset, request a redraw, then forward the event to the listener
 * given to setOnPageChangeListener. onDraw turns those two values into the marker's position.
 */
package com.bririno.viewpagerindicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one icon in the slot of the current page, its width divided among the pages, and slides it
 * along as the pager scrolls.
 */
public class SlidingIconPageIndicator extends View implements PageIndicator {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private Bitmap imageIndicator;
    private int currentPage;
    private float pageOffset;

    public SlidingIconPageIndicator(Context context) {
        this(context, null);
    }

    public SlidingIconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageIndicator(Bitmap imageIndicator) {
        this.imageIndicator = imageIndicator;
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Unregisters from the previous pager so that only one pager drives the indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Starts on the pager's current page, since no callback arrives until the pager moves.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // A selection resets the offset to zero, so the marker rests centred in the chosen slot.
        pageOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null || imageIndicator == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // An empty adapter returns early, so the width is never divided by zero pages.
        if (count == 0) {
            return;
        }
        float slotWidth = (float) getWidth() / count;
        // For example, a width of 300 and 3 pages give 100 px slots. At page 1 with offset 0.5 and
        // a 40 px bitmap, left is 100 × 1.5 + 30 = 180.
        float left = slotWidth * (currentPage + pageOffset) + (slotWidth - imageIndicator.getWidth()) / 2;
        float top = (getHeight() - imageIndicator.getHeight()) / 2f;
        canvas.drawBitmap(imageIndicator, left, top, null);
    }
}
