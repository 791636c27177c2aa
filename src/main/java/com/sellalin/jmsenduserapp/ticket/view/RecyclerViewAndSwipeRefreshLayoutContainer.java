/*
 * Wraps a RecyclerView and the SwipeRefreshLayout around it, both found among the inflated
 * children. Pull-to-refresh stays disabled until a refresh listener is set, and the spinner shows
 * on start when the network is up inside PassesActivity. setViewModel attaches the model's adapter
 * and stops the spinner whenever the model reports a data change.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.ticket.viewmodel.ViewModelWithAdapter;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class RecyclerViewAndSwipeRefreshLayoutContainer extends LinearLayout {

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeContainer;

    public RecyclerViewAndSwipeRefreshLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Children are looked up here because they exist only after inflation completes; every
        // other method relies on these fields being set.
        super.onFinishInflate();

        this.recyclerView = findViewById(R.id.my_recycler_view);

        this.swipeContainer = findViewById(R.id.swipeContainer);
        this.swipeContainer.setEnabled(false);
        this.swipeContainer.setColorSchemeColors(WLColors.Type.primary.get());
        // Posted so the spinner starts on the UI thread after the current inflation pass, and only
        // when the network is up and the host is PassesActivity.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                if (isConnected() && getContext() instanceof PassesActivity) {
                    swipeContainer.setRefreshing(true);
                }
            }

            private boolean isConnected() {
                return JMSUtils.isNetworkAvailable();
            }
        });

        this.recyclerView.setHasFixedSize(false);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The new Handler() uses the calling thread's Looper, so this must be called on a thread that
     * has one, normally the main thread; the full adapter refresh runs 250 ms later.
     */
    public void setViewModel(ViewModelWithAdapter viewModel) {
        final RecyclerView.Adapter recyclerViewAdapter = viewModel.getRecyclerViewAdapter();

        // Each data change notification from the model stops the spinner, whether the refresh came
        // from a pull or from the startup post.
        viewModel.setNotifyDataSetChangedListener(new NotifyDataSetChangedListener() {
            @Override
            public void onNotifyDataSetChanged() {

                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
            }
        });

        recyclerView.setAdapter(recyclerViewAdapter);

        // Refresh the list items after a short delay
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }, 250);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // A null listener disables the pull gesture, so the spinner can then be shown only through
        // setRefreshing or the startup post.
        swipeContainer.setEnabled(onRefreshListener != null);
        swipeContainer.setOnRefreshListener(onRefreshListener);
    }


    public void setRefreshing(boolean refreshing) {
        this.swipeContainer.setRefreshing(refreshing);
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Passed to the view model in setViewModel, where its only use is stopping the refresh
     * spinner.
     */
    public static interface NotifyDataSetChangedListener {

        void onNotifyDataSetChanged();
    }
}
