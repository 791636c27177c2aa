/*
 * Lays out rows as LinearLayoutManager does, through its three usual constructors, but wraps each
 * layout pass so that an IndexOutOfBoundsException becomes a log line instead of a crash.
 */
package com.sellalin.jmsenduserapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

/**
 * Catches IndexOutOfBoundsException raised during a layout pass and logs it. That pass is
 * abandoned, and the next layout tries again.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * RecyclerView uses this constructor when the manager is named in an XML layout; the
     * attributes set orientation and reverse layout.
     */
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this fixed message is logged, without the exception itself.
            Timber.e("meet an IndexOutOfBoundsException in RecyclerView");
        }
    }
}
