/*
 * Pages through the user's vouchers for one status filter on the backend, one page per call, and
 * adds each voucher received to the shared in-memory voucher cache. Instances are kept per filter
 * in a static map, so each filter has its own page counter and end flag until onDestroy clears the
 * map. The caller sets a callback before fetching. The callback hears when a request starts, when
 * a page arrives (with whether the end was reached), and when a request fails.
 */
package com.sellalin.jmsenduserapp.voucher;

import android.content.Context;

import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.model.business.mappers.VoucherMapperKt;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherDTO;
import com.brivemex.sdk.api.services.parking.response.voucher.VouchersResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ClosedVoucherFetcher {
    /**
     * Each status has one fetcher, and the fetchers share no paging state.
     */
    private static Map<VoucherDTO.Status, ClosedVoucherFetcher> instances = new HashMap<>();

    /**
     * The next page to request. It advances only after a response that contains a page with items.
     */
    private int page = 1;
    private VoucherDTO.Status filter;
    private ClosedVoucherFetchCallback closedVoucherFetchCallback;
    /**
     * Set once an empty page arrives. From then on, fetches report the end without sending a
     * request.
     */
    private boolean endReached = false;
    private Context context;

    /**
     * The context is used only when the instance is created; a later call with a different context
     * keeps the first one.
     */
    public static ClosedVoucherFetcher getInstance(Context context, VoucherDTO.Status filter) {
        ClosedVoucherFetcher instance = instances.get(filter);
        if (instance == null) {
            instance = new ClosedVoucherFetcher(context, filter);
            instances.put(filter, instance);
        }
        return instance;
    }

    public static void onCreate(Context context) {
        // Creates the USED and EXPIRED fetchers up front, each starting at page 1.
        getInstance(context, VoucherDTO.Status.USED);
        getInstance(context, VoucherDTO.Status.EXPIRED);
    }
    public static void onDestroy() {
        // Dropping the instances resets paging, so the next getInstance starts again at page 1.
        instances.clear();
    }

    private ClosedVoucherFetcher(Context context, VoucherDTO.Status statusFilter) {
        this.context = context;
        this.filter = statusFilter;
    }

    public void addOnCompleteListener(ClosedVoucherFetchCallback closedVoucherFetchCallback) {
        this.closedVoucherFetchCallback = closedVoucherFetchCallback;
    }

    public interface ClosedVoucherFetchCallback {

        enum EndReached {
            YES,
            NO
        }

        void voucherWillBeFetch();

        void voucherHasBeenFetched(EndReached endReached);

        void onError();
    }

    /**
     * The callback is called without a null check, so addOnCompleteListener must be called first.
     */
    public void fetchClosedVoucherFromBackend() {
        Settings settings = Settings.get(context);
        // For guests and for filters already at the end, the request is skipped and the end is
        // reported right away.
        if(settings.getUser() != null && !endReached) {
            closedVoucherFetchCallback.voucherWillBeFetch();
            JWServicesFactory.Parking.INSTANCE.getVoucherService().getUserVouchers(page, filter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<VouchersResponse>() {
                        @Override
                        public void accept(VouchersResponse response) throws Exception {
                            // If the response has no page or no items, no callback fires and the
                            // page counter stays the same, so the caller gets neither a result nor
                            // an error.
                            if (response.page != null && response.page.items != null) {
                                // For example, if pages 1 and 2 return items and page 3 is empty,
                                // the counter ends at 4 and endReached is true.
                                page++;

                                VoucherDTO[] items = response.page.items;
                                for (VoucherDTO jwVoucher : items) {
                                    Voucher voucher = VoucherMapperKt.toVoucher(jwVoucher);
                                    // Vouchers from every filter go into the same cache.
                                    InMemoryCacheForVouchers.getInstance().add(voucher);
                                }
                                endReached = response.page.items.length == 0;
                                closedVoucherFetchCallback.voucherHasBeenFetched(endReached ? ClosedVoucherFetchCallback.EndReached.YES : ClosedVoucherFetchCallback.EndReached.NO);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The page counter and end flag are left unchanged, so the next call
                            // requests the same page again.
                            Timber.d("onErrorResponse: " + throwable);
                            closedVoucherFetchCallback.onError();
                        }
                    });
        } else {
            closedVoucherFetchCallback.voucherHasBeenFetched(ClosedVoucherFetchCallback.EndReached.YES);
        }
    }
}
