/*
 * RecyclerView holder for a ticket card. It keeps the card's data binding and the view model
 * currently bound to it. When the holder is reused for a different view model, the previous one's
 * timer is stopped before the new one is bound.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.databinding.TicketCardBinding;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;

public class TicketCardViewHolder extends RecyclerView.ViewHolder {

    private TicketCardBinding binding;
    /**
     * The view model currently bound to this card; it is tracked so its timer can be stopped on
     * rebind.
     */
    private TicketCardViewModel viewModel;

    public TicketCardViewHolder(TicketCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * Synchronized so the stop-then-replace sequence is not interleaved by concurrent calls.
     */
    public synchronized void setViewModel(TicketCardViewModel ticketCardViewModel) {
        // Stop the timer of the previous view model if it is replaced
        if (this.viewModel != null && this.viewModel != ticketCardViewModel) {
            this.viewModel.stopTimer();
        }

        this.viewModel = ticketCardViewModel;
        // binding variable id of the card view model
        binding.setVariable(BR.viewModel, ticketCardViewModel);
        // Applies the binding now rather than on the next frame, so the recycled card shows the
        // new data before it is drawn.
        binding.executePendingBindings();
    }
}
