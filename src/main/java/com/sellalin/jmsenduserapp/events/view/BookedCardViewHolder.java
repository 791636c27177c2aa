/*
 * Wraps a data-bound booked-event card as a RecyclerView row: the constructor greys the card's
 * header image once, and setViewModel swaps in a new view model whenever the row is reused.
 */
package com.sellalin.jmsenduserapp.events.view;

import com.sellalin.jmsenduserapp.BR;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.databinding.EventBookedCardBinding;
import com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel;

public class BookedCardViewHolder extends RecyclerView.ViewHolder {

    private EventBookedCardBinding binding;

    public BookedCardViewHolder(EventBookedCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.cardView.setupHeaderBackgroundImageView();
    }

    public ViewDataBinding getBinding(){
        return this.binding;
    }

    public synchronized void setViewModel(BookedCardViewModel vm) {
        this.binding.setVariable(BR.viewModel, vm);
        // Flushing pending bindings right away makes a reused row show the new model's values in
        // the current layout pass instead of briefly keeping the old ones.
        this.binding.executePendingBindings();
    }
}
