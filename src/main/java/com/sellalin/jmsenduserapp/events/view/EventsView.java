/*
 * A LinearLayout whose first child must be a RecyclerView, which it sets up after inflation as a
 * fixed-size horizontal strip with margin decoration. setViewModel then attaches the view model's
 * adapter and asks the model to load events, so it must only be called after inflation has
 * finished, or recyclerView is still null.
 */
package com.sellalin.jmsenduserapp.events.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.events.adapter.EventsListAdapter;
import com.sellalin.jmsenduserapp.events.viewmodel.EventsViewModel;

public class EventsView extends LinearLayout {

    private RecyclerView recyclerView;

    public EventsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The cast fails at runtime if the layout's first child is not a RecyclerView.
        recyclerView = (RecyclerView) getChildAt(0);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new ItemDecoration(getContext()));
    }

    public void setViewModel(EventsViewModel vm) {
        final EventsListAdapter adapter = vm.getAdapter();
        recyclerView.setAdapter(adapter);
        vm.loadEvents();
    }

    /**
     * Spaces items along the strip: each item gets one margin on its left, the first item gets
     * twice that on its left, and the last item gets twice that on its right, so both ends of the
     * strip are inset further than the gaps between items.
     */
    class ItemDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        ItemDecoration(Context context) {
            this.margin = context.getResources().getDimensionPixelSize(R.dimen.margin);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With a margin of 16px the first item gets left 32, a middle item gets left 16 and
            // right 0, and the last gets left 16 and right 32; a single item matches both checks
            // and gets 32 on each side.
            outRect.left =  margin;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = 2* margin;
            }
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = 2* margin;
            }
        }
    }
}
