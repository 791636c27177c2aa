/*
 * Keeps the list of favourite parkings in sync between the web service, the local parking database
 * and the list adapter. fetchFavouritesFromWeb downloads the favourites on an IO thread and
 * rewrites the favourite flags in the database. It then goes to the main thread, reloads the
 * adapter from the database and tells the listener. reloadFavouritesParking reads only the
 * database, so the screen shows what is stored rather than the raw response. The adapter is
 * created once in the constructor and handed out through getAdapter.
 */
package com.sellalin.jmsenduserapp.favourites.viewmodel;

import android.content.Context;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.favourites.adapter.FavouritesParkingsAdapter;
import com.sellalin.jmsenduserapp.favourites.listener.FavouriteParkingActionListener;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class FavouritesViewModel extends JMSViewModel<FavouriteParkingActionListener> {

//region Variables

    private FavouritesParkingsAdapter adapter;

    //endregion

//region Builder

    public FavouritesViewModel(Context context, FavouriteParkingActionListener actionListener) {
        super(context, actionListener);

        // The adapter gets the same action listener as the view model, so row actions and fetch
        // callbacks reach one receiver.
        adapter = new FavouritesParkingsAdapter(context, actionListener);
    }

    //endregion

//region Methods

    public FavouritesParkingsAdapter getAdapter() {
        return adapter;
    }

    public void fetchFavouritesFromWeb() {
        // With no signed-in user nothing is requested and the listener is not called, so a caller
        // waiting on onFavouritesFetchedFromWeb gets no callback.
        if (Settings.get(context).getUser() != null) {
            JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().getFavourites()
                    .subscribeOn(Schedulers.io())
                    .map(new Function<ParkingsResponse, List<ParkingDTO>>() {
                        @Override
                        public List<ParkingDTO> apply(ParkingsResponse parkingsResponse) throws Exception {
                            return Arrays.asList(parkingsResponse.items);
                        }
                    })
                    .map(new Function<List<ParkingDTO>, Boolean>() {
                        @Override
                        public Boolean apply(List<ParkingDTO> parkingList) throws Exception {
                            DBParkingDao dbParkingDao = DAOFactoryProxy.INSTANCE.getParkingDAO(context);
                            try {
                                // Clearing every favourite flag before inserting the server list
                                // means a parking no longer in that list stops showing as a
                                // favourite here. If an insert then fails, the flags stay partly
                                // rewritten and false is returned.
                                dbParkingDao.setAllAsNotFavourite();

                                for (ParkingDTO parking: parkingList) {
                                    dbParkingDao.insertOrUpdate(ParkingMapperKt.toDBParking(ParkingMapperKt.toParking(parking, context)));
                                }
                            } catch (DAOException e) {
                                Timber.e(e, "doInBackground");

                                // A database failure becomes false instead of an error, so the
                                // success consumer runs, skips the reload and still notifies the
                                // listener.
                                return false;
                            }

                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            if (success) {
                                reloadFavouritesParking();
                            }

                            if (actionListener != null) {
                                actionListener.onFavouritesFetchedFromWeb();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network or mapping error still reloads from the database, so
                            // favourites stored earlier stay visible, and the listener is notified
                            // as on success.
                            reloadFavouritesParking();

                            if (actionListener != null) {
                                actionListener.onFavouritesFetchedFromWeb();
                            }
                        }
                    });
        }
    }

    public void reloadFavouritesParking() {
        List<Parking> parkingList = new LinkedList<>();

        try {
            parkingList.clear();

            // When reached from the fetch callbacks this runs on the main thread, so the database
            // read happens on that thread.
            List<DBParking2> favourites = DAOFactoryProxy.INSTANCE.getParkingDAO(context).getFavourites();

            for (DBParking2 favourite: favourites) {
                parkingList.add(ParkingMapperKt.toParking(favourite));
            }

            adapter.setDataSet(parkingList);
            adapter.notifyDataSetChanged();
        } catch (DAOException e) {
            // On a database error the adapter is left unchanged and keeps showing its previous
            // rows.
            Timber.e(e, "FavouritesViewModel");
        }
    }

    //endregion
}
