/*
 * Shows TransientCard tickets in a RecyclerView below one header row. setDataSet takes the list
 * and sorts it in place into the reverse of TransientCard's own order. getItemCount and
 * getItemViewType then reserve position 0 for the header, so every card sits one position after
 * its index in dataSet. Each card row binds a fresh TicketCardViewModel. Tapping the card calls
 * the listener given at construction, and tapping its QR image opens QRCodeDetailActivity.
 */
package com.sellalin.jmsenduserapp.lite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.TicketCardBinding;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.ticket.listener.JpPassCardClickListener;
import com.sellalin.jmsenduserapp.ticket.view.QRCodeDetailActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketCard;
import com.sellalin.jmsenduserapp.ticket.view.TicketCardViewHolder;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiteHistoryAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM_TRANSIENT = 1;

    /**
     * Used for inflating and localizing, and cast to JMSActivity when a QR image is tapped, so it
     * must be a JMSActivity for those taps to work.
     */
    private final Context context;

    /**
     * May be null; cardOnClick then ignores card taps.
     */
    private final JpPassCardClickListener ticketCardClickListener;

    /**
     * Starts empty, so getItemCount returns 1 (the header only) until setDataSet is called.
     */
    private List<TransientCard> dataSet = new ArrayList<>();

    public LiteHistoryAdapter(Context context, JpPassCardClickListener ticketCardClickListener) {
        this.context = context;
        this.ticketCardClickListener = ticketCardClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and Collections.sort reorders it in
     * place, so the caller sees the new order as well.
     */
    public void setDataSet(List<TransientCard> dataSet) {
        this.dataSet = dataSet;

        Collections.sort(this.dataSet, new Comparator<TransientCard>() {
            @Override
            public int compare(TransientCard cachedPurchase, TransientCard other)
            {
                // Negating the comparison reverses TransientCard's natural order: if
                // a.compareTo(b) returns 1, the result is -1 and a is placed before b.
                return cachedPurchase.compareTo(other) * -1;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM_TRANSIENT falls through to the header layout below.
        if (viewType == TYPE_ITEM_TRANSIENT) {
            final TicketCardBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.ticket_card, parent,
                    false);
            final TicketCardViewHolder viewHolder = new TicketCardViewHolder(binding);
            // The listener is attached once per holder but reads the binding's view model when the
            // click happens, so after the holder is rebound it reports the ticket now shown.
            viewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardOnClick(binding.getViewModel().getTicket());
                }
            });
            return viewHolder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickets_header, parent, false);
        return new HeaderViewHolder(view);
    }

    private void cardOnClick(TransientCard ticket) {
        if (ticketCardClickListener != null) {
            ticketCardClickListener.onClick(ticket);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Takes the same list lock that getItemCount takes.
        synchronized (dataSet) {
            if (holder instanceof TicketCardViewHolder) {
                // Shifts by one for the header: with three cards, position 1 shows dataSet.get(0)
                // and position 3 shows dataSet.get(2).
                final TransientCard currentTicket = dataSet.get(position - 1);
                final TicketCardViewHolder ticketCardViewHolder = (TicketCardViewHolder) holder;

                TicketCard cardView = (TicketCard) ticketCardViewHolder.getBinding().getRoot();
                // A new view model is made on every bind. The card view is registered as its
                // code-image listener before the ticket is set and the cost is updated.
                final TicketCardViewModel viewModel = new TicketCardViewModel(context);
                viewModel.setCodeImageGenerateListener(cardView);
                viewModel.setTicket(currentTicket);
                viewModel.updateCost();
                ticketCardViewHolder.setViewModel(viewModel);

                final ImageView imageViewQrCode = cardView.findViewById(R.id.image_view_qrcode);

                // This listener is replaced on each bind, so it captures this ticket and view
                // model instead of those from an earlier bind.
                imageViewQrCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QRCodeDetailActivity.start((JMSActivity) context, currentTicket, viewModel.getQrCodeId(), viewModel.getQrCodeContent(), LandingLiteActivity.class);
                        ((JMSActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
            } else {
                TextView textViewHeader = ((HeaderViewHolder) holder).textViewHeader;

                // With an empty list the header text is left unchanged, so no count is shown for
                // zero cards.
                if (dataSet != null && !dataSet.isEmpty()) {
                    textViewHeader.setText(JWLocalizer.get(R.string.tickets_all_header, context, dataSet.size()));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        synchronized (dataSet) {
            // One extra row for the header, so an empty list still gives a count of 1.
            return this.dataSet.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM_TRANSIENT;
        }
    }

    /**
     * Holds the header row's TextView, looked up once when the row is inflated.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected TextView textViewHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            textViewHeader = itemView.findViewById(R.id.text_view_header);
        }
    }
}
