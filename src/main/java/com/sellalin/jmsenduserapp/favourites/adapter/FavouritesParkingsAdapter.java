/*
 * Shows favourite parkings as a RecyclerView list: position 0 is a header row and each later
 * position is a parking card taken from filteredDataSet. When there are no parkings, only a single
 * "no items" row is shown. A tapped card hands the parking held by its current view model to the
 * FavouriteParkingActionListener. setDataSet must run before setFilter or binding, because both
 * read the lists it fills. setFilter stores the place name used in the header text and rebuilds
 * filteredDataSet, then refreshes the list on the UI thread.
 */
package com.sellalin.jmsenduserapp.favourites.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.ParkingCardBinding;
import com.sellalin.jmsenduserapp.favourites.listener.FavouriteParkingActionListener;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity;
import com.sellalin.jmsenduserapp.prebooking.viewmodel.ParkingCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class FavouritesParkingsAdapter extends RecyclerView.Adapter {

	private final Context context;
	private final FavouriteParkingActionListener parkingCardClickListener;

	/**
	 * List handed in by the caller; setFilter rebuilds filteredDataSet from it, and
	 * getItemViewType checks it for emptiness.
	 */
	private List<Parking> dataSet;
	/**
	 * Own LinkedList copy made in setDataSet, so clearing and refilling it in setFilter leaves the
	 * caller's list untouched.
	 */
	private List<Parking> filteredDataSet;
	/**
	 * Format argument for the header text; stays null until setFilter is first called.
	 */
	private String searchedPlace;

	/**
	 * View types returned by getItemViewType and switched on in onCreateViewHolder.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_NO_ITEMS = 2;

	public boolean search;

	public FavouritesParkingsAdapter(Context context,
			FavouriteParkingActionListener parkingCardClickListener) {
		this.context = context;
		this.parkingCardClickListener = parkingCardClickListener;
		notifyDataSetChanged();
	}

	/**
	 * A null list makes the LinkedList copy constructor throw NullPointerException; no change
	 * notification is sent here, so the caller must trigger a refresh.
	 */
	public void setDataSet(List<Parking> dataSet) {
		this.dataSet = dataSet;
		filteredDataSet = new LinkedList<>(dataSet);
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder vh;
        // Any view type other than the three constants ends in UnsupportedOperationException.
        switch (viewType) {
            case TYPE_HEADER: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tickets_header, parent, false);
                vh = new HeaderViewHolder(itemView);
                break;
            }
            case TYPE_ITEM: {
                final ParkingCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
						R.layout.parking_card, parent, false);
                ParkingViewHolder parkingViewHolder = new ParkingViewHolder(binding);
                // The parking is read from the binding's view model at click time, so a recycled
                // holder reports the parking it was last bound to, not the one it showed when it
                // was created.
                parkingViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a null listener, taps on cards are ignored.
                        if (parkingCardClickListener != null)
                            parkingCardClickListener.onCardClick(binding.getViewModel().getParking());
                    }
                });
                vh = parkingViewHolder;
                break;
            }
            case TYPE_NO_ITEMS: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_list, parent, false);
                vh = new NoItemsViewHolder(itemView);
                break;
            }
            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParkingViewHolder) {
            try {
                // The header takes position 0, so cards are shifted down by one: position 3 maps
                // to filteredDataSet index 2.
                final Parking parking = filteredDataSet.get(position - 1);

                ParkingViewHolder parkingViewHolder = (ParkingViewHolder) holder;
				// A fresh card view model is built on every bind, so recycled holders never share
				// a view model.
				ParkingCardViewModel viewModel = new ParkingCardViewModel(context);
				viewModel.setParking(parking);
				parkingViewHolder.getBinding().setVariable(BR.viewModel, viewModel);
                // Applies the new binding at once, so a recycled card does not briefly show the
                // previous parking.
                parkingViewHolder.getBinding().executePendingBindings();
            } catch (Exception e) {
                // Binding failures, such as an index out of range after the list changed, are
                // logged rather than thrown.
                Timber.e(e,"onBindViewHolder");
            }
        } else if (holder instanceof HeaderViewHolder) {
            TextView textViewHeader = ((HeaderViewHolder) holder).textViewHeader;
            if (filteredDataSet != null && !filteredDataSet.isEmpty()) {
				textViewHeader.setText(JWLocalizer.get(R.string.favourites_listHeader_parkings, context, searchedPlace));
			} else {
				textViewHeader.setText(JWLocalizer.get(R.string.favourites_listHeader_noParkings, context, searchedPlace));
			}
        } else {
			((NoItemsViewHolder) holder).textView.setText(JWLocalizer.get(R.string.favourites_listHeader_noParkings, context));
        }
    }

    /**
     * Requires setDataSet first, since it clears filteredDataSet and iterates dataSet. It also
     * requires the context to be a WhereToParkActivity because of the cast. Every parking in
     * dataSet is copied back in its original order.
     */
    public void setFilter(final Location searchedLocation, String searchedPlace) {
    	this.searchedPlace = searchedPlace;
    	
        filteredDataSet.clear();
        for (Parking parking : dataSet) {
            Location loc = new Location("");
            loc.setLatitude(parking.getLatitude());
            loc.setLongitude(parking.getLongitude());
            filteredDataSet.add(parking);
        }

        ((WhereToParkActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The notification is posted through the activity's runOnUiThread, so setFilter
                // may be called from a background thread.
                notifyDataSetChanged();
            }
        });
    }
    
    @Override
    public int getItemViewType(int position) {
        // A null or empty dataSet turns position 0 into the "no items" row; with an empty
        // filteredDataSet, getItemCount returns 1, so that row is the only one shown.
        if (position == 0 && (dataSet == null || dataSet.isEmpty())) {
            return TYPE_NO_ITEMS;
        }

        if (position == 0) return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        protected TextView textViewHeader;

        public HeaderViewHolder (View itemView) {
            super(itemView);
            textViewHeader = (TextView) itemView.findViewById(R.id.text_view_header);
        }
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;

        public NoItemsViewHolder (View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    @Override
    public int getItemCount() {
        // One header or "no items" row plus one row per filtered parking: 4 parkings give 5 rows.
        if (filteredDataSet == null || filteredDataSet.isEmpty())
            return 1;
        return 1 + filteredDataSet.size();
    }

    public static class ParkingViewHolder extends RecyclerView.ViewHolder {

    	private ParkingCardBinding binding;

		public ParkingViewHolder(ParkingCardBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		/**
		 * Returned as the generic ViewDataBinding, which is why onBindViewHolder sets the view
		 * model through setVariable with BR.viewModel.
		 */
		public ViewDataBinding getBinding() { return binding; }
    }
}
