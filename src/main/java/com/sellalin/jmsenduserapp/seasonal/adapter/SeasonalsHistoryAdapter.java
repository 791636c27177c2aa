/*
 * Feeds a RecyclerView with seasonal-pass history cards. A null entry in the list stands for a
 * trailing loading row, and an empty list shows one placeholder row instead. getItemCount reports
 * 1 for an empty list and getItemViewType then returns TYPE_NO_ITEMS, so onCreateViewHolder and
 * onBindViewHolder pick the holder by that type code. Callers append pages with
 * addSeasonalsHistory and add or drop the loading row with addLoadingItem and removeLoadingItem.
 * onBindViewHolder, getItemViewType, getItemCount, removeLoadingItem and addSeasonalsHistory all
 * lock on the shared list.
 */
package com.sellalin.jmsenduserapp.seasonal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.HistorySeasonalCardFragmentBinding;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalHistory;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SeasonalsHistoryAdapter extends RecyclerView.Adapter {
    /**
     * View type codes: TYPE_NO_ITEMS is chosen only for an empty list, and TYPE_LOADING for a null
     * entry or for a position the list can't serve.
     */
    private static final int TYPE_NO_ITEMS = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 2;

    private final Context context;
    /**
     * Rows in display order, where a null element marks the loading row; addLoadingItem adds a
     * marker only when none is present.
     */
    private final List<SeasonalHistory> items = new ArrayList<>();

    public SeasonalsHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the codes from getItemViewType to holders; any other code throws.
        switch (viewType) {
            case TYPE_LOADING:
                return initLoadingViewHolder(parent);
            case TYPE_ITEM:
                return initSeasonalCardViewHolder(parent);
            case TYPE_NO_ITEMS:
                return initNoItemsViewHolder(parent);
            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    private RecyclerView.ViewHolder initLoadingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
        return new LoadingViewHolder(view);
    }

    private RecyclerView.ViewHolder initNoItemsViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list, parent, false);
        // Reuses the generic empty-list layout, with its icon swapped for the no_passes drawable.
        ImageView icon = view.findViewById(R.id.sad_face_icon);
        icon.setImageResource(R.drawable.no_passes);
        return new NoItemsViewHolder(view);
    }

    /**
     * Holder for a data-bound card; every bind replaces the card's view model.
     */
    public class HistorySeasonalCardViewHolder extends RecyclerView.ViewHolder {

        private HistorySeasonalCardFragmentBinding binding;

        public HistorySeasonalCardViewHolder(HistorySeasonalCardFragmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * executePendingBindings applies the new model at once, so a recycled holder shows the new
         * item before it is drawn rather than on a later frame.
         */
        public synchronized void setViewModel(SeasonalHistoryCardViewModel viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    private RecyclerView.ViewHolder initSeasonalCardViewHolder(ViewGroup parent) {
        // Inflates with the adapter's context rather than the parent's.
        HistorySeasonalCardFragmentBinding binding = HistorySeasonalCardFragmentBinding.inflate(LayoutInflater.from(context), parent, false);
        return new HistorySeasonalCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder class; only card rows use the position, which indexes items
        // directly.
        synchronized (items) {
            if (viewHolder instanceof LoadingViewHolder) {
                bindLoadingView((LoadingViewHolder)viewHolder);
            }
            if (viewHolder instanceof HistorySeasonalCardViewHolder) {
                bindSeasonalHistoryCard((HistorySeasonalCardViewHolder)viewHolder, position);
            }
            if (viewHolder instanceof NoItemsViewHolder) {
                bindNoItems((NoItemsViewHolder)viewHolder);
            }
        }
    }

    private void bindLoadingView(LoadingViewHolder loadingViewHolder) {
        loadingViewHolder.progressBar.setIndeterminate(true);
    }

    private void bindNoItems(NoItemsViewHolder noItemsViewHolder) {
        noItemsViewHolder.textView.setText(JWLocalizer.get(R.string.seasonal_details_history_noItems, context));
    }

    private void bindSeasonalHistoryCard(HistorySeasonalCardViewHolder historySeasonalCardViewHolder, int position) {
        SeasonalHistory item = getHistory(position);
        // Each bind builds a fresh view model around the item at that position.
        historySeasonalCardViewHolder.setViewModel(new SeasonalHistoryCardViewModel(context, item));
    }

    private SeasonalHistory getHistory(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with items [a, b, null], positions 0 and 1 are cards and 2 is loading; with an
        // empty list, position 0 is the no-items row. Any exception from get, such as a position
        // past the end, maps to loading.
        synchronized (items) {
            try {
                if (!items.isEmpty()) {
                    SeasonalHistory item = items.get(position);
                    return item == null ? TYPE_LOADING : TYPE_ITEM;
                }
            } catch (Exception e) {
                return TYPE_LOADING;
            }
            return TYPE_NO_ITEMS;
        }
    }

    public void addLoadingItem() {
        // Adds a marker only when there is data and no marker yet, so an empty list keeps its
        // no-items row and repeated calls insert one marker; e.g. [a, b] becomes [a, b, null] and
        // position 2 is notified.
        if (!items.contains(null) && !items.isEmpty()) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeLoadingItem() {
        synchronized (items) {
            // indexOf(null) finds the first marker, so only that one is removed.
            int loadingItemIndex = items.indexOf(null);
            if (loadingItemIndex != -1) {
                items.remove(loadingItemIndex);
                notifyItemRemoved(loadingItemIndex);
            } else {
                // No loading item found: refresh everything (expensive)
                if (context instanceof JMSActivity) {
                    ((JMSActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    Timber.w("removeLoadingItem: I would call notifyDataSetChanged() but context is not an instance of " + JMSActivity.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        synchronized (items) {
            int res = 0;
            res += items.size();
            return res == 0 ? 1 : res; // if res == 0, then we support "no items" state
        }
    }

    public enum RemoveLoader {YES, NO}

    /**
     * Drops the marker only when asked with YES, then appends the page (a null page adds nothing)
     * and always returns true. Example: [a, null] plus [b, c] gives [a, b, c] with YES, but [a,
     * null, b, c] with NO, leaving the loading row mid-list.
     */
    public boolean addSeasonalsHistory(List<SeasonalHistory> seasonalsHistory, RemoveLoader removeLoader) {
        synchronized (items) {
            int loadingItemIndex = items.indexOf(null);
            if (removeLoader == RemoveLoader.YES && loadingItemIndex != -1) {
                items.remove(loadingItemIndex);
            }
            if (seasonalsHistory != null) {
                items.addAll(seasonalsHistory);
            }
            // A full refresh is used because removing the marker and appending shift positions in
            // more than one place.
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * Both holders look up their views once, at construction, and reuse them on every bind.
     */
    private class NoItemsViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public NoItemsViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Empties the list without notifying the RecyclerView.
     */
    public void clearDataSet() {
        items.clear();
    }

    public void onDestroy() {

    }
}
