/*
 * Builds one page of the voucher pager: a list layout holding a RecyclerView with
 * swipe-to-refresh, bound to a view model. Position 0 is the active list, and a pull there
 * synchronizes active vouchers and then notifies the data set notifier. Other positions are closed
 * lists: position 1 loads USED vouchers and the others load EXPIRED. They load both on
 * pull-to-refresh and when scrolling comes near the end, showing a loading row while a fetch runs.
 * The flags pageIsInUpdateStatus and endReached gate the scroll-triggered fetches. Pages are
 * created only through Builder, which rejects any missing field.
 */
package com.sellalin.jmsenduserapp.voucher.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.ticket.view.RecyclerViewAndSwipeRefreshLayoutContainer;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.voucher.ActiveVoucherUpdater;
import com.sellalin.jmsenduserapp.voucher.ClosedVoucherFetcher;
import com.sellalin.jmsenduserapp.voucher.adapter.VouchersCloseListAdapter;
import com.sellalin.jmsenduserapp.voucher.adapter.VouchersDataSetNotifier;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VouchersViewViewModel;
import com.google.android.material.snackbar.Snackbar;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherDTO;

public class VouchersPage {
    /**
     * A scroll fetch starts once the item count is at most the last visible position plus 2; with
     * 20 items and item 18 visible, 20 <= 20 triggers it.
     */
    private static final int VISIBLE_THRESHOLD = 2;

    private final View page;
    private final RecyclerViewAndSwipeRefreshLayoutContainer recyclerViewAndSwipeRefreshLayoutContainer;
    private VouchersViewViewModel viewModel;

    /**
     * Set to true when a fetch announces itself and cleared on success or error, so scroll fetches
     * do not overlap; pull-to-refresh does not check it.
     */
    private boolean pageIsInUpdateStatus = false;
    private VouchersDataSetNotifier vouchersDataSetNotifier;
    /**
     * Becomes true only when a fetch reports EndReached.YES and is never cleared afterwards. After
     * that, scrolling near the end only removes the loading row.
     */
    private boolean endReached = false;

    private VouchersPage(final Builder builder) {
        // The page is inflated without attaching it to the container; the caller is responsible
        // for adding getPage() to the view tree.
        page = builder.activity.getLayoutInflater().inflate(R.layout.tickets_list, builder.container, false);

        recyclerViewAndSwipeRefreshLayoutContainer = (RecyclerViewAndSwipeRefreshLayoutContainer) page.findViewById(R.id.recycler_view_and_swipe_refresh_layout_container);

        vouchersDataSetNotifier = builder.vouchersDataSetNotifier;
        viewModel = builder.viewModel;
        // The view model is handed to the container before init registers the listeners that read
        // its adapter.
        recyclerViewAndSwipeRefreshLayoutContainer.setViewModel(viewModel);

        init(builder.activity, builder.position);
    }

    private void init(final Activity activity, final int position){
        recyclerViewAndSwipeRefreshLayoutContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner is stopped and a no-network snackbar is shown with an
                // OK action and a null listener.
                if (isConnected()) {
                    if(position == 0){
                        updateActiveVouchers();
                    }else {
                        fetchClosedVouchers(activity, position, recyclerViewAndSwipeRefreshLayoutContainer);
                    }
                } else {
                    recyclerViewAndSwipeRefreshLayoutContainer.setRefreshing(false);

                    Snackbar snackbar = ((JMSActivity) activity).createSnackbar(
                            R.string.error_noNetworkConnection,
                            R.string.generic_ok,
                            WLColors.Type.primaryDark.get(),
                            WLColors.Type.light.get(),
                            null);
                    ((JMSActivity) activity).showSnackbar(snackbar);
                }
            }

            private void updateActiveVouchers() {
                ActiveVoucherUpdater activeVoucherUpdater = new ActiveVoucherUpdater(activity);
                activeVoucherUpdater.addOnCompleteListener(new ActiveVoucherUpdater.SynchronizationCompleteListener() {
                    @Override
                    public void onComplete() {
                        // The completion callback posts its work with runOnUiThread, so stopping
                        // the spinner and notifying run on the UI thread whichever thread calls
                        // back.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerViewAndSwipeRefreshLayoutContainer.setRefreshing(false);
                                vouchersDataSetNotifier.notifyActiveVouchersDataSetChanged();
                            }
                        });
                    }
                });

                activeVoucherUpdater.synchronize(true);
            }

            private boolean isConnected() {
                return JMSUtils.isNetworkAvailable();
            }
        });

        recyclerViewAndSwipeRefreshLayoutContainer.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The layout manager is assumed to be a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int totalItemCount = linearLayoutManager.getItemCount();
                // If nothing is visible this is NO_POSITION (-1), so an empty list (0 <= -1 + 2)
                // still triggers a fetch.
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                boolean notAlreadyInUpdateStatus = !pageIsInUpdateStatus;
                // Closed pages are recognised by their adapter type, not by their position.
                boolean closePage = viewModel.getRecyclerViewAdapter() instanceof VouchersCloseListAdapter;

                if (closePage && notAlreadyInUpdateStatus &&  (totalItemCount <= (lastVisibleItem + VISIBLE_THRESHOLD) ) ) {
                    if(!endReached) {
                        fetchClosedVouchers(activity, position, recyclerViewAndSwipeRefreshLayoutContainer);
                    }else {
                        removeLoadingItem();
                    }
                }
            }
        });
    }

    public View getPage() {
        return page;
    }

    private void fetchClosedVouchers(final Activity activity, final int position, final RecyclerViewAndSwipeRefreshLayoutContainer recyclerViewAndSwipeRefreshLayoutContainer) {
        // Position 1 maps to USED, and any other position reaching here maps to EXPIRED.
        final ClosedVoucherFetcher closedVoucherFetcher =  ClosedVoucherFetcher.getInstance(activity, position == 1 ? VoucherDTO.Status.USED : VoucherDTO.Status.EXPIRED);
        closedVoucherFetcher.addOnCompleteListener(new ClosedVoucherFetcher.ClosedVoucherFetchCallback() {
            @Override
            public void voucherWillBeFetch() {
                ((VouchersCloseListAdapter) viewModel.getRecyclerViewAdapter()).addLoadingItem();
                // A loading row is added before the page is marked busy.
                pageIsInUpdateStatus = true;
            }

            @Override
            public void voucherHasBeenFetched(EndReached endReached) {
                // Any result other than EndReached.YES leaves the flag as it was.
                if(endReached == EndReached.YES) {
                    VouchersPage.this.endReached = true;
                }

                transientFetched();
            }

            @Override
            public void onError() {
                transientFetched();
            }

            // Shared by success and error: clears the busy flag, stops the spinner, notifies
            // closed lists, then drops the loading row.
            private void transientFetched(){
                pageIsInUpdateStatus = false;
                recyclerViewAndSwipeRefreshLayoutContainer.setRefreshing(false);
                vouchersDataSetNotifier.notifyClosedVouchersDataSetChanged();
                removeLoadingItem();
            }
        });

        closedVoucherFetcher.fetchClosedVoucherFromBackend();
    }

    /**
     * Only reached on closed pages, through the adapter-type guard in the scroll listener or a
     * closed-list fetch, so the cast matches.
     */
    private void removeLoadingItem(){
        ((VouchersCloseListAdapter) viewModel.getRecyclerViewAdapter()).removeLoadingItem();
    }

    public RecyclerViewAndSwipeRefreshLayoutContainer getRecyclerViewAndSwipeRefreshLayoutContainer() {
        return recyclerViewAndSwipeRefreshLayoutContainer;
    }

    /**
     * position is stored as an Integer so that an unset value shows up as null during validation.
     */
    public static final class Builder {
        protected Activity activity;
        protected ViewGroup container;
        protected Integer position;
        protected VouchersViewViewModel viewModel;
        protected VouchersDataSetNotifier vouchersDataSetNotifier;

        public Builder() {}

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setViewModel(VouchersViewViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public Builder setVouchersDataSetNotifier(VouchersDataSetNotifier vouchersDataSetNotifier) {
            this.vouchersDataSetNotifier = vouchersDataSetNotifier;
            return this;
        }

        public VouchersPage build() {
            checkNonNullFields();

            return new VouchersPage(this);
        }

        /**
         * Checks fields in the order activity, container, position, viewModel, notifier, and
         * throws IllegalStateException for the first one that is null.
         */
        private VouchersPage checkNonNullFields() {
            if (activity == null) {
                throw new IllegalStateException("activity is mandatory, please provide it");
            }

            if (container == null) {
                throw new IllegalStateException("container is mandatory, please provide it");
            }

            if (position == null) {
                throw new IllegalStateException("position is mandatory, please provide it");
            }

            if (viewModel == null) {
                throw new IllegalStateException("viewModel is mandatory, please provide it");
            }

            if (vouchersDataSetNotifier ==null) {
                throw new IllegalStateException("vouchersDataSetNotifier is mandatory, please provide it");
            }

            return new VouchersPage(this);
        }
    }
}
