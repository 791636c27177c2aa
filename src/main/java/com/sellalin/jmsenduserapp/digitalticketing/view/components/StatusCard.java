/*
 * Card whose contents are driven by data binding: setup binds the card's existing child views and
 * hands them the view model.
 */
package com.sellalin.jmsenduserapp.digitalticketing.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.databinding.StatusCardBinding;
import com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel;

public class StatusCard extends CardView {


    public StatusCard(Context context) {
        super(context);
    }

    public StatusCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds this already-inflated card rather than inflating a layout, so its children must come
     * from the data-binding layout that StatusCardBinding was generated from.
     */
    public void setup(DigitalTicketingViewModel viewModel) {
        StatusCardBinding binding = DataBindingUtil.bind(this);
        binding.setViewModel(viewModel);
    }

}
