/*
 * Lists events as cards, growing by appended pages, with a placeholder row when the list is empty
 * and a trailing loading row marked by a null entry. addEvents appends a page and refreshes,
 * optionally dropping the loading marker first. addLoadingItem and removeLoadingItem add and
 * remove that marker around a page load. getItemCount and getItemViewType map positions straight
 * to list indexes, with no header offset. The loading holder type is public and static and is also
 * used by BookedListAdapter.
 */
package com.sellalin.jmsenduserapp.events.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.EventsCardSecondLayoutBinding;
import com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel;
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event;
import com.brivemex.common.utils.JWLocalizer;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class EventsListParkingAdapter
        extends RecyclerView.Adapter {

    private static final int TYPE_NO_ITEMS = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 2;

    /**
     * Tells addEvents whether to take out the loading marker before appending.
     */
    public enum RemoveLoader {
        YES,
        NO
    }

    /**
     * Events in display order, with null entries marking the loading row; getItemViewType,
     * removeLoadingItem and addEvents lock on it.
     */
    private List<Event> items = new LinkedList<>();
    private final Context context;

    private boolean showAll = false;
    private EventsCardViewModel.Listener listener;

    public EventsListParkingAdapter(Context context, EventsCardViewModel.Listener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_NO_ITEMS: {
                return initNoItemsViewHolder(parent);
            }

            case TYPE_ITEM: {
                return initEventsCardViewHolder(parent);
            }

            case TYPE_LOADING: {
                return initLoadingViewHolder(parent);
            }

            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    private RecyclerView.ViewHolder initLoadingViewHolder(ViewGroup parent) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_loading_item, parent, false);

        return new EventsListParkingAdapter.LoadingViewHolder(view);
    }

    private RecyclerView.ViewHolder initNoItemsViewHolder(ViewGroup parent) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_list, parent, false);

        // Unlike the events list, the empty row here shows both the icon and the message.
        view.findViewById(R.id.sad_face_icon).setVisibility(View.VISIBLE);
        return new EventsListParkingAdapter.NoItemsViewHolder(view);
    }

    private RecyclerView.ViewHolder
    initEventsCardViewHolder(ViewGroup parent) {

        EventsCardSecondLayoutBinding binding = EventsCardSecondLayoutBinding
                .inflate(LayoutInflater.from(context), parent, false);
        return new EventsCardSeconLayoutViewHolder(binding);
    }

    @Override
    public void
    onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {

        if (holder instanceof LoadingViewHolder) {
            bindLoadingView((LoadingViewHolder) holder);
        }

        if (holder instanceof EventsCardSeconLayoutViewHolder) {
            bindEventsCardSecondLayout((EventsCardSeconLayoutViewHolder) holder, position);
        }

        if (holder instanceof EventsListParkingAdapter.NoItemsViewHolder) {
            bindNoItems((EventsListParkingAdapter.NoItemsViewHolder) holder);
        }
    }

    private void bindLoadingView(LoadingViewHolder holder) {
        // Indeterminate, so the bar animates without a progress value.
        holder.progressBar.setIndeterminate(true);
    }

    private void bindNoItems(EventsListParkingAdapter.NoItemsViewHolder holder) {
        String message = JWLocalizer.get(R.string.prebooking_events_noItems, this.context);
        holder.textView.setText(message);
        holder.textView.setVisibility(View.VISIBLE);
    }

    private void bindEventsCardSecondLayout(
            EventsCardSeconLayoutViewHolder eventsCardSeconLayoutViewHolder,
            int position) {
        // Position equals list index, and only TYPE_ITEM positions reach here, so the entry is not
        // null.
        Event event = items.get(position);
        EventsCardViewModel eventsCardViewModel = new EventsCardViewModel(context, event);
        eventsCardViewModel.setListener(listener);
        eventsCardSeconLayoutViewHolder.setViewModel(eventsCardViewModel);
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (items) {
            // An empty list gives the placeholder type for its single row.
            if (items.isEmpty()) return TYPE_NO_ITEMS;

            try {
                Object item = items.get(position);
                return item == null ? TYPE_LOADING : TYPE_ITEM;
            } catch (Exception ignore) {}

            // Failed lookups, such as a position past the end, show as loading rows.
            return TYPE_LOADING;
        }
    }

    public void addLoadingItem() {

        // One marker at a time and none on an empty list; 10 events become 11 entries, with the
        // insert reported at position 10.
        if (!items.contains(null) && !items.isEmpty()) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeLoadingItem() {

        synchronized (items) {

            // Only the first null is removed. With none, a full refresh goes through the
            // activity's UI thread, or with another context only a warning is logged.
            int position = items.indexOf(null);

            if (position != -1) {
                items.remove(position);
                notifyItemRemoved(position);
            } else if (context instanceof JMSActivity) {
                ((JMSActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            } else {
                Timber.w("removeLoadingItem: I would call notifyDataSetChanged() but context " +
                        "is not an instance of " + JMSActivity.class.getSimpleName());
            }
        }


    }

    @Override
    public int getItemCount() {
        int result = 0;

        result += items.size();

        // Zero entries report one row for the placeholder.
        return result == 0 ? 1 : result;
    }

    /**
     * Appends rather than replaces, and always returns true. With YES the marker is removed first,
     * so new events follow the old ones directly. With NO an existing marker stays in place: 10
     * events plus the marker and a page of 5 give 16 entries, with the marker at index 10.
     */
    public boolean addEvents(List<Event> events, RemoveLoader removeLoader) {

        synchronized (items) {

            int position = items.indexOf(null);

            if (removeLoader == RemoveLoader.YES && position != -1) {
                items.remove(position);
            }

            this.items.addAll(events);
            this.notifyDataSetChanged();
            return true;
        }
    }

    public void clearDataSet() {
        // No notify; the caller must refresh the view afterwards.
        this.items.clear();
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;

        public NoItemsViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            // Looked up in the loading-row layout; bindLoadingView makes it indeterminate.
            this.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    public class EventsCardSeconLayoutViewHolder
            extends RecyclerView.ViewHolder {

        EventsCardSeconLayoutViewHolder(EventsCardSecondLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Reattaches the adapter's listener and applies bindings at once, so a recycled card does
         * not show its previous event.
         */
        public synchronized void setViewModel(EventsCardViewModel model) {
            binding.setViewModel(model);
            binding.getViewModel().setListener(listener);
            binding.executePendingBindings();
        }

        private EventsCardSecondLayoutBinding binding;
    }
}
