/*
 * Drives the seasonal pass detail screen. It loads a seasonal from the local database and pushes
 * it into data binding and into the actions menu model. It then refreshes the parking company info
 * of each access site, one company at a time. Server calls run on the io scheduler and deliver on
 * the main thread, where setSeasonal replaces the seasonal so every bound property is renotified.
 * Converting the pass for Jungle Pass use and adding license plates both save the seasonal locally
 * once the server call succeeds. The conversion callbacks use the view from setView, and stop
 * drops that view and disposes the tracked conversion request.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.DAOFactory;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.seasonal.SeasonalDetail;
import com.sellalin.jmsenduserapp.seasonal.listener.SeasonalConversionListener;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SeasonalDetailViewModel extends SeasonalCardViewModel implements SeasonalDetail.Presenter {
    /**
     * Set by setView and cleared by stop; the conversion callbacks call it directly.
     */
    private SeasonalDetail.View view;
    /**
     * Holds the conversion reload request so that stop can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private SeasonalDetailsActionsMenuViewModel actionsViewModel;

    /**
     * Reads the seasonal synchronously from the local DB first, so the card shows stored data at
     * once; if no row matches, no seasonal is set here.
     */
    public SeasonalDetailViewModel(final JMSActivity activity, String jwSeasonalId) {
        super(activity);

        this.actionsViewModel = new SeasonalDetailsActionsMenuViewModel(activity);

        loadFromDB(jwSeasonalId);

        // Every conversion callback hides the loader; only a successful conversion triggers a
        // server reload of the seasonal.
        setUseWithJunglePassClickListener(new UseWithJunglePassClickListenerImpl(activity, new SeasonalConversionListener() {
            @Override
            public void onSeasonalConvertCanceled() {
                view.hideLoader();
            }

            @Override
            public void onSeasonalConverted(Seasonal seasonalWithJPUserTicket) {

                // Re-fetches the converted seasonal by its id and saves it locally on the io
                // thread, then switches to the main thread for UI updates. Adding the request to
                // compositeDisposable lets stop cancel it.
                compositeDisposable.add(JWServicesFactory.Parking.INSTANCE
                        .getSeasonalService()
                        .getSeasonal(seasonalWithJPUserTicket.getJwSeasonalId())
                        .subscribeOn(Schedulers.io())
                        .map(response -> {
                            Seasonal seasonal = SeasonalMapperKt.toSeasonal(response.item, activity);

                            // The DAO write has no catch here; RxJava map functions may throw, so
                            // a failure goes to the error callback below.
                            DAOFactoryProxy.INSTANCE.getSeasonalDAO(activity).insertOrUpdate(SeasonalMapperKt.toDBSeasonal(seasonal));

                            return seasonal;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(seasonal -> {
                            view.hideLoader();
                            view.showSuccessfulImportSnackBar();
                            // Cached pass lists are invalidated here and also in the error path,
                            // before the seasonal is replaced.
                            JMSUtils.invalidatePassesRepositoriesCaches(activity.getApplicationContext());
                            SeasonalDetailViewModel.this.setSeasonal(seasonal);
                        }, e -> {
                            Timber.w("onErrorResponse: " + e);
                            view.hideLoader();
                            JMSUtils.invalidatePassesRepositoriesCaches(activity.getApplicationContext());
                            activity.showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, activity),
                                    JWLocalizer.get(R.string.generic_warning, activity));
                        }));
            }

            @Override
            public void onErrorInConversion() {
                view.hideLoader();
                activity.showOkAlertDialog(JWLocalizer.get(R.string.seasonal_useWithJunglePass_error, activity),
                        JWLocalizer.get(R.string.generic_warning, activity));
            }
        }));
    }

    /**
     * Synchronized so two loads do not interleave their reads and setSeasonal calls. A missing row
     * leaves the current seasonal untouched, and a DAOException is only logged.
     */
    synchronized private void loadFromDB(@Nullable String seasonalId) {
        try {
            DBSeasonal dbSeasonal = DAOFactoryProxy.INSTANCE.getSeasonalDAO(getContext()).get(seasonalId);
            if (dbSeasonal != null) {
                Seasonal seasonal = SeasonalMapperKt.toSeasonal(dbSeasonal);
                this.setSeasonal(seasonal);
            }
        } catch (DAOException e) {
            Timber.e(e);
        }

    }

    /**
     * Reloads the seasonal already shown; one must be set, since its id is read first.
     */
    public void loadFromDB() {
        loadFromDB(getSeasonal().getJwSeasonalId());
    }

    @Bindable
    public SeasonalDetailsActionsMenuViewModel getActionsViewModel() {
        return actionsViewModel;
    }


    /**
     * Each property is notified twice: once now with the new seasonal, and again when the
     * non-forced company refresh finishes. The second pass makes bindings read the company data
     * that the refresh put into the sites.
     */
    @Override
    public void setSeasonal(Seasonal seasonal) {
        super.setSeasonal(seasonal);
        // Keeps the actions menu on the same seasonal, so its default button color follows it.
        actionsViewModel.setSeasonal(seasonal);
        notifyPropertyChanged(BR.viewModel);
        notifyPropertyChanged(BR.warningMessage);
        notifyPropertyChanged(BR.statusHeaderIcon);
        notifyPropertyChanged(BR.statusHeaderLabel);
        notifyPropertyChanged(BR.synchronizingSectionVisible);
        notifyPropertyChanged(BR.synchronizingSectionText);
        notifyPropertyChanged(BR.passColor);
        notifyPropertyChanged(BR.mediaTypes);
        notifyPropertyChanged(BR.contractPayThroughJWInfoVisibility);
        notifyPropertyChanged(BR.contractPayThroughJWInfoLabel);

        this.refreshCompanies(() -> {
            notifyPropertyChanged(BR.viewModel);
            notifyPropertyChanged(BR.warningMessage);
            notifyPropertyChanged(BR.statusHeaderIcon);
            notifyPropertyChanged(BR.statusHeaderLabel);
            notifyPropertyChanged(BR.synchronizingSectionVisible);
            notifyPropertyChanged(BR.synchronizingSectionText);
            notifyPropertyChanged(BR.passColor);
            notifyPropertyChanged(BR.mediaTypes);
            notifyPropertyChanged(BR.contractPayThroughJWInfoVisibility);
            notifyPropertyChanged(BR.contractPayThroughJWInfoLabel);
        }, false);

    }

    /**
     * Rebuilt from getSites on every call, with one parking per site in site order and duplicates
     * kept. With no seasonal it returns an empty list instead of failing.
     */
    public List<Parking> getCompanies() {
        if (getSeasonal() == null) {
            Timber.d("getParkings invoked with a null seasonal. Returning an empty list");
            return new ArrayList<>();
        }

        List<Parking> parkings = new ArrayList<>();
        for (AccessIdentifierViewModel accessIdentifier : this.getSites()) {
            parkings.add(accessIdentifier.getParking());
        }

        return parkings;
    }

    @Override
    @Bindable
    public int getBackgroundColor() {
        // A fixed white-label light color, independent of the seasonal; the QR code background
        // below reuses it.
        return WLColors.Type.light.get();
    }

    @Override
    public int getQRCodeBackgroundColor() {
        return this.getBackgroundColor();
    }

    /**
     * Callback run once the sequential company refresh has gone past the last company.
     */
    public interface RefreshSeasonalListener {
        void onSeasonalRefreshed();
    }

    /**
     * Fetches the seasonal from the server, saves it locally, shows it, then runs a forced company
     * refresh that ends in the listener. A failed save is only logged and the fetched seasonal is
     * still shown. A failed fetch skips the update but still runs the forced refresh, so the
     * listener is reached on both paths as long as each company fetch calls back.
     */
    public void refreshSeasonalCardDetail(RefreshSeasonalListener listener) {
        JWServicesFactory.Parking.INSTANCE
                .getSeasonalService()
                .getSeasonal(this.getSeasonal().getJwSeasonalId())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    Seasonal seasonal = SeasonalMapperKt.toSeasonal(response.item, getContext());

                    try {
                        DAOFactoryProxy.INSTANCE.getSeasonalDAO(getContext()).insertOrUpdate(SeasonalMapperKt.toDBSeasonal(seasonal));
                    } catch (DAOException e) {
                        Timber.e(e, "associateSeasonalToUser: Error saving company in local db");
                    }

                    return seasonal;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seasonal -> {
                    // setSeasonal starts its own non-forced refresh; the forced one with the
                    // caller's listener follows.
                    SeasonalDetailViewModel.this.setSeasonal(seasonal);
                    this.refreshCompanies(listener, true);
                }, e -> {
                    Timber.d("onErrorResponse()");
                    this.refreshCompanies(listener, true);
                });
    }

    /**
     * Starts the chain at the first company; force is passed unchanged to every fetch.
     */
    private void refreshCompanies(RefreshSeasonalListener listener, boolean force) {
        refreshCompany(listener, 0, force);
    }

    /**
     * Walks the companies recursively: each fetch callback, success or error, moves on to index +
     * 1, and the listener fires once index reaches the size. With two companies the chain fetches
     * 0, then 1, and at index 2 >= 2 it calls the listener. With none, the listener fires at once.
     * The size is re-read from getSites at each step.
     */
    private void refreshCompany(RefreshSeasonalListener refreshSeasonalListener, final int index, boolean force) {
        if (index >= this.getCompanies().size()) {
            refreshSeasonalListener.onSeasonalRefreshed();
            return;
        }

        PassCardViewModel.FetchCompanyCallback callback = new PassCardViewModel.FetchCompanyCallback() {
            @Override
            public void onUpdate(Parking parking) {
                // this really doesn't notify anything but it does change its state and
                // there will be computations done determined on that
                for (AccessIdentifierViewModel accessIdentifierViewModel : SeasonalDetailViewModel.this.getSites()) {
                    // Every site whose parking has the same JW parking id gets the update, so a
                    // company shared by several sites is updated on all of them.
                    if (parking.getJWParkingId().equals(accessIdentifierViewModel.getParking().getJWParkingId())) {
                        accessIdentifierViewModel.updateCompany(parking);
                    }
                }

                // The next fetch starts only from this callback, so fetches never overlap.
                refreshCompany(refreshSeasonalListener, index + 1, force);
            }

            @Override
            public void onError() {
                // An error skips this company and moves on, so one failed fetch does not stop the
                // chain.
                refreshCompany(refreshSeasonalListener, index + 1, force);
            }

        };

        this.fetchAndUpdateCompanyInfo(getCompanies().get(index), callback, force);
    }

    @Override
    public boolean showSynchronizingStatusIcon() {
        return false;
    }

    @Override
    public void setView(SeasonalDetail.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * Clearing disposes the tracked conversion reload, so its callbacks do not reach the dropped
     * view.
     */
    @Override
    public void stop() {
        view = null;
        this.compositeDisposable.clear();
    }


    /**
     * The context must be a JMSActivity, since it is cast to show dialogs. Sends the pending
     * license plates, and on success stores them on the seasonal, saves it locally and empties the
     * pending list. notifyChange then refreshes every binding. A ResponseException shows the
     * server's message, and any other error shows the generic one.
     */
    public void addLicensePlatesToSeasonal() {

        ((JMSActivity) getContext()).showProgressDialog();

        JWServicesFactory.Parking.INSTANCE
                .getSeasonalService()
                .addLicensePlatesToSeasonal(getSeasonal().getJwSeasonalId(), new BuySeasonalRequest(getCurrentLicensePlates()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seasonal -> {
                    ((JMSActivity) getContext()).hideProgressDialog();
                    // The plates are set on the seasonal before saving, so the local row includes
                    // them.
                    getSeasonal().setLicensePlates(getCurrentLicensePlates());

                    DBSeasonal seasonalInsert = SeasonalMapperKt.toDBSeasonal(getSeasonal());
                    DAOFactory.getInstance().getSeasonalDAO(getContext()).insertOrUpdate(seasonalInsert);

                    // Replaced with a new empty list after the save, so the pending plate entry
                    // starts blank.
                    setCurrentLicensePlates(new ArrayList<>());
                    notifyChange();

                }, e -> {
                    ((JMSActivity) getContext()).hideProgressDialog();
                    if (e instanceof ResponseException) {
                        ((JMSActivity) getContext()).showOkAlertDialog(((ResponseException) e).getJwErrorMessage(), JWLocalizer.get(R.string.generic_error, getContext()));
                    } else {
                        ((JMSActivity) getContext()).showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, getContext()), JWLocalizer.get(R.string.generic_error, getContext()));
                    }
                });
    }
}
