/*
 * Reserves a strip above each row of a vertical list in getItemOffsets, then paints the divider
 * into that same strip in onDraw. Both methods must agree on which rows get a strip and on its
 * height, or dividers overlap rows or leave empty gaps. Row 0 gets a strip above it only with
 * showFirstDivider, and the last adapter row gets one below it only with showLastDivider.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider between the rows of a vertical list. A null divider takes the theme's
 * android:listDivider; the flags add one above the first row and below the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Context context, Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        if (divider == null) {
            // If the theme defines no listDivider the drawable stays null, and then the decoration
            // reserves and draws nothing.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            // The TypedArray must be recycled once read.
            a.recycle();
        }
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    private int height() {
        // A drawable with no intrinsic height reports -1, as a ColorDrawable does, and still gets
        // a 1 px strip, since max(-1, 1) is 1.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no offset.
        if (divider == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // Every row after the first always gets a top strip, so each gap between two rows holds
        // exactly one divider.
        if (position > 0 || showFirstDivider) {
            outRect.top = height();
        }
        // getItemCount is the whole adapter count, so only the true last row gets a bottom strip,
        // not just the last visible one.
        if (showLastDivider && position == state.getItemCount() - 1) {
            outRect.bottom = height();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Testing position == 0 explicitly keeps a child at NO_POSITION (-1) from drawing a
            // top divider.
            if (position > 0 || (position == 0 && showFirstDivider)) {
                // The strip fills the top offset reserved above the child: with a 2 px divider and
                // a child top of 100, it covers 98 to 100.
                int top = child.getTop() - height();
                divider.setBounds(left, top, right, top + height());
                divider.draw(c);
            }
            if (showLastDivider && position == state.getItemCount() - 1) {
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height());
                divider.draw(c);
            }
        }
    }
}
