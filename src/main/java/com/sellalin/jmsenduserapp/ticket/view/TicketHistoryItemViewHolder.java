/*
 * Holds one generated binding for a history row; setViewModel puts the row's view model into the
 * binding and flushes it at once, so the row shows the new values before it is laid out or
 * recycled.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.databinding.TicketHistoryItemBinding;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryItemViewModel;

public class TicketHistoryItemViewHolder extends RecyclerView.ViewHolder
{
	private TicketHistoryItemBinding binding;
	public TicketHistoryItemViewHolder(TicketHistoryItemBinding binding)
	{
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public ViewDataBinding getBinding()
	{
		return binding;
	}
	
	public synchronized void setViewModel(TicketHistoryItemViewModel viewModel)
	{
		// BR.viewModel is the data binding variable id of the view model
		binding.setVariable(BR.viewModel, viewModel);
		binding.executePendingBindings();
	}
}
