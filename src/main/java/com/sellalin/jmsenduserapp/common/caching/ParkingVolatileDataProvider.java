/*
 * Supplies live occupancy and driving distance and duration for a parking, reusing
 * ParkingVolatileDataCaching records and delivering every outcome through OnDataListener, with
 * null meaning no data. Occupancy comes from ParkingServiceDao.getParkingStatus and distance from
 * a RoadDistanceAsyncTask call to the Google Directions API; both write their results into the
 * same cached record instance. The static maps remember which record instance each kind of request
 * was issued for. A cache hit counts only when the cached instance is that same object, so a
 * record made for one kind of data does not satisfy a lookup for the other.
 */
package com.sellalin.jmsenduserapp.common.caching;

import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingCacheRecord;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingOccupancy;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.DistanceFormatter;
import com.brivemex.sdk.api.services.parking.ParkingServiceDao;
import com.brivemex.sdk.api.services.parking.asynctask.RoadDistanceAsyncTask;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingStatusResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ParkingVolatileDataProvider {

    private final ParkingVolatileDataCaching cache;
    private final ParkingServiceDao parkingService;
    /**
     * Shared by all provider instances; entries are only added or overwritten here, never removed.
     * When expiry removes the cached record, the identity check fails and a new request is made.
     */
    private static final Map<String, ParkingCacheRecord> occupancyRecords = new HashMap<>();
    private static final Map<String, ParkingCacheRecord> distanceRecords = new HashMap<>();


    /**
     * Receives null when the feature is off, the parking allows no occupancy, there is no key or
     * location, or the status request fails.
     */
    public interface OnDataListener {
        void onDataProvided(ParkingCacheRecord parkingCacheRecord);
    }

    public ParkingVolatileDataProvider(final ParkingVolatileDataCaching cache,
                                       final ParkingServiceDao parkingService) {

        this.cache = cache;
        this.parkingService = parkingService;
    }

    public void getOccupancy(Parking parking, final OnDataListener callback){
        if (!AvailableFeaturesChecker.INSTANCE.isRealTimeStatusEnabled()) {
            callback.onDataProvided(null);
            return;
        }
        // Null and false both fall to the else branch and yield null.
        if (parking.isOccupancyAllowed() == Boolean.TRUE) {
            final String jwParkingId = parking.getJWParkingId();
            final ParkingCacheRecord occupancyCacheRecord = getParkingCacheRecord(jwParkingId);
            // A record created by getDistances for this id is in the cache but not in this map, so
            // it gets the request and is filled in rather than replaced.
            if (occupancyCacheRecord != null && occupancyCacheRecord == occupancyRecords.get(jwParkingId)){
                callback.onDataProvided(occupancyCacheRecord);
            } else {
                // The record is cached before the request is sent. Repeat calls within the
                // minute get this same instance, possibly still without occupancy, instead of a
                // second request. The response later fills it in place.
                final ParkingCacheRecord newCacheRecord = occupancyCacheRecord != null ? occupancyCacheRecord : new ParkingCacheRecord(jwParkingId);
                if (occupancyCacheRecord == null) {
                    cache.put(newCacheRecord);
                }
                occupancyRecords.put(jwParkingId, newCacheRecord);
                // The request runs on an io thread and both consumers run on the Android main
                // thread.
                parkingService.getParkingStatus(jwParkingId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ParkingStatusResponse>() {
                                       @Override
                                       public void accept(ParkingStatusResponse parkingStatusResponse) throws Exception {
                                           newCacheRecord.setOccupancy(new ParkingOccupancy(parkingStatusResponse.item.getOccupancy()));
                                           callback.onDataProvided(newCacheRecord);
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable error) throws Exception {
                                           Timber.d("onErrorResponse() called with: error = [" + error + "]");
                                           // The record stays cached and listed as requested, so
                                           // calls within the same minute get it back without
                                           // occupancy instead of retrying.
                                           callback.onDataProvided(null);
                                       }
                                   }
                        );
            }
        } else {
            callback.onDataProvided(null);
        }
    }

    public void getDistances(Parking parking, Location currentLocation, String googleMapsApiKey, final OnDataListener callback) {
        // Passing the location purges a record whose stored coordinates are more than 2000 m from
        // it.
        ParkingCacheRecord parkingCacheRecord = getParkingCacheRecord(parking.getJWParkingId(), currentLocation);
        // Without a key nothing is requested, even when a cached record exists.
        if (googleMapsApiKey == null) {
            callback.onDataProvided(null);
        } else if (parkingCacheRecord != null && parkingCacheRecord == distanceRecords.get(parking.getJWParkingId())) {
            callback.onDataProvided(parkingCacheRecord);
        } else {
            if (currentLocation != null) {
                final ParkingCacheRecord newParkingCacheRecord = parkingCacheRecord != null ? parkingCacheRecord : new ParkingCacheRecord(parking.getJWParkingId());
                // The record stores the user's position, not the parking's, so distance expiry
                // later measures how far the user has moved since the distances were computed;
                // moving 2.5 km drops the record and triggers a new request.
                newParkingCacheRecord.setCoordinates(currentLocation.getLatitude(), currentLocation.getLongitude());
                if (parkingCacheRecord == null) {
                    cache.put(newParkingCacheRecord);
                }
                distanceRecords.put(parking.getJWParkingId(), newParkingCacheRecord);
                final RoadDistanceAsyncTask roadDistance = new RoadDistanceAsyncTask();
                roadDistance.setRoadDistanceCallback(new RoadDistanceAsyncTask.RoadDistanceResponse() {
                    @Override
                    public void postResult(String distance, String duration) {
                        // Distance and duration arrive as text and are written into the shared
                        // record, so other holders of it see them too.
                        newParkingCacheRecord.setDistance(distance);
                        newParkingCacheRecord.setDuration(duration);
                        callback.onDataProvided(newParkingCacheRecord);
                    }
                });

                // Coordinates are joined as latitude,longitude, the form the Directions origin and
                // destination parameters take.
                String originAddress = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                String destinationAddress = parking.getLatitude() + "," + parking.getLongitude();

                String distanceUnit = DistanceFormatter.INSTANCE.useMiles() ? "imperial" : "metric";

                Timber.d("Asking for directions for parking " + parking.getName() + ".");
                roadDistance.execute("https://maps.googleapis.com/maps/api/directions/json?origin=" +
                        originAddress +
                        "&destination=" +
                        destinationAddress +
                        "&mode=driving&units=" + distanceUnit + "&sensor=true&key=" +googleMapsApiKey);
            } else {
                Timber.w("getDistances: cannot query for distances without location");
                callback.onDataProvided(null);
            }
        }
    }

    private com.sellalin.jmsenduserapp.model.business.parking.ParkingCacheRecord getParkingCacheRecord(String parkingId) {
        return cache.get(parkingId);
    }

    /**
     * Without a location only the one-minute time limit can expire the record.
     */
    private ParkingCacheRecord getParkingCacheRecord(String parkingId, Location currentLocation) {
        if (currentLocation != null) {
            return cache.get(parkingId, currentLocation.getLatitude(), currentLocation.getLongitude());
        } else {
            return cache.get(parkingId);
        }
    }


}
