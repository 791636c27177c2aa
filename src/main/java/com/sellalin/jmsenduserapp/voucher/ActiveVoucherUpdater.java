/*
 * Keeps the local table of printed (active) vouchers in step with the backend. A sync first loads
 * the printed vouchers stored in the db, then requests backend pages one at a time. Each voucher
 * received is inserted or updated and removed from the loaded list. When an empty page arrives,
 * whatever is left on the list is deleted as no longer active. Every exit path (skipped, guest,
 * offline, finished and error) calls the completion listener if one is set.
 */
package com.sellalin.jmsenduserapp.voucher;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBVoucherDao;
import com.sellalin.dataaccess.model.DBVoucher;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.model.business.mappers.VoucherMapperKt;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.google.android.material.snackbar.Snackbar;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.VoucherServiceDao;
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherDTO;
import com.brivemex.sdk.api.services.parking.response.voucher.VouchersResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class ActiveVoucherUpdater  {

    private SynchronizationCompleteListener completeListener;
    /**
     * Holds the printed vouchers loaded from the db on page 1 that no backend voucher has matched
     * yet. It is shared across all the pages of one sync.
     */
    private List<DBVoucher> dbVoucherList = new LinkedList<>();
    private DBVoucherDao dbVoucherDao;
    private final VoucherServiceDao voucherServiceDao;
    private final Context context;
    private Settings settings;

    public interface SynchronizationCompleteListener {
        void onComplete();
    }

    public ActiveVoucherUpdater(Context context) {
        this.context = context;
        this.settings = Settings.get(context);
        this.voucherServiceDao = JWServicesFactory.Parking.INSTANCE.getVoucherService();
        this.dbVoucherDao = DAOFactoryProxy.INSTANCE.getVoucherDao(context);
    }

    public void synchronize(boolean forceFreshData) {
        // The public entry point starts page 1 on a background thread; later pages are started
        // from the response callback instead. Add the listener before calling this, because early
        // exits notify it immediately.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                ActiveVoucherUpdater.this.synchronize(1, forceFreshData);
                return null;
            }
        }.execute();
    }

    public void addOnCompleteListener(SynchronizationCompleteListener listener) {
        // Only one listener is kept; adding another one replaces it.
        completeListener = listener;
    }

    /**
     * Runs once per page. The gates below are checked again for every page, and the page number
     * only decides whether the db is loaded.
     */
    private void synchronize(final int page, final boolean forceFreshData) {

        // In case there is no need to update the vouchers we consider the sync as successful
        if (!forceFreshData && !settings.shouldBeUpdatedFormBackend(SynchronizableObjectType.ACTIVE_VOUCHERS)) {
            // Notify the listener the synchronization is done
            if(completeListener != null) {
                completeListener.onComplete();
            }

            return;
        }

        // A user with no stored user is treated as a guest, and the sync finishes without db or
        // network access.
        if(isAGuestUser()) {
            if(completeListener != null) {
                completeListener.onComplete();
            }
            return;
        }

        // If first call, we try to retrieve Vouchers from the db
        if (page == 1) {
            try {
                dbVoucherList = dbVoucherDao.getFilterByStatuses(DBVoucher.Status.PRINTED);
            } catch (DAOException e) {
                Timber.e(e,"synchronize: error retrieving the vouchers from the db");
            }
        }

        // When offline, a snackbar is shown and the sync ends without contacting the backend or
        // changing the db.
        if(isNotConnected()) {
            try {
                showConnectivitySnackBar();
            } catch (Exception e) {
                Timber.w(e, "run: ");
            }
            if(completeListener != null) {
                completeListener.onComplete();
            }
        } else {

            Consumer<VouchersResponse> onResponse = new Consumer<VouchersResponse>() {
                @Override
                public void accept(VouchersResponse response) throws Exception {
                    // A response with no page or no items processes nothing but still requests the
                    // next page.
                    if (response.page != null && response.page.items != null) {
                        VoucherDTO[] items = response.page.items;
                        // An empty page means every page has been read. Any leftovers are deleted,
                        // then the listener is told and the update mark is set.
                        if (items.length == 0) {
                            if (dbVoucherList.isEmpty()) {
                                if (completeListener != null) {
                                    completeListener.onComplete();
                                }
                                settings.setAsUpdateFromBackend(SynchronizableObjectType.ACTIVE_VOUCHERS);
                            } else {
                                // Vouchers still on the list were printed locally but appeared on
                                // no backend page. For example, if 3 were loaded and the pages
                                // matched 2, then 1 is deleted.
                                deleteAllVouchersNoMoreActive();
                                if (completeListener != null) {
                                    completeListener.onComplete();
                                }
                                // The update mark is set only here, after a full pass, so a
                                // partial or failed sync leaves it unset.
                                settings.setAsUpdateFromBackend(SynchronizableObjectType.ACTIVE_VOUCHERS);
                            }
                            return;
                        }

                        for (VoucherDTO jwVoucher : items) {
                            updateInDBAndRemoveFromTheSyncList(VoucherMapperKt.toVoucher(jwVoucher));
                        }
                    }
                    // This call runs on the main thread, because observeOn moves callbacks there,
                    // and it asks for the next page.
                    synchronize(page + 1, forceFreshData);
                }

                private void deleteAllVouchersNoMoreActive() {
                    for (DBVoucher dbVoucher: dbVoucherList) {
                        try {
                            dbVoucherDao.delete(dbVoucher);
                        } catch (DAOException e) {
                            Timber.e(e, "deleteAllVouchersNoMoreActive: ");
                        }
                    }
                }
            };


            // A failed page ends the sync without deleting leftovers, and the update mark stays
            // unset.
            Consumer<? super Throwable> onErrorResponse = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Timber.d("Response error in onResponse() called with: page = [" + page + "]");
                    if(completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            };

            // Requests only PRINTED vouchers for this page, with the call made on the io
            // scheduler.
            this.voucherServiceDao
                    .getUserVouchers(page, VoucherDTO.Status.PRINTED)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onResponse, onErrorResponse);
        }
    }

    private void showConnectivitySnackBar() {
        // Only an Activity context can show the snackbar, and the code inside also casts it to
        // JMSActivity. It is posted to the UI thread because page 1 runs in the AsyncTask
        // background.
        if(context instanceof Activity) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Snackbar snackbar = ((JMSActivity)context).createSnackbar(
                            R.string.error_noNetworkConnection,
                            R.string.generic_ok,
                            WLColors.Type.primaryDark.get(),
                            WLColors.Type.light.get(),
                            null
                    );
                    ((JMSActivity)context).showSnackbar(snackbar);
                }
            });
        }
    }

    private boolean isNotConnected() {
        return !JMSUtils.isNetworkAvailable();
    }

    private boolean isAGuestUser(){
        return this.settings.getUser() == null;
    }

    /**
     * Insert or Update the given Voucher received from the Backend in the DB
     * @param voucher the voucher business class received from the backend
     */
    private void updateInDBAndRemoveFromTheSyncList(Voucher voucher ) {
        // Store or Update in the DB
        try {
            // transform to dbVoucher
            DBVoucher dbVoucher = VoucherMapperKt.toDBVoucher(voucher);

            // The voucher is written before the list is checked, so a backend voucher is stored
            // even if it was never on the list.
            dbVoucherDao.insertOrUpdate(dbVoucher);

            // Remove it from the sync Queue
            for (DBVoucher toSyncDbVoucher : dbVoucherList) {
                // Matches by backend id. Removing inside the loop works only because the loop
                // breaks right after, so at most one entry is removed per voucher.
                if (toSyncDbVoucher.getJwVoucherId().equals(voucher.getJwId())) {
                    dbVoucherList.remove(toSyncDbVoucher);
                    break;
                }
            }

        } catch (DAOException e) {
            Timber.e(e, "dbTransientCardDao.insertOrUpdate");
        }

    }



}
