/*
 * Lists a user's recurring seasonal subscriptions as data-bound cards, or shows one placeholder
 * row with a localized no-items text when there are none. addSeasonals installs the list and
 * redraws. Each bind wraps the item at that position in a new RecurringManagementCardViewModel
 * that carries the listener given to setListener. clearDataSet and removeItemFromList change the
 * data without redrawing, so a notify call has to follow them.
 */
package com.sellalin.jmsenduserapp.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.RecurringManagementCardBinding;
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal;
import com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;

public class RecurringManagementAdapter extends RecyclerView.Adapter {

    private final static int TYPE_ITEM = 1;
    private final static int TYPE_NO_ITEMS = 2;

    private final Context context;
    private RecurringManagementCardViewModel.Listener listener;
    private List<RecurringSeasonal> items = new ArrayList<>();

    public RecurringManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only cards bound after this call get the new listener, because each view model receives the
     * listener when it is bound.
     */
    public void setListener(RecurringManagementCardViewModel.Listener l) {
        this.listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_ITEM:
                return initSeasonalCardViewHolder(parent);
            case TYPE_NO_ITEMS:
                return initNoItemsViewHolder(parent);
            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    private RecyclerView.ViewHolder initNoItemsViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.empty_list, parent, false);

        return new NoItemsViewHolder(view);
    }

    private RecyclerView.ViewHolder initSeasonalCardViewHolder(ViewGroup parent) {
        RecurringManagementCardBinding binding =
                RecurringManagementCardBinding.inflate(LayoutInflater.from(context),parent , false);
        return new SubscriptionManagmentCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        synchronized (items) {
            if (holder instanceof SubscriptionManagmentCardViewHolder)
                bindSeasonalCard((SubscriptionManagmentCardViewHolder) holder, position);
            if (holder instanceof NoItemsViewHolder)
                bindNoItems((NoItemsViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        synchronized (items) {
            // One row is reported for an empty list so that the placeholder can be shown.
            return (items.size() == 0) ? 1 : items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (items) {
            // Only position 0 of an empty list is the placeholder; every other case is a card row.
            return (items.isEmpty() || items == null) && position == 0 ? TYPE_NO_ITEMS : TYPE_ITEM;
        }
    }

    private void bindNoItems(NoItemsViewHolder holder) {
        holder.textView.setText(JWLocalizer.get(R.string.user_subscriptions_noItems,context));
    }

    private void bindSeasonalCard(SubscriptionManagmentCardViewHolder holder, final int position) {
        RecurringManagementCardViewModel viewModel = new RecurringManagementCardViewModel(context, items.get(position));
        viewModel.setListener(listener);
        holder.setViewModel(viewModel);
    }



    public boolean addSeasonals(List<RecurringSeasonal> items) {
        // The parameter shadows the field, so this locks the incoming list. That list is then kept
        // by reference, not copied. The return value is always true.
        synchronized (items) {
            this.items = items;
            notifyDataSetChanged();
            return true;
        }
    }

    public void clearDataSet() {
        // Swaps in a new empty list without redrawing, so the adapter keeps showing the old rows
        // until it is notified.
        this.items = new ArrayList<>();
    }

    public RecurringSeasonal getItem(int position) {
        return items.get(position);
    }

    public void removeItemFromList(int itemId) {
        // Removes by position through List.remove(int), not by an item id: removeItemFromList(2)
        // drops the third subscription. No redraw follows.
        items.remove(itemId);
    }

    public class SubscriptionManagmentCardViewHolder extends RecyclerView.ViewHolder {
        private RecurringManagementCardBinding binding;

        public SubscriptionManagmentCardViewHolder(RecurringManagementCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public synchronized void setViewModel(
                final RecurringManagementCardViewModel viewModel){
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;

        public NoItemsViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

}
