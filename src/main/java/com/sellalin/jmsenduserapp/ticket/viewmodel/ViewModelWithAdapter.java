/*
 * Contract for view models that expose a RecyclerView adapter and accept a listener told when its
 * data set changes.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.ticket.view.RecyclerViewAndSwipeRefreshLayoutContainer;

public interface ViewModelWithAdapter {
    RecyclerView.Adapter getRecyclerViewAdapter();

    void setNotifyDataSetChangedListener(RecyclerViewAndSwipeRefreshLayoutContainer.NotifyDataSetChangedListener listener);
}
