/*
 * Builds and holds the RecyclerView adapter for a vouchers list. At construction it picks a
 * search, active or closed list adapter from the builder's options. Callers set up the builder
 * (activity, status filters, header, search flag) and call build. Afterwards, filterList forwards
 * queries to a search adapter, notifyDataSetChanged reloads active or closed adapters before
 * calling the registered listener, and loadShowcase puts one demo voucher into the active adapter.
 * The context is held only weakly, so context.get() can return null once the activity is gone.
 */
package com.sellalin.jmsenduserapp.voucher.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.ticket.view.RecyclerViewAndSwipeRefreshLayoutContainer;
import com.sellalin.jmsenduserapp.ticket.viewmodel.ViewModelWithAdapter;
import com.sellalin.jmsenduserapp.voucher.adapter.VouchersActiveListAdapter;
import com.sellalin.jmsenduserapp.voucher.adapter.VouchersCloseListAdapter;
import com.sellalin.jmsenduserapp.voucher.adapter.VouchersSearchListAdapter;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Represents the vouchers view ViewModel.
 */

public class VouchersViewViewModel implements ViewModelWithAdapter {


    // *******************************************
    // *
    // * ATTRIBUTES
    // *
    // *******************************************

    // region ATTRIBUTES

    private WeakReference<Context> context;


    /**
     * Voucher.Status filter to apply during vouchers loading
     */
    private final Voucher.Status[] filters;

    /**
     * The adapter bound to the {@link RecyclerView} containing the Vouchers
     */
    private RecyclerView.Adapter recyclerViewAdapter;

    /**
     * Listener called when the adapter is notified of a change
     */
    private RecyclerViewAndSwipeRefreshLayoutContainer.NotifyDataSetChangedListener notifyDataSetChangedListener;

    //endregion


    // *******************************************
    // *
    // * CONSTRUCTOR
    // *
    // *******************************************

    //region CONSTRUCTOR

    /**
     * Closed access to initialize from builder
     *
     * @param builder    Builder
     */
    private VouchersViewViewModel(VouchersViewViewModelBuilder builder) {
        // A weak reference keeps this view model from holding the activity in memory on its own.
        this.context = new WeakReference<>(builder.context);

        // The builder's array is stored as is, so later writes to that array are seen here.
        this.filters = builder.filters;

        // The search flag wins over any filters. Otherwise a single PRINTED filter selects the
        // active list, and every other case goes to the closed list with only the first status.
        // That last branch requires a non-null, non-empty filter array, or filters[0] throws.
        if (builder.fromSearchActivity) {
            this.recyclerViewAdapter = new VouchersSearchListAdapter(context.get(), DAOFactoryProxy.INSTANCE.getVoucherDao(context.get()));
        } else if (isActiveList()) {
            this.recyclerViewAdapter = new VouchersActiveListAdapter(context.get(), builder.headerString, DAOFactoryProxy.INSTANCE.getVoucherDao(context.get()), this.filters);
        } else {
            this.recyclerViewAdapter = new VouchersCloseListAdapter(context.get(), filters[0]);
        }

    }

    private boolean isActiveList() {
        // True only for exactly one status equal to PRINTED; a set such as PRINTED plus another
        // status is not an active list.
        return filters != null && filters.length == 1 && filters[0] == Voucher.Status.PRINTED;
    }

    //endregion


    // *******************************************
    // *
    // * GETTERS
    // *
    // *******************************************

    //region GETTERS

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return this.recyclerViewAdapter;
    }

    //endregion


    // *******************************************
    // *
    // * DATA
    // *
    // *******************************************

    //region DATA

    public void filterList(String query) {
        // Only the search adapter can filter; for the other adapters the query is logged and
        // ignored.
        if (this.recyclerViewAdapter instanceof VouchersSearchListAdapter) {
            ((VouchersSearchListAdapter) this.recyclerViewAdapter).filter(query);
        } else {
            Timber.d("filterList: not filtrable for " + recyclerViewAdapter);
        }
    }

    public void notifyDataSetChanged() {
        // Active and closed adapters reload their own data first; a search adapter is not reloaded
        // here, only the listener is called.
        if (this.recyclerViewAdapter instanceof VouchersActiveListAdapter) {
            ((VouchersActiveListAdapter) this.recyclerViewAdapter).reload();
        }
        if (this.recyclerViewAdapter instanceof VouchersCloseListAdapter) {
            ((VouchersCloseListAdapter) this.recyclerViewAdapter).reload();
        }
        // The listener is optional and is called after any reload, whichever adapter is in use.
        if (this.notifyDataSetChangedListener != null) {
            this.notifyDataSetChangedListener.onNotifyDataSetChanged();
        }
    }

    @Override
    public void setNotifyDataSetChangedListener(
            RecyclerViewAndSwipeRefreshLayoutContainer.NotifyDataSetChangedListener notifyDataSetChangedListener) {
        this.notifyDataSetChangedListener = notifyDataSetChangedListener;
    }

    /**
     * Must only be called when the adapter is the active-list adapter; for a search or closed
     * adapter the cast below throws ClassCastException.
     */
    public void loadShowcase() {
        List<Voucher> vouchers = new LinkedList<>();
        vouchers.add(Voucher.createFake(context.get()));

        ((VouchersActiveListAdapter) recyclerViewAdapter).updateDataSet(vouchers);
        // The adapter is told about the new one-item data set so the list redraws.
        recyclerViewAdapter.notifyDataSetChanged();
    }


    //endregion


    // *******************************************
    // *
    // * BUILDER
    // *
    // *******************************************

    //region BUILDER

    /**
     * @see {@link VouchersViewViewModel}
     */
    public static class VouchersViewViewModelBuilder {
        private Context context;
        /**
         * Stays null unless setStatusFilter is called; a build without filters and without the
         * search flag then fails in the constructor at filters[0].
         */
        private Voucher.Status[] filters = null;
        /**
         * String resource id passed only to the active-list adapter; it stays 0 if never set.
         */
        private int headerString;
        private boolean fromSearchActivity = false;

        /**
         * Builder VouchersViewViewModel initialisation
         *
         * @param context    Calling Activity
         */
        public VouchersViewViewModelBuilder(Activity context) {
            // Stored as a plain Context; the view model itself wraps it in a weak reference.
            this.context = context;
        }

        /**
         * See {@link VouchersViewViewModel}
         */
        public VouchersViewViewModelBuilder setHeaderString(int headerString) {
            this.headerString = headerString;
            return this;
        }

        /**
         * See {@link VouchersViewViewModel}
         */
        public VouchersViewViewModelBuilder setStatusFilter(Voucher.Status... filters) {
            // The varargs array is kept as given, without a copy.
            this.filters = filters;
            return this;
        }

        /**
         * See {@link VouchersViewViewModel}
         */
        public VouchersViewViewModelBuilder setFromSearchActivity(boolean fromSearchActivity) {
            this.fromSearchActivity = fromSearchActivity;
            return this;
        }

        /**
         * Build the {@link VouchersViewViewModel} with the computed data.
         *
         * @return Built {@link VouchersViewViewModel}
         */
        public VouchersViewViewModel build() {
            // The constructor reads the builder's fields once, so later setter calls on this
            // builder do not change an already built view model.
            return new VouchersViewViewModel(this);
        }
    }


    //endregion


}
