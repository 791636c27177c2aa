/*
 * Holds the data binding of one voucher card so the adapter can reach the card view and attach a
 * new view model on each bind.
 */
package com.sellalin.jmsenduserapp.voucher.view;

import com.sellalin.jmsenduserapp.BR;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.databinding.VoucherCardBinding;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel;

public class VoucherCardViewHolder extends RecyclerView.ViewHolder {
    private VoucherCardBinding binding;

    public VoucherCardViewHolder(VoucherCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public synchronized void setViewModel(VoucherCardViewModel viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
        // Applies the binding at once rather than on the next frame. The row then shows this
        // voucher's values when it is laid out, not a recycled row's old ones.
        binding.executePendingBindings();
    }
}
