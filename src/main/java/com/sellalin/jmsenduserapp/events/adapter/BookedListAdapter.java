/*
 * Shows a booked event's options as cards, one for each parking and bundle pair, with a
 * placeholder row when there is nothing to show and an optional trailing loading row. setEvent
 * rebuilds the list from an event and refreshes the view. getItemCount and getItemViewType then
 * send each position to one of three holder types through onCreateViewHolder and onBindViewHolder.
 * A null entry in the list is the loading-row marker, which addLoadingItem adds and
 * removeLoadingItem takes out. The helper is registered in the constructor and unregistered in
 * onDestroy, so each adapter should be paired with one onDestroy call.
 */
package com.sellalin.jmsenduserapp.events.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.JPPassAdapterHelper;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.EventBookedCardBinding;
import com.sellalin.jmsenduserapp.events.model.BookedDetail;
import com.sellalin.jmsenduserapp.events.view.BookedCardViewHolder;
import com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel;
import com.sellalin.jmsenduserapp.events.adapter.EventsListParkingAdapter.LoadingViewHolder;
import com.sellalin.jmsenduserapp.model.business.mappers.event.Bundle;
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.brivemex.common.utils.JWLocalizer;

import java.security.InvalidParameterException;
import java.util.LinkedList;
import java.util.List;

public class BookedListAdapter
        extends RecyclerView.Adapter
{
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * must stay in step.
     */
    private static final int TYPE_NO_ITEMS = 0;
    private static final int TYPE_ITEM_BOOKED = 1;
    private static final int TYPE_LOADING = 2;
    private final Context context;
    private final BookedCardViewModel.Listener bookedCardListener;
    public boolean search;
    /**
     * One entry per card; null entries mark the loading row rather than a card.
     */
    private List<BookedDetail> dataSet = new LinkedList<>();
    private Event event;
    /**
     * Built with this adapter during field initialisation, before the constructor body runs, and
     * registered at the end of the constructor.
     */
    private JPPassAdapterHelper helper = new JPPassAdapterHelper(this);


    public BookedListAdapter(Context context, BookedCardViewModel.Listener bookedCardListener)
    {
        // Any other context is rejected with InvalidParameterException before any field is
        // assigned.
        if (!(context instanceof JMSActivity)) {
            throw new InvalidParameterException(
                    "context must be an instance of JMSActivity");
        }
        this.context = context;
        this.bookedCardListener = bookedCardListener;
        helper.register();
    }

    public void setEvent(Event event) {

        // Replaces rather than appends, so cards from a previously set event are dropped.
        dataSet.clear();

        this.event = event;

        // Cross product in parking-major order: 2 parkings and 3 bundles give 6 cards. No parkings
        // or no bundles leaves the list empty, so the placeholder row shows.
        for (Parking parking : event.getParkings()) {
            for (Bundle bundle : event.getBundles()) {
                BookedDetail ticketDetail = new BookedDetail();
                ticketDetail.setParking(parking);
                ticketDetail.setBundle(bundle);
                dataSet.add(ticketDetail);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType)
    {

        switch (viewType)
        {
            case TYPE_NO_ITEMS:
                return createViewHolderForNoItems(parent);
            case TYPE_ITEM_BOOKED:
                return createViewHolderForTransientCard(parent);
            case TYPE_LOADING:
                return createViewForLoading(parent);

        }

        throw new UnsupportedOperationException("view type not recognized");
    }

    private RecyclerView.ViewHolder
    createViewHolderForNoItems(ViewGroup parent)
    {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_list, parent, false);

        // Swaps the image of the shared empty-list layout for the no-passes drawable.
        ImageView noDataImage = (ImageView) view.findViewById(R.id.sad_face_icon);
        noDataImage.setImageResource(R.drawable.no_passes);

        return new NoItemsViewHolder(view);
    }

    private RecyclerView.ViewHolder
    createViewForLoading(ViewGroup parent)
    {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_loading_item, parent, false);

        return new LoadingViewHolder(view);
    }

    private RecyclerView.ViewHolder
    createViewHolderForTransientCard(ViewGroup parent)
    {
        EventBookedCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.event_booked_card, parent, false);
        return new BookedCardViewHolder(binding);
    }

    public void
    clearDataSet()
    {
        // Does not notify the RecyclerView; the caller must follow it with a notify call, for
        // example through setEvent, so the reported count matches the list.
        dataSet.clear();
    }

    @Override
    public void
    onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof BookedCardViewHolder)
        {
            onBindViewHolderForTicketCard(
                    (BookedCardViewHolder) holder, position);
        }
        else if (holder instanceof NoItemsViewHolder)
        {
            onBindViewHolderForNoItemsView(
                    (NoItemsViewHolder) holder);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder =
                    (LoadingViewHolder) holder;
            viewHolder.progressBar.setIndeterminate(true);
        }
    }

    private void
    onBindViewHolderForNoItemsView(NoItemsViewHolder holder)
    {
        String message = JWLocalizer.get(
                R.string.tickets_noItemsFound, context);
        holder.textView.setText(message);
    }

    private void
    onBindViewHolderForTicketCard(
            BookedCardViewHolder holder,
            int position)
    {
        // Parking and bundle come from the same entry; null entries never reach here because
        // getItemViewType gives them the loading type.
        Parking parking = dataSet.get(position).getParking();
        // A fresh view model is built on every bind, so nothing from a recycled card's previous
        // position carries over.
        BookedCardViewModel viewModel =
                new BookedCardViewModel(context, event, parking, dataSet.get(position).getBundle());

        viewModel.setListener(new BookedCardViewModel.Listener()
        {
            @Override
            public void onPay(BookedCardViewModel card) {
                // Forwards the view model built for this position to the listener given to the
                // constructor.
                bookedCardListener.onPay(viewModel);
            }
        });

        holder.setViewModel(viewModel);
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // An empty list still has one row (see getItemCount), and that row becomes the
            // placeholder.
            if (dataSet.isEmpty()) return TYPE_NO_ITEMS;

            Object item = dataSet.get(position);

            return item == null ? TYPE_LOADING : TYPE_ITEM_BOOKED;
        } catch (Exception ignore) {}

        // Any failed lookup, such as a position past the end of the list, is treated as a loading
        // row.
        return TYPE_LOADING;
    }

    public void addLoadingItem() {

        // Keeps at most one marker and never adds one to an empty list, where the single row must
        // stay the placeholder; 6 cards become 7 entries, with the insert reported at position 6.
        if (!dataSet.contains(null) && !dataSet.isEmpty()) {
            dataSet.add(null);
            notifyItemInserted(dataSet.size() - 1);
        }
    }

    public void removeLoadingItem() {

        // A Handler created without arguments uses the calling thread's looper, so the removal
        // runs later on that thread, not at once.
        new Handler().post(new Runnable() {
            public void run() {

                int position = dataSet.indexOf(null);
                // Only the first marker is removed; with no marker, a full refresh is requested
                // instead.
                if (position != -1) {
                    dataSet.remove(position);
                    notifyItemRemoved(position);
                } else {
                    notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    public int getItemCount()
    {
        int result = 0;

        result += dataSet.size();

        // Zero entries still report one row so the placeholder can show.
        return result == 0 ? 1 : result;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {

        public NoItemsViewHolder(View itemView) {
            super(itemView);

            this.textView = (TextView) itemView.findViewById(
                    R.id.text_view);
        }

        protected TextView textView;
    }

    public void onDestroy() {
        // Releases the registration made in the constructor.
        helper.unregister();
    }
}
