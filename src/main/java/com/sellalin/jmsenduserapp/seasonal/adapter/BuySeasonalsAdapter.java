/*
 * Feeds a RecyclerView with seasonal offers to buy. A null entry in the shared list marks a
 * trailing loading row, and an empty list shows a single no-items row. Callers push pages through
 * addSeasonals and toggle the loading row with addLoadingItem and removeLoadingItem. RecyclerView
 * reads the same list through getItemCount, getItemViewType and onBindViewHolder, and the methods
 * that synchronize lock on the list itself. Each bound card gets a fresh BuySeasonalCardViewModel
 * built from the current parking and listener, so both setters must run before binding for cards
 * to receive them.
 */
package com.sellalin.jmsenduserapp.seasonal.adapter;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.BuySeasonalCardBinding;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalToBuyDTO;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BuySeasonalsAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the three
     * values must stay distinct.
     */
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_NO_ITEMS = 2;
    /**
     * Offers in display order, where a null element stands for the loading row. This list is also
     * the monitor for the methods that synchronize.
     */
    private final List<SeasonalToBuyDTO> dataSet = new ArrayList<>();
    private final Context context;
    /**
     * Read when each card is bound, so cards bound before setParking keep the earlier value until
     * they are rebound.
     */
    private Parking parking;
    private BuySeasonalCardViewModel.Listener listener;

    public BuySeasonalsAdapter(Context context) {
        this.context = context;
    }

    public void setParking(Parking parking) {
        this.parking = parking;
    }

    public void setListener(BuySeasonalCardViewModel.Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return initSeasonalCardViewHolder(parent);
            case TYPE_LOADING:
                return initLoadingViewHolder(parent);
            case TYPE_NO_ITEMS:
                return initNoItemsViewHolder(parent);
        }
        throw new UnsupportedOperationException("view type not recognized");
    }

    @NonNull
    private RecyclerView.ViewHolder initNoItemsViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.empty_list, parent, false);
        return new NoItemsViewHolder(view);
    }

    @NonNull
    private RecyclerView.ViewHolder initSeasonalCardViewHolder(@NonNull ViewGroup parent) {
        BuySeasonalCardBinding binding = BuySeasonalCardBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        return new BuySeasonalCardViewHolder(binding);
    }

    @NonNull
    private RecyclerView.ViewHolder initLoadingViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_loading_item, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        synchronized (dataSet) {
            // The holder class, chosen in onCreateViewHolder from getItemViewType, decides which
            // bind runs; at most one of the three checks can match.
            if (holder instanceof BuySeasonalCardViewHolder) {
                bindSeasonalCard((BuySeasonalCardViewHolder) holder, position);
            }

            if (holder instanceof LoadingViewHolder) {
                bindLoadingView((LoadingViewHolder) holder);
            }

            if(holder instanceof NoItemsViewHolder) {
                bindNoItems((NoItemsViewHolder) holder);
            }
        }
    }

    private void bindNoItems(@NonNull NoItemsViewHolder holder) {
        holder.textView.setText(
                JWLocalizer.get(R.string.buySeasonal_noItemsFound, context)
        );
    }

    private void bindLoadingView(@NonNull LoadingViewHolder holder) {
        holder.progressBar.setIndeterminate(true);
    }

    private void bindSeasonalCard(@NonNull BuySeasonalCardViewHolder holder, int position) {
        // Only TYPE_ITEM rows reach here, so the element is non-null. A new view model is built on
        // every bind rather than reused from the holder.
        SeasonalToBuyDTO seasonal = dataSet.get(position);
        BuySeasonalCardViewModel viewModel = new BuySeasonalCardViewModel(context, parking, seasonal);
        viewModel.setListener(listener);
        holder.setViewModel(viewModel);
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (dataSet) {
            // An empty list still reports one row (see getItemCount), and that row shows the
            // no-items message.
            if (dataSet.isEmpty()) {
                return TYPE_NO_ITEMS;
            }
            // A null element is the loading row, and a position past the end of the list is also
            // reported as loading instead of throwing.
            try {
                return dataSet.get(position) != null ? TYPE_ITEM : TYPE_LOADING;
            } catch (IndexOutOfBoundsException ignored) {
                return TYPE_LOADING;
            }
        }
    }

    @Override
    public int getItemCount() {
        synchronized (dataSet) {
            // Example: 3 offers plus a loading row give 4 rows; an empty list gives 1 for the
            // no-items row.
            return !dataSet.isEmpty() ? dataSet.size() : 1;
        }
    }

    /**
     * Appends a page of offers and returns true when at least one of them was not already in the
     * list. An offer already present (by equals) is removed and re-added, so it moves to the end
     * without being duplicated. With RemoveLoader.YES the loading row is dropped first; with NO it
     * stays in place and the new offers go after it. The whole list is then redrawn.
     */
    public boolean addSeasonals(List<SeasonalToBuyDTO> seasonals, RemoveLoader removeLoader) {
        synchronized (dataSet) {
            boolean canLoadMore = false;
            int index = dataSet.indexOf(null);
            if(removeLoader == RemoveLoader.YES && index != -1) {
                dataSet.remove(index);
            }
            // Example: list [A, B, null] with seasonals [B, C] and YES becomes [A, B], then B is
            // removed and re-added to give [A, B], and C is new, giving [A, B, C] and a result of
            // true.
            for (SeasonalToBuyDTO seasonal : seasonals) {
                if(!dataSet.contains(seasonal)) {
                    canLoadMore = true;
                } else {
                    dataSet.remove(seasonal);
                }
                dataSet.add(seasonal);
            }
            notifyDataSetChanged();
            return canLoadMore;
        }
    }

    /**
     * Empties the list without notifying RecyclerView, so old rows stay on screen until a later
     * notify, such as the one in addSeasonals.
     */
    public void clearDataSet() {
        dataSet.clear();
    }

    public class BuySeasonalCardViewHolder extends RecyclerView.ViewHolder {

        private BuySeasonalCardBinding binding;

        public BuySeasonalCardViewHolder(BuySeasonalCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets the binding's viewModel variable and executes pending bindings at once rather than
         * on the next frame, so a recycled card is updated before it is laid out.
         */
        public synchronized void setViewModel(BuySeasonalCardViewModel viewModel) {
            binding.setVariable(BR.viewModel, viewModel);
            binding.executePendingBindings();
        }

        public BuySeasonalCardBinding getBinding() {
            return binding;
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder  {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public NoItemsViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    /**
     * Drops the loading row if one exists and animates its removal. With no loading row it still
     * requests a full redraw, posted to the UI thread through the JMSActivity context. If the
     * context is some other type, it only logs a warning.
     */
    public void removeLoadingItem() {
        synchronized (dataSet) {
            int index = dataSet.indexOf(null);
            if(index != -1) {
                dataSet.remove(index);
                notifyItemRemoved(index);
            } else {
                if(context instanceof JMSActivity) {
                    ((JMSActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    Timber.w("removeLoadingItem: I would call notifyDataSetChanged() but context is not an instance of %s", JMSActivity.class.getSimpleName());
                }
            }
        }
    }

    public void addLoadingItem() {
        synchronized (dataSet) {
            // Keeps at most one loading row in the list, and adds none to an empty list, where the
            // no-items row is shown.
            if (!dataSet.contains(null) && !dataSet.isEmpty()) {
                dataSet.add(null);
                notifyItemInserted(dataSet.size() - 1);
            }
        }
    }

    /**
     * Same effect as clearDataSet: the list is emptied with no notify.
     */
    public void clear() {
        dataSet.clear();
    }

    public void onDestroy() {

    }

    /**
     * Tells addSeasonals whether to remove the loading row before appending the new offers.
     */
    public enum RemoveLoader {YES, NO}

}
