/*
 * Lists the alternative credit cards of one recurring seasonal payment. setCurrentCard takes the
 * recurring item, adopts its list of alternative cards and moves the card currently used for
 * payment to the top. Each bound row gets a new RecurringEditCardViewModel built from its card and
 * the recurring item. Tapping a card, or its selection control, passes that card to the Listener
 * set through setListener. With no cards, a single placeholder row shows a localized no-items
 * text.
 */
package com.sellalin.jmsenduserapp.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.RecurringEditCardBinding;
import com.sellalin.jmsenduserapp.model.business.CreditCard;
import com.sellalin.jmsenduserapp.model.business.seasonal.RecurringSeasonal;
import com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecurringEditAdapter extends RecyclerView.Adapter {

    private final static int TYPE_ITEM = 1;
    private final static int TYPE_NO_ITEMS = 2;

    private final Context context;
    private RecurringSeasonal recurring;
    private static RadioButton lastChecked = null;
    private static int lastCheckedPos;

    private List<CreditCard> items = new ArrayList<>();
    private Listener listener;


    public RecurringEditAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_ITEM:
                return initRecurringEditViewHolder(parent);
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

    private RecyclerView.ViewHolder initRecurringEditViewHolder(ViewGroup parent) {
        RecurringEditCardBinding binding = RecurringEditCardBinding.inflate(LayoutInflater.from(context), parent, false);
        return new RecurringEditViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        synchronized (items) {
            if (holder instanceof RecurringEditViewHolder) {
                bindRecurringEditCard((RecurringEditViewHolder) holder, position);
            }
            if (holder instanceof NoItemsViewHolder) {
                bindNoItems((NoItemsViewHolder) holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder, so the no-items text appears
        // instead of a blank list.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so every row is a placeholder when
        // it is empty and a card otherwise.
        return (items.isEmpty() || items.size() == 0) ? TYPE_NO_ITEMS : TYPE_ITEM;
    }

    private void bindNoItems(NoItemsViewHolder holder) {
        holder.textView.setText(JWLocalizer.get(R.string.user_subscriptions_noItems, context));
    }

    private void bindRecurringEditCard(RecurringEditViewHolder holder, final int position) {
        // A new view model is built on every bind, from the card at this position and the current
        // recurring item.
        RecurringEditCardViewModel viewModel = new RecurringEditCardViewModel(context, items.get(position), recurring);

        holder.setViewModel(viewModel);
    }


    /**
     * Adopts the given list as it is and reorders it in place. It counts cards until one card's id
     * matches the recurring payment's card, then swaps that card to index 0. For example, ids [A,
     * B, C] with current card C give pos 2 and the order [C, B, A]. If no id matches, the order is
     * unchanged. recurring must be non-null and have card details set.
     */
    private boolean addAlternativeRecurringCard(List<CreditCard> items){
        this.items = items;
        int pos = 0;
        for(CreditCard item:items){
           if(!item.getJwCreditCardId().equals(recurring.getRecurringPaymentSettings().getCardDetails().getJwCreditCardId()))
              pos++;
           else
           {
               if(pos!=0)
                  Collections.swap(this.items, 0, pos);
               break;
           }
        }
        notifyDataSetChanged();
        return true;
    }

    /**
     * With null, the recurring item is cleared but the previous card list stays.
     */
    public void setCurrentCard(RecurringSeasonal recurring) {
        this.recurring = recurring;
        if(recurring!=null)
            addAlternativeRecurringCard(recurring.getAlternativeCards());
        notifyDataSetChanged();
    }

    /**
     * Positions follow the reordered list, so position 0 is the current payment card whenever that
     * card was found.
     */
    public CreditCard getAlternativeCards(int position) {
        return items.get(position);
    }

    public interface Listener {
        void changeCreditCard(CreditCard card);
    }

    public class RecurringEditViewHolder extends RecyclerView.ViewHolder {
        private RecurringEditCardBinding binding;

        public RecurringEditViewHolder(RecurringEditCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both the card container and the selection control report the bound card. The listener
         * must be set before any tap, because it is called directly.
         */
        public synchronized void setViewModel(final RecurringEditCardViewModel viewModel) {
            binding.getRoot().findViewById(R.id.containerCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.changeCreditCard(viewModel.getAlternativeCard());
                }
            });
            binding.getRoot().findViewById(R.id.creditCardSelection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.changeCreditCard(viewModel.getAlternativeCard());
                }
            });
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
