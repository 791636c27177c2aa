/*
 * RecyclerView holder for one seasonal card. It keeps the generated binding, and setViewModel sets
 * the view model variable and runs pending bindings at once, so the row shows the new data before
 * it is drawn.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import com.sellalin.jmsenduserapp.BR;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.databinding.SeasonalCardBinding;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;

public class SeasonalCardViewHolder extends RecyclerView.ViewHolder {

	private SeasonalCardBinding binding;

	public SeasonalCardViewHolder(final SeasonalCardBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}

	public ViewDataBinding getBinding() {
		return binding;
	}

	public synchronized void setViewModel(SeasonalCardViewModel viewModel) {
		// data binding variable id of the card view model
		binding.setVariable(BR.viewModel, viewModel);
		binding.executePendingBindings();
	}
}
