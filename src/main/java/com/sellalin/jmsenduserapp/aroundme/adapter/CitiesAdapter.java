/*
 * Backs a place-suggestion list that always ends with one extra row holding an image, even when
 * there are no suggestions. updateDataSet replaces the contents and triggers a redraw.
 * getItemViewType marks the last position as the image row. getView then either builds that row in
 * code or inflates a place row and fills it with the suggestion's body and details.
 */
package com.sellalin.jmsenduserapp.aroundme.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceSuggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CitiesAdapter extends BaseAdapter {

    /**
     * Place rows use type 0. These two values match getViewTypeCount of 2, so a recycled view is
     * only handed back to a row of the same kind.
     */
    private static final int LOGO_VIEW_TYPE = 1;

    private final Context context;
    /**
     * Owned by the adapter: updateDataSet copies into this list instead of keeping the caller's
     * collection.
     */
    private List<PlaceSuggestion> dataSet = new ArrayList<>();

    public CitiesAdapter(Context context) {
        this.context = context;
    }

    public void updateDataSet(Collection<PlaceSuggestion> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // Example: three suggestions give four rows, with places at positions 0 to 2 and the image
        // at 3; an empty list gives a single row, the image alone.
        return dataSet.isEmpty() ? 1 : dataSet.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The image row has no item. Because it comes after all places, every other position maps
        // straight to the same index in dataSet.
        return getItemViewType(position) == LOGO_VIEW_TYPE ? null : dataSet.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the image row whatever the data holds.
        return position == getCount() - 1 ? LOGO_VIEW_TYPE : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final View result;

        // The last row holds the logo
        if (getItemViewType(position) ==LOGO_VIEW_TYPE) {
            if (view == null) {
                final LinearLayout linearLayout = new LinearLayout(context);
                result = linearLayout;
                // The margin dimension, converted to pixels, pads all four sides of the image row.
                final int margin = context.getResources().getDimensionPixelOffset(R.dimen.margin);
                linearLayout.setPadding(margin, margin, margin, margin);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                final ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.login_logo);
                linearLayout.addView(imageView);
            } else {
                // A recycled view reaching this branch is already an image row, because views are
                // only reused within the same view type.
                result = view;
            }
        } else {
            if (view == null) {
                final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                result = layoutInflater.inflate(R.layout.place_row, null);
            } else {
                result = view;
            }
            // There is no holder, so the text views are looked up again on every bind.
            final TextView textViewPlaceName = result.findViewById(R.id.text_view_place_name);
            final TextView textViewPlaceDescription = result.findViewById(R.id.text_view_place_description);
            final PlaceSuggestion placeSuggestion = dataSet.get(position);
            textViewPlaceName.setText(placeSuggestion.getBody());
            textViewPlaceDescription.setText(placeSuggestion.getDetails());
        }
        return result;
    }
}
