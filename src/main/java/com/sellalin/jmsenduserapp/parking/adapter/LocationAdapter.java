/*
 * Shows parking locations in a RecyclerView: a header row followed by one data-bound card per
 * LocationDTO, or a single empty-state row when the list is empty. The header and the empty-state
 * row both show the same message string, which is set alongside the data by updateDataSet.
 * updateDataSet must be called before the list is laid out, because getItemCount and
 * getItemViewType read locations directly. Tapping a card calls its card view model and then hands
 * the LocationDTO to the callback given at construction.
 */
package com.sellalin.jmsenduserapp.parking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.LocationCardBinding;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionViewModel;
import com.brivemex.sdk.api.services.parking.response.parking.LocationDTO;

import java.util.List;

import timber.log.Timber;

public class LocationAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_NO_ITEMS = 2;

    /**
     * Set only by updateDataSet; row i of the list maps to locations.get(i - 1) because row 0 is
     * the header.
     */
    private List<LocationDTO> locations;
    private final Context context;
    private LocationSuggestionViewModel.LocationClickCallback
            locationClickCallback;
    /**
     * Shared text for the header and the empty-state row; starts as an empty string until
     * updateDataSet supplies one.
     */
    private String message;

    public LocationAdapter(final Context context,
                           final LocationSuggestionViewModel.LocationClickCallback locationClickCallback) {
        this.context = context;
        this.message = "";
        this.locationClickCallback = locationClickCallback;
    }

    /**
     * Swaps in the list and message without notifying observers, so the caller refreshes the
     * RecyclerView afterwards.
     */
    public void updateDataSet(List<LocationDTO> locations, String message) {
        this.locations = locations;
        this.message = message;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_ITEM:
                final LocationCardBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.location_card, parent, false);
                // Cards are made clickable here so the listener set in onBindViewHolder receives
                // taps.
                binding.getRoot().setClickable(true);
                return new ParkingViewHolder(binding);
            case TYPE_HEADER:
                // The header and empty views are inflated from the parent's context, while cards
                // use the adapter's context.
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickets_header, parent, false);
                return new HeaderViewHolder(headerView);
            case TYPE_NO_ITEMS:
                View noItemsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list, parent, false);
                return new NoItemsViewHolder(noItemsView);
            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only card rows hold a ParkingViewHolder, and card rows always come after the header, so
        // position is at least 1 here.
        if (holder instanceof ParkingViewHolder) {
            try {
                // Position is shifted past the header; with 3 locations, row 2 shows
                // locations.get(1). Any exception during binding is logged, and the row is left as
                // it was.
                final LocationDTO location = locations.get(position - 1);
                final ParkingViewHolder parkingHolder = (ParkingViewHolder) holder;
                final LocationCardViewModel viewModel = new LocationCardViewModel(location);
                // A new LocationCardViewModel is built on every bind, and the click listener
                // closes over this instance and this location.
                parkingHolder.getBinding().setVariable(BR.location, viewModel);
                parkingHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.onClick();
                        locationClickCallback.onLocationClick(location);
                    }
                });
                // Forces the binding to apply now so a recycled card never briefly shows the
                // previous location.
                parkingHolder.getBinding().executePendingBindings();

            } catch (Exception e) {
                Timber.e(e, "onBindViewHolder");
            }

        }

        if (holder instanceof NoItemsViewHolder) {
            ((NoItemsViewHolder) holder).textView.setText(this.message);
        }

        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).textViewHeader.setText(message);
        }
    }

    private static class ParkingViewHolder extends RecyclerView.ViewHolder {

        private LocationCardBinding binding;

        ParkingViewHolder(final LocationCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, or a single row for the empty state; for example, 3
        // locations gives 4 rows and none gives 1.
        return !locations.isEmpty() ? 1 + locations.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields TYPE_NO_ITEMS for its only row; otherwise row 0 is the header and
        // every other row is an item.
        if (locations.isEmpty()) {
            return TYPE_NO_ITEMS;
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewHeader;

        HeaderViewHolder(View headerView) {
            super(headerView);
            textViewHeader = headerView.findViewById(R.id.text_view_header);
        }
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;

        public NoItemsViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text_view);
        }

    }
}
