/*
 * Lists the history entries of one transient card in a RecyclerView and shows a single placeholder
 * row with a localized message when no entries remain after filtering. setTicket fills the list,
 * and each bind then builds a TicketHistoryItemViewModel from one detail together with the whole
 * card.
 */
package com.sellalin.jmsenduserapp.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.TicketHistoryItemBinding;
import com.sellalin.jmsenduserapp.model.business.transientcard.DetailStatus;
import com.sellalin.jmsenduserapp.model.business.transientcard.TicketDetail;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.ticket.view.TicketHistoryItemViewHolder;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryItemViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.LinkedList;

public class TicketHistoryAdapter extends RecyclerView.Adapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_NO_ITEMS = 1;

    /**
     * Kept from setTicket so that every item view model also receives the card its detail belongs
     * to.
     */
    private TransientCard transientCard;
    private LinkedList<TicketDetail> dataSet = new LinkedList<>();
    private final Context context;

    public TicketHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps only details whose status is non-null and not DETECTED_BY_SYSTEM. They replace
     * whatever the list already holds.
     */
    public void setTicket(TransientCard transientCard) {
        this.transientCard = transientCard;
        // Clearing first means repeated setTicket calls never mix in details from an earlier card.
        dataSet.clear();
        for (TicketDetail ticketDetail : transientCard.getTicketDetails()) {
            if (ticketDetail.getStatus() != null &&
                    ticketDetail.getStatus() != DetailStatus.DETECTED_BY_SYSTEM) {
                dataSet.add(ticketDetail);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                TicketHistoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ticket_history_item, parent, false);
                return new TicketHistoryItemViewHolder(binding);
            case TYPE_NO_ITEMS: {
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list, parent, false);
                return new NoItemsViewHolder(v);
            }
            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Builds a fresh view model on every bind; the position is used directly as the list index
        // because there is no header row.
        if (holder instanceof TicketHistoryItemViewHolder) {
            ((TicketHistoryItemViewHolder) holder).setViewModel(
                    new TicketHistoryItemViewModel(
                            context,
                            dataSet.get(position),
                            transientCard));
        } else if (holder instanceof NoItemsViewHolder) {
            ((NoItemsViewHolder) holder).textView.setText(JWLocalizer.get(R.string.ticket_details_history_noItems, context));
        } else {
            throw new UnsupportedOperationException("view type not recognized");
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder; for example, three kept details
        // report three item rows.
        return dataSet == null || dataSet.isEmpty() ? 1 : dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so at any moment every position gets
        // the same type.
        return (dataSet == null || dataSet.isEmpty()) ? TYPE_NO_ITEMS : TYPE_ITEM;
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public NoItemsViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.text_view);
        }
    }
}
