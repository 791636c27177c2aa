/*
 * Lists events in one of two modes set by addEvents. In preview mode it shows at most five cards,
 * followed by a show-more row when the page held more than five. In full mode it shows every event
 * under a header row. addEvents replaces the list and the mode together and refreshes the view;
 * getItemCount, getItemViewType and the bind methods then map adapter positions to list indexes,
 * subtracting one for the header in full mode. A null entry stands for the show-more row, and
 * onBindViewHolder, getItemViewType, getItemCount, addEvents and removeLoadingItem lock on the
 * list.
 */
package com.sellalin.jmsenduserapp.events.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.EventsCardBinding;
import com.sellalin.jmsenduserapp.databinding.EventsCardSecondLayoutBinding;
import com.sellalin.jmsenduserapp.databinding.PreBookingEventsShowMoreBinding;
import com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel;
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class EventsListAdapter
        extends RecyclerView.Adapter {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_NO_ITEMS = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_SHOW_MORE_BUTTON = 3;

    /**
     * Set in addEvents: NO when the page has more than five events, so the show-more row is kept.
     */
    public enum RemoveShowMoreButton {
        YES,
        NO
    }

    /**
     * Events in display order, with a single null entry for the show-more row; also the lock
     * object for the synchronized blocks.
     */
    private final List<Event> items = new ArrayList<>();
    private final Context context;
    /**
     * May be null, in which case bindHeaderView uses the message without a location.
     */
    private final String location;

    /**
     * true means a header plus all events; false means up to five events plus show-more. Only
     * addEvents changes it.
     */
    private boolean showAll = false;
    private EventsCardViewModel.Listener listener;

    public EventsListAdapter(Context context, String location, EventsCardViewModel.Listener listener) {
        this.context = context;
        this.listener = listener;
        this.location = location;
    }


    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_NO_ITEMS: {
                return initNoItemsViewHolder(parent);
            }

            case TYPE_HEADER: {
                return initHeaderViewHolder(parent);
            }

            case TYPE_ITEM: {
                return initEventsCardViewHolder(parent);
            }

            case TYPE_SHOW_MORE_BUTTON: {
                return initShowMoreViewHolder(parent);
            }

            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    private RecyclerView.ViewHolder initHeaderViewHolder(ViewGroup viewGroup) {
        View row = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.tickets_header, viewGroup, false);

        return new HeaderViewHolder(row);
    }

    private RecyclerView.ViewHolder initShowMoreViewHolder(ViewGroup parent) {
        PreBookingEventsShowMoreBinding binding =
                PreBookingEventsShowMoreBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ShowMoreViewHolder(binding);
    }

    private RecyclerView.ViewHolder initNoItemsViewHolder(ViewGroup parent) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_list, parent, false);

        // Hides the icon of the shared empty-list layout for this list.
        view.findViewById(R.id.sad_face_icon).setVisibility(View.GONE);
        return new NoItemsViewHolder(view);
    }

    private RecyclerView.ViewHolder
    initEventsCardViewHolder(ViewGroup parent) {

        // Both layouts share TYPE_ITEM, so the layout is fixed when the holder is created, and a
        // recycled holder may still carry the other mode's layout.
        if (!showAll) {
            EventsCardBinding binding = EventsCardBinding
                    .inflate(LayoutInflater.from(context), parent, false);
            return new PrebookingEventsCardViewHolder(binding);
        }

        EventsCardSecondLayoutBinding binding = EventsCardSecondLayoutBinding
                .inflate(LayoutInflater.from(context), parent, false);
        return new EventsCardSeconLayoutViewHolder(binding);
    }


    @Override
    public void
    onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        synchronized (items) {
            if (holder instanceof HeaderViewHolder) {
                bindHeaderView((HeaderViewHolder) holder);
            }

            if (holder instanceof ShowMoreViewHolder) {
                bindLoadingView((ShowMoreViewHolder) holder);
            }

            if (holder instanceof PrebookingEventsCardViewHolder) {
                bindEventsCard((PrebookingEventsCardViewHolder) holder, position);
            }

            if (holder instanceof EventsCardSeconLayoutViewHolder) {
                bindEventsCardSecondLayout((EventsCardSeconLayoutViewHolder) holder, position);
            }

            if (holder instanceof NoItemsViewHolder) {
                bindNoItems((NoItemsViewHolder) holder);
            }
        }
    }

    private void bindHeaderView(HeaderViewHolder holder) {
        // A null location selects the plain message; otherwise the location is passed as the
        // message's argument.
        if (this.location == null) {
            holder.textViewHeader.setText(JWLocalizer.get(R.string.events_message_aroundYou, this.context));
        } else {
            holder.textViewHeader.setText(JWLocalizer.get(R.string.events_message_aroundLocation, this.context, this.location));
        }
    }

    private void bindLoadingView(ShowMoreViewHolder holder) {
        // Re-set on every bind; the click goes straight to the adapter's listener, not through a
        // view model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.seeMoreClicked();
            }
        });
    }

    private void bindNoItems(NoItemsViewHolder holder) {
        String message = JWLocalizer.get(R.string.prebooking_events_noItems, this.context);
        holder.textView.setText(message);
        // The message is set but then hidden, and the icon was hidden at creation, so the empty
        // row shows neither of them.
        holder.textView.setVisibility(View.GONE);
    }

    private void bindEventsCard(
            PrebookingEventsCardViewHolder prebookingEventsCardViewHolder,
            int position) {
        // Full mode skips the header, so adapter position 3 reads items index 2; in preview mode
        // positions and indexes match.
        int newPosition = (showAll) ? position - 1 : position;
        Event event = items.get(newPosition);
        EventsCardViewModel eventsCardViewModel = new EventsCardViewModel(context, event);
        eventsCardViewModel.setListener(listener);
        prebookingEventsCardViewHolder.setViewModel(eventsCardViewModel);
    }

    private void bindEventsCardSecondLayout(
            EventsCardSeconLayoutViewHolder eventsCardSeconLayoutViewHolder,
            int position) {
        // A pooled holder of this layout can be rebound in preview mode, so the header offset
        // only applies in full mode.
        int newPosition = (showAll) ? position - 1 : position;
        Event event = items.get(newPosition);
        EventsCardViewModel eventsCardViewModel = new EventsCardViewModel(context, event);
        eventsCardViewModel.setListener(listener);
        eventsCardSeconLayoutViewHolder.setViewModel(eventsCardViewModel);
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (items) {
            // Checked before the header test, so an empty list in full mode shows only the
            // placeholder, never the header.
            if (items.isEmpty()) return TYPE_NO_ITEMS;

            try {
                if (showAll) {
                    if (position == 0) {
                        return TYPE_HEADER;
                    } else {
                        // Shifts past the header, so position 1 reads index 0.
                        position--;
                    }
                }

                Object item = items.get(position);
                return item == null ? TYPE_SHOW_MORE_BUTTON : TYPE_ITEM;
            } catch (Exception ignore) {}

            // Out-of-range or failed lookups also report the show-more type.
            return TYPE_SHOW_MORE_BUTTON;
        }
    }

    public void addLoadingItem() {

        // Adds at most one marker and never to an empty list, whose only row is the placeholder.
        if (!items.contains(null) && !items.isEmpty()) {
            items.add(null);
            // Adapter position of the new last entry: in full mode the header adds one, so 4
            // events plus the marker insert at 5; in preview mode the same insert is at 4.
            notifyItemInserted((showAll) ? items.size() : items.size() - 1);
        }
    }

    public void removeLoadingItem() {

        synchronized (items) {

            // Only the first null is removed, and in full mode its adapter position is its index
            // plus one.
            int position = items.indexOf(null);

            if (position != -1) {
                items.remove(position);
                notifyItemRemoved((showAll) ? position + 1 : position);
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
        synchronized (items) {
            int result = 0;

            result += items.size();
            // The header row counts only in full mode.
            if (showAll) result++;
            // An empty list reports one row, the placeholder.
            return result == 0 ? 1 : result;
        }
    }

    /**
     * Replaces the whole list rather than appending, sets the mode, refreshes, and always returns
     * true.
     */
    public boolean addEvents(List<Event> newDatasetPage, boolean showAll) {
        this.showAll = showAll;
        RemoveShowMoreButton removeShowMoreButton = RemoveShowMoreButton.YES;

        // The more-than-five test uses the page's full size, before any truncation.
        if (newDatasetPage.size() > 5) {
            removeShowMoreButton = RemoveShowMoreButton.NO;
        }

        synchronized (items) {

            this.clearDataSet();

            if (showAll) {
                // Full mode adds every event and no marker; the header comes from the count and
                // position logic, not from an entry.
                this.items.addAll(newDatasetPage);
            } else {
                // Preview keeps the first five events, so a page of 8 becomes 5 events plus the
                // marker, 6 rows; a page of 5 or fewer gets no marker.
                newDatasetPage = newDatasetPage.subList(0, Math.min(newDatasetPage.size(), 5));
                this.items.addAll(newDatasetPage);

                if (removeShowMoreButton == RemoveShowMoreButton.NO && !items.contains(null) && !items.isEmpty()) {
                    this.items.add(null);
                }
            }

            this.notifyDataSetChanged();
            return true;
        }
    }

    public void clearDataSet() {
        // No notify here; addEvents refreshes after calling it, and any other caller must notify
        // itself.
        this.items.clear();
    }

    public void onDestroy() {

    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;

        public NoItemsViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    private class ShowMoreViewHolder extends RecyclerView.ViewHolder {

        private PreBookingEventsShowMoreBinding binding;

        public ShowMoreViewHolder(PreBookingEventsShowMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The adapter's listener is set on the bound model again, and executePendingBindings
         * applies the new values at once instead of on the next frame.
         */
        public synchronized void setViewModel(EventsCardViewModel model) {
            binding.setViewModel(model);
            binding.getViewModel().setListener(listener);
            binding.executePendingBindings();
        }
    }

    /**
     * Preview-mode card holder built on the first card layout.
     */
    public class PrebookingEventsCardViewHolder
            extends RecyclerView.ViewHolder {

        PrebookingEventsCardViewHolder(EventsCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Reattaches the adapter's listener to the model and applies the bindings immediately, so
         * a recycled row does not briefly show its previous event.
         */
        public synchronized void setViewModel(EventsCardViewModel model) {
            binding.setViewModel(model);
            binding.getViewModel().setListener(listener);
            binding.executePendingBindings();
        }

        private EventsCardBinding binding;
    }

    /**
     * Full-mode card holder built on the second card layout.
     */
    public class EventsCardSeconLayoutViewHolder
            extends RecyclerView.ViewHolder {

        EventsCardSeconLayoutViewHolder(EventsCardSecondLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same as the preview holder: listener reattached, bindings applied immediately.
         */
        public synchronized void setViewModel(EventsCardViewModel model) {
            binding.setViewModel(model);
            binding.getViewModel().setListener(listener);
            binding.executePendingBindings();
        }

        private EventsCardSecondLayoutBinding binding;
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewHeader;
        HeaderViewHolder(View itemView) {
            super(itemView);
            // Header text view, filled by bindHeaderView.
            textViewHeader = (TextView) itemView.findViewById(R.id.text_view_header);
        }
    }
}
