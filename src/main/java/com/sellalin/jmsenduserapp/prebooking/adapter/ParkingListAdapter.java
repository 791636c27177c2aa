/*
 * Feeds a RecyclerView with a header row followed by one data-bound card per parking, or a single
 * empty-state row when no parkings were supplied. setDataSet stores the full list and a copy used
 * for display. setFilter records the reference location and its type, rebuilds the copy with only
 * the parkings within 50 km of that location, and refreshes the list. Position 0 is always the
 * header or empty row, so card positions are offset by one into the filtered list. Header texts
 * are localised and chosen by filtered emptiness, location type and location name.
 */
package com.sellalin.jmsenduserapp.prebooking.adapter;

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
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.databinding.ParkingCardBinding;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.prebooking.listener.ParkingCardClickListener;
import com.sellalin.jmsenduserapp.prebooking.viewmodel.ParkingCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class ParkingListAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_NO_ITEMS = 2;
    private final Context context;
    private final ParkingCardClickListener parkingCardClickListener;
    /**
     * The full list as supplied; filtering only reads it.
     */
    private List<Parking> dataSet;
    /**
     * The display list, a copy of dataSet narrowed by setFilter. It stays null until setDataSet is
     * called, and getItemCount then reports a single row.
     */
    private List<Parking> filteredDataSet;
    private Location location;
    private MapViewModel.LocationType locationType;

    public List<Parking> getDataSet() {
        return dataSet;
    }

    public ParkingListAdapter(Context context, ParkingCardClickListener parkingCardClickListener) {
        this.context = context;
        this.parkingCardClickListener = parkingCardClickListener;
        notifyDataSetChanged();
    }

    public void setDataSet(List<Parking> dataSet) {
        this.dataSet = dataSet;
        // Copying lets setFilter clear and refill this list without touching the caller's list.
        filteredDataSet = new LinkedList<>(dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return getViewHolderForHeader(parent);
            case TYPE_ITEM:
                return getViewHolderForCompany(parent);
            case TYPE_NO_ITEMS:
                return getViewHolderForNoItemsView(parent);
            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    private RecyclerView.ViewHolder getViewHolderForNoItemsView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list, parent, false);
        return new NoItemsViewHolder(view);
    }

    private RecyclerView.ViewHolder getViewHolderForHeader(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickets_header, parent, false);
        return new HeaderViewHolder(view);
    }

    private RecyclerView.ViewHolder getViewHolderForCompany(ViewGroup parent) {
        // Inflates with the adapter's context rather than the parent's, unlike the other two view
        // types.
        final ParkingCardBinding companyCardBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                R.layout.parking_card, parent, false);
        final ParkingViewHolder holder = new ParkingViewHolder(companyCardBinding);
        holder.getBinding().getRoot().setOnClickListener(view -> {
            if (parkingCardClickListener != null) {
                // Reads the view model at click time, so a tap reports whichever parking was last
                // bound to this recycled holder.
                parkingCardClickListener.onCardClick(companyCardBinding.getViewModel().getParking());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParkingViewHolder) {
            try {
                // Offset by one because position 0 holds the header; with three filtered parkings,
                // positions 1 to 3 map to indices 0 to 2.
                final Parking parking = filteredDataSet.get(position - 1);
                ParkingViewHolder viewHolder = (ParkingViewHolder) holder;
                // A new view model is built on every bind rather than reused from the holder.
                ParkingCardViewModel parkingCardViewModel = new ParkingCardViewModel(context);
                parkingCardViewModel.setParking(parking);
                viewHolder.getBinding().setVariable(BR.viewModel, parkingCardViewModel);
                // Executing pending bindings now makes a recycled card show the new parking
                // immediately instead of on the next frame.
                viewHolder.getBinding().executePendingBindings();
            } catch (Exception e) {
                // A binding failure is logged and not rethrown, so the card may keep its previous
                // content.
                Timber.e(e, "onBindViewHolder: ");
            }
        } else if (holder instanceof HeaderViewHolder) {
            TextView textViewHeader = ((HeaderViewHolder) holder).textViewHeader;
            // This branch can be reached when the full list has data but filtering left nothing
            // within range.
            if (filteredDataSet == null || filteredDataSet.isEmpty()) { //No parkings case
                if (locationType != null) {
                    // The generic area text is set first and then replaced by a more specific one;
                    // a SEARCHED_LOCATION without a name keeps the generic text. With no location
                    // type, the header keeps its inflated text.
                    textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_noParkingsInArea, context));
                    switch (locationType) {
                        case USER_CURRENT_LOCATION:
                            textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_noParkingsNearYou, context));
                            break;
                        case SEARCHED_LOCATION:
                            if (location != null && location.getName() != null) {
                                textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_noParkingsNearCity, context, location.getName()));
                            }
                            break;
                    }
                }
            } else { //Parkings case
                // Here the generic text applies even when no location type has been set.
                textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_parkingsInArea, context));
                if (locationType != null) {
                    switch (locationType) {
                        case USER_CURRENT_LOCATION:
                            textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_parkingsNearYou, context));
                            break;
                        case SEARCHED_LOCATION:
                            if (location != null && location.getName() != null) {
                                textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_parkingsNearCity, context, location.getName()));
                            }
                            break;
                    }
                }
            }
        } else if (holder instanceof NoItemsViewHolder) { //No data added yet case
            // Shown only at position 0 when the full data set is null or empty, whatever the
            // filter holds.
            TextView textViewHeader = ((NoItemsViewHolder) holder).textViewHeader;
            textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_noParkingsInArea, context));
            if (locationType != null) {
                switch (locationType) {
                    case USER_CURRENT_LOCATION:
                        textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_noParkingsNearYou, context));
                        break;
                    case SEARCHED_LOCATION:
                        if (location != null && location.getName() != null) {
                            textViewHeader.setText(JWLocalizer.get(R.string.preBooking_listHeader_noParkingsNearCity, context, location.getName()));
                        }
                        break;
                }
            }
        } else {
            throw new UnsupportedOperationException("unknown holder implementation");
        }
    }

    public String getLocationName() {
        if (location != null && location.getName() != null) {
            return location.getName();
        } else {
            return null;
        }
    }

    /**
     * The location must be non-null whenever both lists exist, since each parking's distance is
     * measured from it.
     */
    public void setFilter(Location location, MapViewModel.LocationType locationType) {
        this.location = location;
        this.locationType = locationType;

        // Without a prior setDataSet, the filter values are only stored and used for the header
        // texts.
        if (filteredDataSet != null && dataSet != null) {
            filteredDataSet.clear();

            for(Parking parking : dataSet) {
                Location parkingLocation = new Location(parking.getLatitude(), parking.getLongitude());
                float distance = location.distanceTo(parkingLocation, Location.DistanceUnit.KILOMETERS);
                // The cutoff is strict, so a parking exactly 50.0 km away is dropped.
                if(distance < 50) {
                    filteredDataSet.add(parking);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the full list, not the filtered one, so an empty filter result still shows a
        // header at position 0.
        if (position == 0 && (dataSet == null || dataSet.isEmpty())) { //No data added yet
            return TYPE_NO_ITEMS;
        }
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 4 filtered parkings give 5 rows; a null or empty
        // filtered list still yields the single header or empty-state row.
        return (filteredDataSet != null && !filteredDataSet.isEmpty() ? filteredDataSet.size() + 1 : 1);
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            this.textViewHeader = (TextView) itemView.findViewById(R.id.text_view_header);
        }
    }

    /**
     * Same shape as the header holder, but it reads the text view with the text_view id from the
     * empty_list layout.
     */
    private class NoItemsViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewHeader;

        NoItemsViewHolder(View itemView) {
            super(itemView);
            this.textViewHeader = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    private static class ParkingViewHolder extends RecyclerView.ViewHolder {
        private ParkingCardBinding binding;

        ParkingViewHolder(ParkingCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Returned as the generic binding type, so callers set the view model with setVariable and
         * BR ids.
         */
        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
