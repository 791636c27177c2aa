/*
 * Keeps one process-wide, in-memory map from parking id to ParkingCacheRecord and decides on each
 * read whether the stored record is still usable. A record goes stale one minute after its
 * insertion time, or when a caller passes a position more than 2000 meters from the record's
 * coordinates; stale records are removed only when get finds them. A put for an id already present
 * merges into a new record instance, so a caller holding the previous instance no longer holds the
 * stored one. destroyInstance drops the shared object together with every entry.
 */
package com.sellalin.jmsenduserapp.common.caching;

import com.sellalin.jmsenduserapp.model.business.parking.ParkingCacheRecord;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingOccupancy;
import com.sellalin.jmsenduserapp.utils.DistanceCalculator;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ParkingVolatileDataCaching {

    /**
     * Time window measured from insertion: a record stamped 10:00:00 is still served at 10:00:59
     * and is expired once now passes 10:01:00.
     */
    private static final int VALUE_EXPIRATION_TIME_IN_MINUTES  = 1;
    /**
     * Maximum straight-line distance, in meters, between the record's stored coordinates and the
     * caller's position before the record counts as stale.
     */
    private static final int VALUE_EXPIRATION_DISTANCE_IN_METERS  = 2000;

    private static ParkingVolatileDataCaching instance;

    private Map<String, ParkingCacheRecord> dataSet;
    private ParkingVolatileDataCaching() {
        dataSet = new HashMap<>();
    }

    public static ParkingVolatileDataCaching getInstance() {
        if (instance == null) {
            instance = new ParkingVolatileDataCaching();
        }
        return instance;
    }

    /**
     * A known id goes through the age check and merge; an unknown id stores the given instance
     * itself, so the caller keeps a reference to the cached object.
     */
    public void put(ParkingCacheRecord cacheRecord) {
        if (dataSet.containsKey(cacheRecord.getParkingId())) {
            updateCachedRecord(cacheRecord);
        } else {
            cacheRecord(cacheRecord);
        }
    }

    /**
     * The next getInstance call builds an empty cache, so all previously stored records are lost.
     */
    public static void destroyInstance() {
        instance = null;
    }

    public ParkingCacheRecord get(String jwParkingId) {
        return get(jwParkingId, null, null);
    }

    /**
     * An expired record is removed before null is returned, so the caller sees a plain miss and
     * later calls miss too until something is put again.
     */
    public ParkingCacheRecord get(String jwParkingId, Double latitude, Double longitude) {
        ParkingCacheRecord parkingCacheRecord = dataSet.get(jwParkingId);
        if (parkingCacheRecord != null) {
            if (!isCachedRecordExpired(parkingCacheRecord, latitude, longitude)) {
                return parkingCacheRecord;
            } else {
                purgeRecordFromCache(jwParkingId);
                return null;
            }
        } else {
            return null;
        }
    }

    private void purgeRecordFromCache(String jwParkingId) {
        dataSet.remove(jwParkingId);
    }

    private boolean isCachedRecordExpired(ParkingCacheRecord parkingCacheRecord,
                                         Double latitude, Double longitude) {
        return isExpiredBecauseTimeLimit(parkingCacheRecord)
                || isExpiredBecauseDistanceLimit(parkingCacheRecord, latitude, longitude);
    }

    /**
     * Distance expiry applies only when both coordinates are given and the record has its own; a
     * record without coordinates never expires by distance. Example: 2500 m from the stored point
     * exceeds 2000 and expires, 1500 m does not.
     */
    private boolean isExpiredBecauseDistanceLimit(ParkingCacheRecord parkingCacheRecord, Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            try {
                double distance = DistanceCalculator.getDistanceInMeters(parkingCacheRecord.getLatitude(), parkingCacheRecord.getLongitude(), latitude, longitude);
                return distance > VALUE_EXPIRATION_DISTANCE_IN_METERS;
            } catch (ParkingCacheRecord.NoCoordinateProvidedException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean isExpiredBecauseTimeLimit(ParkingCacheRecord parkingCacheRecord) {
        return parkingCacheRecord.getInsertionDateTime().plusMinutes(VALUE_EXPIRATION_TIME_IN_MINUTES)
                .isBefore(new DateTime());
    }

    /**
     * The stored record is replaced only when its insertion time is strictly earlier than the
     * incoming one's; an equal or later stored timestamp keeps the stored record and only logs a
     * warning.
     */
    private void updateCachedRecord(ParkingCacheRecord newParkingCacheRecord) {
        ParkingCacheRecord cachedRecord = dataSet.get(newParkingCacheRecord.getParkingId());
        if (isCachedRecordOlderThan(cachedRecord, newParkingCacheRecord)) {
            Timber.d( "put: cache HIT putting " + newParkingCacheRecord);
            cacheRecord(mergeRecords(cachedRecord, newParkingCacheRecord));
            Timber.d("put: record updated");
        } else {
            Timber.w("updateCachedRecord: a old record try to update a newer one");
        }
    }

    private void cacheRecord(ParkingCacheRecord parkingCacheRecord) {
        this.dataSet.put(parkingCacheRecord.getParkingId(), parkingCacheRecord);
    }

    /**
     * The merged record gets a fresh insertion time, so an update restarts the one-minute window.
     * Occupancy, distance and duration prefer the new record's non-null value and fall back to the
     * old one; coordinates prefer the old record.
     */
    private ParkingCacheRecord mergeRecords(ParkingCacheRecord oldRecord, ParkingCacheRecord newRecord) {
        ParkingCacheRecord mergedRecord = new ParkingCacheRecord(oldRecord.getParkingId());
        mergedRecord.setInsertionDateTime(new DateTime());
        ParkingOccupancy occupancy = getMergedOccupancy(oldRecord, newRecord);
        if (occupancy != null){
            mergedRecord.setOccupancy(occupancy);
        }
        String distance = getMergedDistance(oldRecord, newRecord);
        if (distance != null){
            mergedRecord.setDistance(distance);
        }
        String duration = getMergedDuration(oldRecord, newRecord);
        if (duration != null){
            mergedRecord.setDuration(duration);
        }
        try {
            // If neither record has coordinates the exception skips this call and the merged
            // record stays without coordinates, which also exempts it from distance expiry.
            mergedRecord.setCoordinates(getMergedLatitude(oldRecord, newRecord),
                    getMergedLongitude(oldRecord, newRecord));
        } catch (ParkingCacheRecord.NoCoordinateProvidedException e) {
            //don't set coordinates
        }
        return mergedRecord;
    }

    /**
     * The old record's latitude wins; the new one is asked only when the old one has none, and its
     * exception propagates if it has none either.
     */
    private double getMergedLatitude(ParkingCacheRecord oldRecord, ParkingCacheRecord newRecord)
            throws ParkingCacheRecord.NoCoordinateProvidedException {
        try {
            return oldRecord.getLatitude();
        } catch (ParkingCacheRecord.NoCoordinateProvidedException e) {
            return newRecord.getLatitude();
        }
    }

    private double getMergedLongitude(ParkingCacheRecord oldRecord, ParkingCacheRecord newRecord)
            throws ParkingCacheRecord.NoCoordinateProvidedException{
        try {
            return oldRecord.getLongitude();
        } catch (ParkingCacheRecord.NoCoordinateProvidedException e) {
            return newRecord.getLongitude();
        }
    }

    private String getMergedDuration(ParkingCacheRecord oldRecord, ParkingCacheRecord newRecord) {
        if (newRecord.getDuration() != null) {
            return newRecord.getDuration();
        } else {
            if (oldRecord.getDuration() != null) {
                return oldRecord.getDuration();
            } else {
                return null;
            }
        }
    }

    private String getMergedDistance(ParkingCacheRecord oldRecord, ParkingCacheRecord newRecord) {
        if (newRecord.getDistance() != null) {
            return newRecord.getDistance();
        } else {
            if (oldRecord.getDistance() != null) {
                return oldRecord.getDistance();
            } else {
                return null;
            }
        }
    }

    private ParkingOccupancy getMergedOccupancy(ParkingCacheRecord oldRecord, ParkingCacheRecord newRecord) {
        if (newRecord.getOccupancy() != null) {
            return newRecord.getOccupancy();
        } else {
            if (oldRecord.getOccupancy() != null) {
                return oldRecord.getOccupancy();
            } else {
                return null;
            }
        }
    }

    private boolean isCachedRecordOlderThan(ParkingCacheRecord cachedRecord, ParkingCacheRecord newParkingCacheRecord) {
        return cachedRecord.getInsertionDateTime().isBefore(newParkingCacheRecord.getInsertionDateTime());
    }

    public static int getValueExpirationDistanceInMeters() {
        return VALUE_EXPIRATION_DISTANCE_IN_METERS;
    }

    public static int getValueExpirationTimeInMinutes() {
        return VALUE_EXPIRATION_TIME_IN_MINUTES;
    }
}
