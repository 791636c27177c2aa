/*
 * Keeps locally stored parking records current by fetching them from the parking service and
 * writing them to the parking DAO. The peripheral overload drops repeat requests for an
 * installation code that is still being fetched, then calls the installation-code overload. That
 * overload reads the stored record, decides whether it is stale, and fetches by JW id or by
 * installation code. The Parking overload always fetches by JW id when it has one. Every
 * successful fetch is stored with a fresh timestamp, then announced through ParkingUpdateNotifier,
 * the caller's listener and an ACTION_PARKING_UPDATED broadcast. synchronizeParkingsAroundMe takes
 * a single GPS fix and asks the parkings repository to load the parkings around it.
 */
package com.sellalin.jmsenduserapp.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.common.data.RepositoryFactory;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.ParkingServiceDao;
import com.brivemex.sdk.api.services.parking.request.ParkingCateogrty;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class ParkingsSynchronizer {

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms; the installation-code overload refetches a stored record
     * whose last update is older than this.
     */
    private static final long STANDARD_UPDATE_PERIOD = 24 * 3600 * 1000L; // one day
    /**
     * Sent after each stored update; registerBroadcastReceiver filters on this same action.
     */
    private static final String ACTION_PARKING_UPDATED = "com.sellalin.jmsenduserapp.ACTION_PARKING_UPDATED";
    private DBParkingDao dbParkingDao;
    private ParkingServiceDao parkingService = JWServicesFactory.Parking.INSTANCE.getParkingService();
    /**
     * Installation codes with a fetch in flight, started from the peripheral overload; it is read
     * and changed only inside blocks synchronized on the list itself.
     */
    private final List<String> listInstallationCodeCurrentlyUpdating = new LinkedList<>();
    private Context context;
    /**
     * Set from the first GPS fix; once it is non-null, later calls to synchronizeParkingsAroundMe
     * return at once.
     */
    private Location lastSynchronizedLocation;

    public ParkingsSynchronizer(Context context) {
        this.context = context;
        dbParkingDao = DAOFactoryProxy.INSTANCE.getParkingDAO(context);
    }

    /**
     * Starts a fetch for the peripheral's installation code. A null peripheral, or an empty or
     * null code, does nothing, and a code already being fetched is skipped until its listener
     * fires.
     */
    public void updateParking(final JPPeripheral jpPeripheral, final boolean forceUpdate) {
        if (jpPeripheral == null) {
            return;
        }
        final String installationCode = jpPeripheral.getInstallationCode();
        if (TextUtils.isEmpty(installationCode)) {
            return;
        }

        // check if we're already updating install code in the meantime
        synchronized (listInstallationCodeCurrentlyUpdating) {
            if (listInstallationCodeCurrentlyUpdating.contains(installationCode)) {
                return;
            }
            listInstallationCodeCurrentlyUpdating.add(installationCode);
        }

        // The listener removes the code again on success, on failure and when the cached copy is
        // still fresh, so the code can be updated later.
        updateParking(installationCode, forceUpdate, new OnParkingUpdatedListener() {
            @Override
            public void onParkingUpdated(Parking parking, boolean success) {
                synchronized (listInstallationCodeCurrentlyUpdating) {
                    listInstallationCodeCurrentlyUpdating.remove(installationCode);
                }
            }
        });
    }

    /**
     * Without a JW id, this delegates to the installation-code overload, or reports failure with
     * the given object if that code is null too. With a JW id, it fetches every time, whatever
     * forceUpdate and the stored timestamp say.
     */
    public void updateParking(final Parking finalParkingToUpdate, boolean forceUpdate, final OnParkingUpdatedListener listener) {
        if (finalParkingToUpdate.getJWParkingId() == null) {
            if (finalParkingToUpdate.getInstallationCode() != null) {
                updateParking(finalParkingToUpdate.getInstallationCode(), forceUpdate, listener);
            } else if (listener != null) {
                listener.onParkingUpdated(finalParkingToUpdate, false);
            }
            return;
        }

        // Maps the response, stamps it with the current time and upserts it, then notifies, calls
        // the listener and broadcasts, in that order, so all of them see stored data. A
        // DAOException skips the notifier and the broadcast, and reports failure with the original
        // object.
        Consumer<ParkingResponse> responseConsumer = new Consumer<ParkingResponse>() {
            @Override
            public void accept(ParkingResponse parkingResponse) throws Exception {
                try {
                    Parking finalParking = ParkingMapperKt.toParking(parkingResponse.item, context);
                    DBParking2 dbParking = ParkingMapperKt.toDBParking(finalParking);
                    dbParking.setLastUpdateTimestamp(new Date());
                    dbParkingDao.insertOrUpdate(dbParking);
                    ParkingUpdateNotifier.INSTANCE.send(finalParking);
                    if (listener != null) {
                        listener.onParkingUpdated(finalParking, true);
                    }
                    Intent intent = new Intent(ACTION_PARKING_UPDATED);
                    context.sendBroadcast(intent);
                } catch (DAOException e) {
                    Timber.e(e);
                    if (listener != null) {
                        listener.onParkingUpdated(finalParkingToUpdate, false);
                    }
                }
            }
        };

        // On a request error, failure is reported with the parking that was passed in, not fresh
        // data.
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (listener != null) {
                    listener.onParkingUpdated(finalParkingToUpdate, false);
                }
            }
        };

        // The request runs on the io scheduler, and both consumers run on the main thread, so
        // listeners are called there.
        parkingService
                .getParkingFromJWId(finalParkingToUpdate.getJWParkingId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseConsumer, errorConsumer);
    }

    /**
     * Builds the parking to refresh from the stored record. If there is no record, or the lookup
     * fails, it uses a placeholder holding only the installation code.
     */
    public void updateParking(String installationCode, boolean forceUpdate, final OnParkingUpdatedListener listener) {
        Timber.d("Updating parking info with id: %s", installationCode);
        if (installationCode == null) return;
        Parking tmpOldParking = null;
        try {
            DBParking2 dbParking = dbParkingDao.getForInstallationCode(installationCode);
            if (dbParking != null) {
                tmpOldParking = ParkingMapperKt.toParking(dbParking);
            }
        } catch (DAOException e) {
            Timber.e(e, "updateParking");
        }
        if (tmpOldParking == null) {
            tmpOldParking = new Parking.Builder().setInstallationCode(installationCode).build();
        }
        final Parking finalParkingToUpdate = tmpOldParking;

        // Fetches when there is no JW id, when forced, when there is no timestamp, or when the
        // record is stale. For example, stored 25 h ago gives 90,000,000 > 86,400,000, so it
        // fetches. Stored 2 h ago and not forced, the cached copy is reported as a success with no
        // network call.
        if (finalParkingToUpdate == null || finalParkingToUpdate.getJWParkingId() == null) {

        } else {
            Date now = new Date();
            if (forceUpdate || finalParkingToUpdate.getLastUpdateTimestamp() == null || now.getTime() - finalParkingToUpdate.getLastUpdateTimestamp().getTime() > STANDARD_UPDATE_PERIOD) {

            } else {
                if (listener != null) {
                    listener.onParkingUpdated(finalParkingToUpdate, true);
                }
                return;
            }
        }

        // Same handling as the JW-id overload; on failure the listener gets the stored record or
        // the placeholder.
        Consumer<ParkingResponse> responseConsumer = new Consumer<ParkingResponse>() {
            @Override
            public void accept(ParkingResponse parkingResponse) throws Exception {
                try {
                    Parking finalParking = ParkingMapperKt.toParking(parkingResponse.item, context);
                    DBParking2 dbParking = ParkingMapperKt.toDBParking(finalParking);
                    dbParking.setLastUpdateTimestamp(new Date());
                    dbParkingDao.insertOrUpdate(dbParking);
                    ParkingUpdateNotifier.INSTANCE.send(finalParking);
                    if (listener != null) {
                        listener.onParkingUpdated(finalParking, true);
                    }
                    Intent intent = new Intent(ACTION_PARKING_UPDATED);
                    context.sendBroadcast(intent);
                } catch (DAOException e) {
                    Timber.e(e);
                    if (listener != null) {
                        listener.onParkingUpdated(finalParkingToUpdate, false);
                    }
                }
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (listener != null) {
                    listener.onParkingUpdated(finalParkingToUpdate, false);
                }
            }
        };

        // A stored JW id is preferred; records without one, including the placeholder, are looked
        // up by installation code.
        if (finalParkingToUpdate.getJWParkingId() != null) {
            parkingService
                    .getParkingFromJWId(finalParkingToUpdate.getJWParkingId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseConsumer, errorConsumer);
        } else {
            parkingService
                    .getParkingFromInstallationCode(finalParkingToUpdate.getInstallationCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseConsumer, errorConsumer);
        }
    }

    /**
     * Registers on the context passed in, not the one this instance holds, so unregistering is
     * left to the caller.
     */
    public void registerBroadcastReceiver(final BroadcastReceiver receiver, Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PARKING_UPDATED);
        context.registerReceiver(receiver, filter);
    }


    /**
     * On failure, the parking given is the input or stored one, so callers must check success
     * before trusting it as fresh.
     */
    public interface OnParkingUpdatedListener {
        void onParkingUpdated(Parking parking, boolean success);
    }

    /**
     * Needs a LocationManager and foreground location permission. The repository result is dropped
     * by an empty subscribe, so only the repository's own side effects matter.
     */
    @SuppressLint("MissingPermission")
    public void synchronizeParkingsAroundMe() {
        if (lastSynchronizedLocation != null) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        if (!JMSUtils.checkForegroundLocationPermission(context)) {
            return;
        }
        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {


                // Set before the fetch starts, so calls made after this fix skip a new request.
                lastSynchronizedLocation = new com.sellalin.jmsenduserapp.aroundme.model.Location(location.getLatitude(), location.getLongitude());
                RepositoryFactory.INSTANCE
                        .provideParkingsRepository(context)
                        .getParkings(lastSynchronizedLocation, 100, null, null, ParkingCateogrty.ALL)
                        .subscribeOn(Schedulers.io())
                        .subscribe();

                // Unregisters this listener after the first fix.
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        }, Looper.getMainLooper());
    }


}
