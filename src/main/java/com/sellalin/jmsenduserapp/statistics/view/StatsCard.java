/*
 * Card view that takes its content from data binding. The constructors only pass through to
 * CardView, and setup binds the card's own view tree to a StatsCardViewModel.
 */
package com.sellalin.jmsenduserapp.statistics.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.databinding.StatsCardBinding;
import com.sellalin.jmsenduserapp.statistics.viewmodel.StatsCardViewModel;

public class StatsCard extends CardView {

    public StatsCard(Context context) {
        super(context);
    }

    public StatsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The card itself must be the root of the stats card layout for bind to return a
     * StatsCardBinding; each call binds again and sets the given view model.
     */
    public void setup(StatsCardViewModel statsCardViewModel) {
        StatsCardBinding binding = DataBindingUtil.bind(this);
        binding.setViewModel(statsCardViewModel);
    }
}
