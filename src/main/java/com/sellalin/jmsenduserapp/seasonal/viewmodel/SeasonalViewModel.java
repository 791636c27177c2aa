/*
 * Feeds a seasonal-pass list screen, merging a local database copy and a paged remote service into
 * one SeasonalAdapter. The constructor wires the card, conversion and warning-card click handlers,
 * seeds the adapter from the database when an import result is given, and then starts a database
 * load. fetchSeasonalForLoggedUser uses either the stored copy or a remote page, depending on a
 * force flag and the SEASONALS sync marker in Settings. Remote pages are written back to the
 * database, appended to the adapter and reported to the listener with whether the end was reached.
 * All RxJava subscriptions share one CompositeDisposable, which onDestroy disposes before tearing
 * down the adapter.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;

import androidx.databinding.Bindable;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBSeasonalDao;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.DigitalOperation;
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.seasonal.adapter.SeasonalAdapter;
import com.sellalin.jmsenduserapp.seasonal.listener.SeasonalActionListener;
import com.sellalin.jmsenduserapp.seasonal.listener.WarningCardClickListener;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.sellalin.jmsenduserapp.ticket.listener.JpPassCardClickListener;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class SeasonalViewModel extends JMSViewModel<SeasonalActionListener> {
    /**
     * Number of items requested per remote page.
     */
    private static final int PAGE_SIZE = 100;

    private SeasonalAdapter adapter;

    /**
     * 1-based index of the next remote page to request; it goes up by one per successful response
     * and returns to 1 only through resetPage.
     */
    private int page = 1;
    /**
     * Prevents a second remote request while one is in flight; it is set before fetchFromRemote
     * and cleared in both its success and error callbacks.
     */
    private boolean fetching = false;
    /**
     * Set when the response just mapped was page 1, so the main-thread callback clears the adapter
     * before appending and replaces the old rows instead of adding to them.
     */
    private boolean firstPageJustReloaded = false;
    /**
     * Becomes true once a remote page comes back with no items; the listener then receives
     * EndReached.YES.
     */
    private boolean endReached = true;

    /**
     * Holds the remote, database and single-item subscriptions so onDestroy can cancel them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SeasonalViewModel(JMSActivity context, ImportResult result, SeasonalActionListener actionListener) {
        super(context, actionListener);

        // This DAO is captured by the card click handler below so that clicked items can be
        // persisted.
        final DBSeasonalDao seasonalDAO = DAOFactoryProxy.INSTANCE.getSeasonalDAO(context);
        this.adapter = new SeasonalAdapter(context, new JpPassCardClickListener() {

            @Override
            public void onClick(JPPass item) {
                actionListener.onItemClickListener((Seasonal) item);
                try {
                    // The tapped card is written back to the database after the listener is
                    // notified; a DAO failure is only logged, so the click still reaches the
                    // listener.
                    seasonalDAO.insertOrUpdate(SeasonalMapperKt.toDBSeasonal((Seasonal) item));
                } catch (DAOException e) {
                    Timber.e(e, "onCardClick: error saving seasonal");
                }
            }

            @Override
            public void onPayButtonClicked(PassCardViewModel viewModel) {
                // Do nothing
            }

            @Override
            public void onClickToUse(JPPass item, JPPeripheral peripheral) {
                // Records that digital ticketing was started from this page, with the chosen
                // peripheral, before bringing that screen to the front.
                DigitalTicketingTracker.getInstance().execute(context,
                        new DigitalOperation.Builder(TrackerAction.DIGITAL_TICKETING_STARTED_FROM_SEASONALS_PAGE)
                                .setPeripheral(peripheral).build());
                DigitalTicketingActivity.bringDigitalTicketingToFront(context, item);
            }


        }, new UseWithJunglePassClickListenerImpl(context, actionListener), new WarningCardClickListener() {
            @Override
            public void onCardClick(ImportResult importResult, CardType cardType) {
                actionListener.onInfoInImportCardClickListener(importResult, cardType);
            }

            @Override
            public void onCloseClick() {
                // Closing the warning card drops the import result and removes adapter position 0.
                // It then reports EndReached.NO so that the listener can keep paging.
                adapter.setImportResult(null);
                adapter.notifyItemRemoved(0);
                actionListener.onSeasonalFetched(SeasonalActionListener.EndReached.NO);
            }
        });

        // With an import result, the stored seasonals are added synchronously next to the import
        // card, and the loader is left in place (RemoveLoader.NO).
        if (result != null) {
            adapter.setImportResult(result);
            try {
                List<Seasonal> toAdd = new LinkedList<>();
                for (DBSeasonal dbSeasonal : seasonalDAO.getAll()) {
                    toAdd.add(SeasonalMapperKt.toSeasonal(dbSeasonal));
                }
                adapter.addSeasonals(toAdd, SeasonalAdapter.RemoveLoader.NO);
            } catch (DAOException e) {
                Timber.d("SeasonalViewModel: ", e);
            }
        }

        // Always starts an asynchronous database load; its callback appends the rows and reports
        // EndReached.YES to the listener.
        fetchFromDb();
        adapter.notifyDataSetChanged();
        notifyPropertyChanged(BR.seasonalListVisible);
    }

    public void removeImportResult() {
        adapter.setImportResult(null);
    }

    public void setRenewListener(SeasonalDetailPaymentViewModel.Listener listener) {
        adapter.setRenewListener(listener);
    }

    @Bindable
    public String getSeasonalIntroMessage() {
        return JWLocalizer.get(R.string.seasonals_noDataAvailable, context);
    }

    @Bindable
    public boolean isSeasonalListVisible() {
        // The list shows when there are seasonals or any import outcome, and also whenever the
        // seasonal feature is disabled; a null adapter hides it.
        return adapter != null && (adapter.hasSeasonals() || adapter.errorsOccurredOnImport() || adapter.warningsOccurredOnImport() || adapter.successOccurredOnImport() || adapter.warningsOccurredParkingPaymentOnImport() || !AvailableFeaturesChecker.INSTANCE.isSeasonalEnabled());
    }

    public void fetchSeasonalForLoggedUser(boolean force) {
        // Without force, the remote call is skipped while Settings says seasonals need no backend
        // refresh; the database copy is loaded instead, but only if a listener exists.
        if (!force && !Settings.get(context).shouldBeUpdatedFormBackend(SynchronizableObjectType.SEASONALS)) {
            if (actionListener != null) {
                fetchFromDb();
            }
        } else {
            // A forced or due refresh is dropped while one is already running.
            if (!fetching) {
                fetching = true;
                fetchFromRemote();
            }
        }
    }


    private void fetchFromRemote() {
        // The request and the map step run on the io scheduler, so the database writes happen off
        // the main thread; the adapter is touched only after observeOn.
        disposables.add(JWServicesFactory.Parking.INSTANCE.getSeasonalService().seasonalList(this.page, SeasonalViewModel.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // Example: if page is 1 and 100 items come back, firstPageJustReloaded becomes
                    // true, endReached false and page 2, and all 100 items are stored and passed
                    // on; an empty page 3 would set endReached to true.
                    this.firstPageJustReloaded = this.page == 1;
                    this.endReached = response.page.items.length == 0;
                    List<Seasonal> seasonals = new ArrayList<>();
                    this.page++;
                    DBSeasonalDao seasonalDAO = DAOFactoryProxy.INSTANCE.getSeasonalDAO(context);
                    for (int i = 0; i < response.page.items.length; i++) {
                        Seasonal seasonal = SeasonalMapperKt.toSeasonal(response.page.items[i], context);
                        try {
                            // A failed write for one item is logged, and the item is still shown;
                            // the NullPointerException catch covers a null DAO.
                            seasonalDAO.insertOrUpdate(SeasonalMapperKt.toDBSeasonal(seasonal));
                        } catch (DAOException e) {
                            Timber.e(e, "seasonal insertOrUpdate: ");
                        } catch (NullPointerException e) {
                            Timber.e(e, "getSeasonalDAO is null ");
                        }
                        seasonals.add(seasonal);
                    }
                    return seasonals;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((seasonals) -> {
                    if (this.firstPageJustReloaded) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.addSeasonals(seasonals, SeasonalAdapter.RemoveLoader.YES);
                    // Marks seasonals as refreshed, so later non-forced calls read from the
                    // database.
                    Settings.get(context).setAsUpdateFromBackend(SynchronizableObjectType.SEASONALS);
                    if (actionListener != null) {
                        actionListener.onSeasonalFetched(this.endReached ? SeasonalActionListener.EndReached.YES : SeasonalActionListener.EndReached.NO);
                    }
                    adapter.notifyDataSetChanged();
                    notifyPropertyChanged(BR.seasonalListVisible);
                    // fetching is cleared only after the adapter and the listener have been
                    // updated.
                    this.fetching = false;
                }, (error) -> {
                    fetching = false;
                    Timber.e(error, "onErrorResponse");
                    // On failure the stored copy is shown, and the listener is told the end was
                    // reached so paging stops; onError is not raised for UnknownHostException.
                    fetchFromDb();
                    if (actionListener != null) {
                        actionListener.onSeasonalFetched(SeasonalActionListener.EndReached.YES);
                        if (!(error instanceof UnknownHostException)) {
                            actionListener.onError();
                        }
                    }
                    notifyPropertyChanged(BR.seasonalListVisible);
                }));
    }

    private void fetchFromDb() {
        // Reads every stored row on the io scheduler; a row whose mapping throws is logged and
        // skipped, so the other rows still load.
        disposables.add(Single.just(DAOFactoryProxy.INSTANCE.getSeasonalDAO(context))
                .map(DBSeasonalDao::getAll)
                .map(dbSeasonals -> {
                    List<Seasonal> seasonals = new ArrayList<>();
                    for (DBSeasonal dbSeasonal : dbSeasonals) {
                        try {
                            seasonals.add(SeasonalMapperKt.toSeasonal(dbSeasonal));
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                    return seasonals;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((seasonals, error) -> {
                    // A failed read is only logged, and the adapter and listener are left
                    // unchanged.
                    if (error != null) {
                        Timber.e(error, "fetchFromDb");
                        return;
                    }
                    adapter.addSeasonals(seasonals, SeasonalAdapter.RemoveLoader.YES);
                    adapter.notifyDataSetChanged();
                    notifyPropertyChanged(BR.seasonalListVisible);
                    // Database data is treated as complete, so a successful load always reports
                    // EndReached.YES.
                    this.actionListener.onSeasonalFetched(SeasonalActionListener.EndReached.YES);
                }));
    }

    public void removeLoadingItem() {
        adapter.removeLoadingItem();
    }

    public void addLoadingItem() {
        adapter.addLoadingItem();
    }

    public SeasonalAdapter getAdapter() {
        return adapter;
    }

    /**
     * Call this before a forced refresh to restart from page 1; the next response then clears the
     * adapter before adding items.
     */
    public void resetPage() {
        this.page = 1;
    }

    public void updateSeasonal(String jwId) {
        // Fetches one seasonal by id, stores it on the io scheduler, and then replaces it in the
        // adapter on the main thread.
        disposables.add(JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonal(jwId)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    Seasonal seasonal = SeasonalMapperKt.toSeasonal(response.item, context);
                    DAOFactoryProxy.INSTANCE.getSeasonalDAO(context).insertOrUpdate(SeasonalMapperKt.toDBSeasonal(seasonal));
                    return seasonal;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((seasonal) -> {
                    adapter.updateSeasonal(seasonal);
                    actionListener.onSeasonalSynchronized();
                }, (throwable) -> {
                    Timber.w("onErrorResponse: " + throwable);
                    // A DAOException from the store step is reported as a synchronization error;
                    // any other failure goes to the generic onError.
                    if (throwable instanceof DAOException) {
                        actionListener.onSeasonalSynchronizeError();
                    } else {
                        actionListener.onError();
                    }
                }));
    }

    public void loadShowcase() {
        // Fills the adapter with four fake seasonals from Seasonal.createFake and refreshes every
        // binding with notifyChange; nothing is stored or fetched.
        List<Seasonal> seasonals = new ArrayList<>();
        Seasonal seasonal1 = Seasonal.createFake(context);
        Seasonal seasonal2 = Seasonal.createFake(context);
        Seasonal seasonal3 = Seasonal.createFake(context);
        Seasonal seasonal4 = Seasonal.createFake(context);
        seasonals.add(seasonal1);
        seasonals.add(seasonal2);
        seasonals.add(seasonal3);
        seasonals.add(seasonal4);

        adapter.addSeasonals(seasonals, SeasonalAdapter.RemoveLoader.NO);
        notifyDataSetChange();
        notifyChange();
    }

    public void fetchAllSeasonal() {
        // Only clears the adapter's data; no fetch is started here.
        adapter.clearDataSet();
    }

    public void notifyDataSetChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the stored rows selected by deleteNotJP and clears the SEASONALS sync marker so the
     * next non-forced fetch goes to the backend; if the delete throws, the marker is left
     * unchanged.
     */
    public static void cleanObsoleteNotJPSeasonals(Context context) {
        try {
            DAOFactoryProxy.INSTANCE.getSeasonalDAO(context).deleteNotJP();
            Settings.get(context).setAsNotUpdateFromBackend(SynchronizableObjectType.SEASONALS);
        } catch (DAOException e) {
            Timber.e(e);
        }
    }

    public void onDestroy() {
        // Disposing first cancels pending callbacks, so none of them reach the adapter after it is
        // torn down.
        disposables.dispose();
        adapter.onDestroy();
    }
}
