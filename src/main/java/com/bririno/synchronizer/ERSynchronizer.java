/*
 * Persists Serializable objects as JSON Realm records and hands them one at a time to a registered
 * OnSynchronizeListener from a single background worker thread. Other threads only queue work:
 * store, erase and remove change the database or the id sets, and outcomes reported through
 * SynchronizeCallback are collected under lock. The worker applies these on its next pass, in the
 * order successes, errors, removals, then one new sync attempt. It sleeps on threadLocker while
 * offline, while nothing is eligible, or once network failures reach SYNC_REATTEMPT_LIMIT. Stores,
 * callbacks and a network-up event set the flags and notify it. init must run first, since it
 * builds the Realm configuration, registers the connectivity receiver and starts the worker.
 */
package com.bririno.synchronizer;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import com.bririno.synchronizer.storage.ERSynchronizerModule;
import com.bririno.synchronizer.storage.Record;
import com.bririno.synchronizer.storage.RecordID;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class ERSynchronizer implements Runnable {

    private static final String TAG = ERSynchronizer.class.getName();
    private static ERSynchronizer instance;
    /**
     * Consecutive network-type failures after which the worker stops dispatching until
     * syncFailedForNetworkReason is reset by a success, a non-network error or the network coming
     * back.
     */
    private static final long SYNC_REATTEMPT_LIMIT = 50;
    /**
     * Network failures since the last reset; run() compares it with SYNC_REATTEMPT_LIMIT before
     * each pass.
     */
    private static long syncFailedForNetworkReason = 0L;
    /**
     * Starts true so the first pass queries the database; sync() clears it when nothing is
     * eligible, and store and both callbacks set it again.
     */
    private static boolean thereAreItemsToSync = true;
    private static RealmConfiguration realmConfiguration;
    /**
     * lock guards the filter, the id sets and the Realm work of a pass; threadLocker guards the
     * wake flags and is the monitor the worker waits on.
     */
    private static final Object lock = new Object();
    private static final Object threadLocker = new Object();
    /**
     * Set by init from the current connectivity, cleared by sync() when offline, and set again by
     * the network listener on reconnect.
     */
    private static boolean canSynchronize = true;

    private final Context context;
    private SyncFilter filter;
    private OnSynchronizeListener synchronizeListener;
    /**
     * Ids handed to the listener whose outcome has not been processed yet; sync() skips them so a
     * record is not dispatched twice concurrently.
     */
    private Set<Integer> inSyncList = Collections.<Integer>synchronizedSortedSet(new TreeSet<Integer>());
    /**
     * Ids queued by remove(); the worker deletes them in processRemovalsList.
     */
    private Set<Integer> toRemoveList = Collections.<Integer>synchronizedSortedSet(new TreeSet<Integer>());
    private Set<Integer> syncWithSuccessList = Collections.<Integer>synchronizedSortedSet(new TreeSet<Integer>());
    /**
     * Outcomes reported by the callbacks, drained and cleared by processSuccessCases and
     * processErrorCases on the worker thread.
     */
    private ConcurrentHashMap<Integer,SynchronizeCallback.ErrorType> syncWithError = new ConcurrentHashMap<>();
    /**
     * Stays null until the receiver's first onReceive hands itself over through
     * setNetworkChangesBroadcastReceiver.
     */
    private NetworkChangesSingleton networkChangesBroadcastReceiver;
    /**
     * Only the first call has any effect; later calls, including ones with another databaseName,
     * are ignored and getInstance keeps returning the first instance.
     */
    public static void init(Context context, String databaseName) {
        if (instance == null) {
            instance = new ERSynchronizer(context);
            Realm.init(context);
            // Starting from the real status keeps the worker asleep if the app starts offline,
            // until the network listener reports a connection.
            canSynchronize = !ERNetworkUtil.getConnectivityStatus(context).equals(ERNetworkUtil.Status.NOT_CONNECTED);
            // Network changes reach the synchronizer through this receiver.
            context.getApplicationContext().registerReceiver(NetworkChangesSingleton.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            realmConfiguration = new RealmConfiguration.Builder()
                    .name(databaseName)
                    .modules(new ERSynchronizerModule())
                    .deleteRealmIfMigrationNeeded()
                    .build();
            Realm.setDefaultConfiguration(realmConfiguration);
            // The AsyncTask only launches a plain Thread, so the worker's endless loop runs on
            // that thread and never occupies the AsyncTask executor.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    new Thread(instance).start();
                    return null;
                }
            }.execute();

        }
    }

    /**
     * Listeners added before the receiver is known are parked and attached later in
     * setNetworkChangesBroadcastReceiver.
     */
    public void addNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if(networkChangesBroadcastReceiver != null) {
            networkChangesBroadcastReceiver.addNetworkStatusChangedListener(listener);
        } else {
            networkStatusChangedListenerToAdd.add(listener);
        }
    }

    /**
     * Moves the previous receiver's listeners and any parked ones onto the new receiver.
     */
    void setNetworkChangesBroadcastReceiver(NetworkChangesSingleton networkChangesBroadcastReceiver) {
        List<OnNetworkStatusChangedListener> listenersFromOldBroadcastReceiver = new LinkedList<>();
        if (this.networkChangesBroadcastReceiver != null) {
            // getAllNetworkStatusChangedListeners returns the receiver's live list, so it is
            // copied before removeAll clears it; otherwise nothing would be re-added.
            for(OnNetworkStatusChangedListener l : this.networkChangesBroadcastReceiver.getAllNetworkStatusChangedListeners()) {
                listenersFromOldBroadcastReceiver.add(l);
            }
            this.networkChangesBroadcastReceiver.removeAllNetworkStatusChangedListeners();

        }
        this.networkChangesBroadcastReceiver = networkChangesBroadcastReceiver;
        for(OnNetworkStatusChangedListener l : listenersFromOldBroadcastReceiver) {
            this.networkChangesBroadcastReceiver.addNetworkStatusChangedListener(l);
        }
        for (OnNetworkStatusChangedListener l : networkStatusChangedListenerToAdd) {
            this.networkChangesBroadcastReceiver.addNetworkStatusChangedListener(l);
        }
        // Cleared so parked listeners are not attached a second time on a later handover.
        networkStatusChangedListenerToAdd.clear();
    }

    /**
     * Declared before the initializer block, and Java runs field initializers and initializer
     * blocks in textual order, so the list already exists when the block calls
     * addNetworkStatusChangedListener.
     */
    private  List<OnNetworkStatusChangedListener> networkStatusChangedListenerToAdd = new LinkedList<>();
    {
        // Each instance registers its own listener that wakes the worker on reconnect and resets
        // the network failure count, so a reached limit no longer keeps it asleep.
        addNetworkStatusChangedListener(new OnNetworkStatusChangedListener() {
            @Override
            public void statusChanged(ERNetworkUtil.Status status) {
                // Fires only on a transition: null or NOT_CONNECTED followed by any other status;
                // a change between two connected statuses does nothing.
                if ((lastNetworkStatus == null || lastNetworkStatus == ERNetworkUtil.Status.NOT_CONNECTED) && status != ERNetworkUtil.Status.NOT_CONNECTED) {
                    synchronized (threadLocker) {
                        canSynchronize = true;
                        syncFailedForNetworkReason = 0L;
                        threadLocker.notifyAll();
                    }
                }
                lastNetworkStatus = status;
            }
        });
    }
    /**
     * Stays null until the first status arrives, and the check above treats null like
     * NOT_CONNECTED.
     */
    private ERNetworkUtil.Status lastNetworkStatus;

    private ERSynchronizer(Context context) {
        this.context = context;
    }

    /**
     * Returns null until init has run.
     */
    public static ERSynchronizer getInstance() {
        return instance;
    }

    /**
     * Taken under lock so a change never happens in the middle of a sync() pass.
     */
    public void setFilter(SyncFilter filter) {
        synchronized (lock) {
            this.filter = filter;
        }
    }

    public void removeFilter() {
        synchronized (lock) {
            filter = null;
        }
    }

    /**
     * Deletion is deferred: the worker deletes the record and drops it from inSyncList on its next
     * pass.
     */
    public void remove(int id) {
        synchronized (lock) {
            toRemoveList.add(id);
            Log.d(TAG, "remove. Record " + id + " was add at removeList: " + toRemoveList);
        }
    }

    /**
     * Deletes every record on a fresh thread under lock and clears inSyncList, so no deleted id
     * stays marked as in flight.
     */
    public void erase() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                new Thread() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            Realm realm = Realm.getInstance(realmConfiguration);
                            inSyncList.clear();
                            realm.beginTransaction();
                            RealmResults<Record> records = realm.where(Record.class).findAll();
                            realm.commitTransaction();
                            if (records != null) {
                                realm.beginTransaction();
                                for (Record record : records) {
                                    record.deleteFromRealm();
                                }
                                realm.commitTransaction();
                            }
                            Log.d(TAG, "erase: All records removed from the sync process");
                            realm.close();
                        }
                    }
                }.start();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same as erase() but limited to records whose stored class name equals className, the fully
     * qualified name written by store.
     */
    public void erase(final String className) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                new Thread() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            Realm realm = Realm.getInstance(realmConfiguration);
                            List<Integer> idsToRemove = new ArrayList<>();
                            realm.beginTransaction();
                            RealmResults<Record> records = realm.where(Record.class).equalTo(Record.Fields.FIELD_CLASS_NAME.getName(), className).findAll();
                            realm.commitTransaction();
                            if (records != null) {
                                realm.beginTransaction();
                                for (Record record : records) {
                                    // The id is read before deleteFromRealm, because a deleted
                                    // Realm object can no longer be read.
                                    idsToRemove.add(record.getId());
                                    record.deleteFromRealm();
                                }
                                realm.commitTransaction();
                            }
                            // Only the erased ids are released; other in-flight records keep their
                            // entries.
                            inSyncList.removeAll(idsToRemove);
                            Log.d(TAG, "erase: All records of type+ " + className + "removed from the sync process");
                            realm.close();
                        }
                    }
                }.start();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Dispatches at most one record per call and does nothing until a listener is set.
     */
    private synchronized void sync() {
        synchronized (lock) {
            if (synchronizeListener != null) {
                if (!ERNetworkUtil.getConnectivityStatus(context).equals(ERNetworkUtil.Status.NOT_CONNECTED)) {
                    Realm realm = Realm.getInstance(realmConfiguration);
                    realm.beginTransaction();
                    // Fewest attempts first, then oldest; for example (attempts 0, t2), (1, t1),
                    // (0, t1) are ordered (0, t1), (0, t2), (1, t1).
                    RealmResults<Record> results = realm.where(Record.class).findAll().sort(new String[]{Record.Fields.FIELD_SYNC_ATTEMPT_COUNT.getName(), Record.Fields.FIELD_INSERTION_DATE.getName()}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING});
                    realm.commitTransaction();

                    if (!results.isEmpty()) {
                        Record candidateToSync = null;
                        if (filter != null) {
                            RealmQuery<Record> qb = results.where();
                            Log.d(TAG, "AA. inSyncList: " + inSyncList);
                            // Each notEqualTo is ANDed onto the query, so the filter only sees
                            // records that are not in flight.
                            for (int id : inSyncList) {
                                qb = qb.notEqualTo(Record.Fields.PKEY_ID.getName(), id);
                            }
                            // If the filter returns null or an id with no record, the pass ends
                            // with thereAreItemsToSync false and the worker sleeps until a store
                            // or callback wakes it.
                            Integer idOfFilteredRecord = filter.filterRecords(qb.findAll());
                            if (idOfFilteredRecord != null) {
                                realm.beginTransaction();
                                candidateToSync = realm.where(Record.class).equalTo(Record.Fields.PKEY_ID.getName(), idOfFilteredRecord).findFirst();
                                realm.commitTransaction();
                            }
                            if (idOfFilteredRecord == null || candidateToSync == null) {
                                realm.close();
                                synchronized (threadLocker) {
                                    thereAreItemsToSync = false;
                                    threadLocker.notifyAll();
                                }
                                return;
                            }
                        } else {
                            // Without a filter the head record is taken even if it is in flight;
                            // the contains check below then skips dispatch, and nothing else is
                            // sent until its outcome is processed.
                            candidateToSync = results.first();
                        }
                        Log.d(TAG, "AA. candidateToSync.getId(): " + candidateToSync.getId()   );
                        if (!inSyncList.contains(candidateToSync.getId())) {
                            inSyncList.add(candidateToSync.getId());
                            Log.d(TAG, "putted " + candidateToSync.getId() + " in map");
                            // Callbacks may run on any thread; they only record the id and wake
                            // the worker, and the database changes happen on its next pass.
                            synchronizeListener.attemptSync(candidateToSync, new SynchronizeCallback() {
                                @Override
                                public void synchronizedWithSuccess(int id) {
                                    //the processSuccessCases cames later ...
                                    synchronized (lock) {
                                       syncWithSuccessList.add(id);
                                        Log.d(TAG, "synchronizedWithSuccess: " + syncWithSuccessList );
                                    }
                                    // Set under threadLocker and notified, so a waiting worker
                                    // wakes to process the outcome.
                                    synchronized (threadLocker) {
                                        thereAreItemsToSync = true;
                                        threadLocker.notifyAll();
                                    }
                                }

                                @Override
                                public void synchronizedWithError(int id, ErrorType errorType) {
                                    //the processErrorCases cames later ...
                                    synchronized (lock) {
                                        syncWithError.put(id, errorType);
                                        Log.d(TAG, "synchronizedWithError: " + syncWithError.keySet() );
                                    }
                                    synchronized (threadLocker) {
                                        thereAreItemsToSync = true;
                                        threadLocker.notifyAll();
                                    }
                                }
                            });
                        }
                        realm.close();
                    } else {
                        // Empty table: the worker sleeps until a store wakes it.
                        realm.close();
                        synchronized (threadLocker) {
                            thereAreItemsToSync = false;
                            threadLocker.notifyAll();
                        }

                    }
                } else {
                    synchronized (threadLocker) {
                        // The worker waits until the network listener sets canSynchronize again.
                        canSynchronize = false;
                        threadLocker.notifyAll();
                    }
                }
            }
        }
    }

    /**
     * Must run inside an open transaction, because it may create or update the single RecordID
     * row; the first call creates it and returns 0, and later calls return the stored value plus
     * one, so stored 4 gives 5.
     */
    private int getNextID(Realm realm) {
        RecordID recordID = realm.where(RecordID.class).findFirst();
        int id = 0;
        if (recordID != null) {
            id = recordID.getId();
            recordID.setId(++id);
        } else {
            recordID = realm.createObject(RecordID.class);
            recordID.setId(id);
        }
        return id;
    }

    /**
     * Deletes the record if it still exists and releases its id from inSyncList; used for
     * successes, explicit removals and records that used up their non-network retries.
     */
    private void removeItFromSyncProcess(Integer id) {
        synchronized (lock) {
            Realm realm = Realm.getInstance(realmConfiguration);
            realm.beginTransaction();
            Record recordToRemove = realm.where(Record.class).equalTo(Record.Fields.PKEY_ID.getName(), id).findFirst();
            if (recordToRemove != null) {
                recordToRemove.deleteFromRealm();
            }
            realm.commitTransaction();
            Log.d(TAG, "remove: Record " + id + " removed from the sync process");
            Log.d(TAG, "removed  " + id + " from the map with success: " + inSyncList.remove(id));

            Log.d(TAG, "now inSyncList is  " + inSyncList);
            realm.close();
        }
    }

    /**
     * Runs on the caller's thread without lock and returns an id-to-JSON snapshot, or an empty map
     * when no record matches.
     */
    public Map<Integer, String> getAllRecords(String className) {
        Realm realm = Realm.getInstance(realmConfiguration);

        realm.beginTransaction();
        RealmResults<Record> records = realm.where(Record.class).equalTo(Record.Fields.FIELD_CLASS_NAME.getName(), className).findAll();
        realm.commitTransaction();
        Map<Integer, String> out = new HashMap<>();
        for (Record record : records) {
            out.put(record.getId(), record.getJson());
        }
        realm.close();
        return out;
    }

    /**
     * The raised count feeds the sort in sync(), so a record that failed on the network moves
     * behind records with fewer attempts; an IllegalStateException rolls the transaction back.
     */
    private void incrementSyncAttempt(int id) {
        Realm realm = Realm.getInstance(realmConfiguration);
        realm.beginTransaction();
        Record record = realm.where(Record.class).equalTo(Record.Fields.PKEY_ID.getName(), id).findFirst();
        try {

            if (record != null) {

                if (record.isValid()) {
                    record.setSyncAttemptCount(record.getSyncAttemptCount() + 1);
                    realm.copyToRealmOrUpdate(record);
                }
            }
             realm.commitTransaction();
        } catch (IllegalStateException e) {
            realm.cancelTransaction();
            Log.e(TAG, "incrementSyncAttempt: ", e);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the new non-network error count, or 0 when the record no longer exists.
     */
    private long incrementSyncAttemptForNonNetworkError(int id) {
        Realm realm = Realm.getInstance(realmConfiguration);
        long syncAttemptCount = 0;
        realm.beginTransaction();
        Record record = realm.where(Record.class).equalTo(Record.Fields.PKEY_ID.getName(), id).findFirst();
        if (record != null) {
            syncAttemptCount = record.getSyncAttemptCountForNonNetworkError() + 1;
            record.setSyncAttemptCountForNonNetworkError(syncAttemptCount);
            realm.copyToRealmOrUpdate(record);
        }
        realm.commitTransaction();
        realm.close();
        return syncAttemptCount;
    }

    /**
     * No per-record limit is set, so the record keeps the field's default.
     */
    public void store(Serializable objectToStore) {
        storePrivateMethod(objectToStore, null);
    }

    /**
     * processErrorCases removes the record once its non-network error count exceeds this limit;
     * with limit 3 it is removed on the fourth such error.
     */
    public void store(Serializable objectToStore, long maxSyncAttemptCountForNonNetworkErrorForLimit) {
        storePrivateMethod(objectToStore, maxSyncAttemptCountForNonNetworkErrorForLimit);
    }

    /**
     * Returns at once; a new thread allocates the id and creates the record in one transaction, so
     * a failure rolls both back.
     */
    private synchronized void storePrivateMethod(final Serializable objectToStore, final Long maxSyncAttemptCountForNonNetworkErrorForLimit) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = Realm.getInstance(realmConfiguration);
                        try {
                            realm.beginTransaction();
                            int id = getNextID(realm);
                            Record record = realm.createObject(Record.class, id);
                            record.setClassName(objectToStore.getClass().getName());
                            record.setJson(new Gson().toJson(objectToStore));
                            record.setInsertionDate(new Date());
                            if (maxSyncAttemptCountForNonNetworkErrorForLimit != null) {
                                record.setSyncAttemptCountForNonNetworkErrorLimit(maxSyncAttemptCountForNonNetworkErrorForLimit);
                            }
                            realm.copyToRealmOrUpdate(record);
                            realm.commitTransaction();
                            Log.d(TAG, "storePrivateMethod: record " + id + " stored into DB");
                        } catch (Exception e) {
                            realm.cancelTransaction();
                            Log.e(TAG, "storeOrUpdate: ", e);
                        } finally {
                            realm.close();
                        }
                        // Wakes the worker even when the store failed; it then simply finds
                        // nothing new.
                        synchronized (threadLocker) {
                            thereAreItemsToSync = true;
                            threadLocker.notifyAll();
                        }
                    }
                }).start();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Not guarded by lock; sync() reads the field under lock on the worker thread.
     */
    public void setSynchronizeListener(OnSynchronizeListener synchronizeListener) {
        this.synchronizeListener = synchronizeListener;
    }

    /**
     * The worker holds threadLocker for the whole loop and releases it only inside wait(),
     * including the timed wait between passes. Code on other threads that takes threadLocker
     * therefore proceeds only while the worker is waiting.
     */
    @Override
    public void run() {
        synchronized (threadLocker) {
            try {
                while (true) {
                    Log.d(TAG, "run() called");
                    // Evaluated before waiting, so a limit reached in the previous pass keeps the
                    // worker asleep.
                    boolean reachSyncAttemptLimit = syncFailedForNetworkReason >= SYNC_REATTEMPT_LIMIT;
                    while (!canSynchronize || !thereAreItemsToSync || reachSyncAttemptLimit) {
                        Log.d(TAG, "run() canSynchronize=[" + canSynchronize +"] thereAreItemsToSync=[" + thereAreItemsToSync + "]  reachSyncAttemptLimit=["+reachSyncAttemptLimit+"]");
                        threadLocker.wait();
                        // the counter may have been reset while waiting (e.g. network back)
                        reachSyncAttemptLimit = syncFailedForNetworkReason >= SYNC_REATTEMPT_LIMIT;
                    }
                    // Outcomes are applied before sync() so finished ids leave inSyncList and new
                    // attempt counts affect the order before the next candidate is chosen.
                    processSuccessCases();
                    processErrorCases();
                    processRemovalsList();
                    sync();
                    // The timed wait releases threadLocker, so callbacks and stores can set flags,
                    // and it paces passes 100 ms apart when nobody notifies.
                    threadLocker.wait(100);
                }

            } catch (InterruptedException e) {
                // An interrupt ends the loop, and with it the worker, for the rest of the process.
                Log.e(TAG, "run: ", e);
            }
        }
    }

    /**
     * A failing id is logged and skipped so the remaining ids are still removed; the queue is
     * cleared afterwards either way.
     */
    private void processRemovalsList() {
        synchronized (lock) {
            Log.d(TAG, "processRemovalsList() called with toRemoveList= " + toRemoveList);
            for (Integer id : toRemoveList) {
                try {
                    removeItFromSyncProcess(id);
                } catch (Exception e) {
                    Log.e(TAG, "processRemovalsList for recordId = " + id, e);
                }
            }
            toRemoveList.clear();
        }
    }

    /**
     * Applies each queued failure: non-network errors count against the record's own limit, and
     * network errors count against the global limit and raise the attempt count used for ordering.
     */
    private void processErrorCases() {
        synchronized (lock) {
            Log.d(TAG, "processErrorCases() called with syncWithError= " + syncWithError);
            for (Integer id : syncWithError.keySet()) {
                Log.d(TAG, "processErrorCases() for recordId="+id);
                SynchronizeCallback.ErrorType errorType = syncWithError.get(id);
                Realm realm = Realm.getInstance(realmConfiguration);
                realm.beginTransaction();
                Record target = realm.where(Record.class).equalTo(Record.Fields.PKEY_ID.getName(), id).findFirst();
                // The record was erased or removed meanwhile, so the transaction is cancelled and
                // the id is skipped.
                if(target == null) {
                    Log.w(TAG, "processErrorCases: not found a record with id "+ id);
                    realm.cancelTransaction();
                    realm.close();
                    continue;
                }
                long maxSyncAttemptCountForNonNetworkErrorForLimit = target.getSyncAttemptCountForNonNetworkErrorLimit();
                realm.commitTransaction();
                realm.close();
                if (errorType != SynchronizeCallback.ErrorType.NETWORK) {
                    long nonNetworkErrorRetryCounter = incrementSyncAttemptForNonNetworkError(id);
                    // Past the limit the record is deleted; otherwise its id is released so a
                    // later pass can retry it.
                    if (nonNetworkErrorRetryCounter > maxSyncAttemptCountForNonNetworkErrorForLimit) {
                        Log.d(TAG, "processErrorCases: the record with id ["+id+"] was removed from sync process because it reach the sync attempt count limit");
                        removeItFromSyncProcess(id);
                        realm.close();
                    } else {
                        inSyncList.remove(id);
                        Log.d(TAG, "removed  " + id + " from the inSyncList");
                        Log.d(TAG, "inSyncList: " + inSyncList);
                    }
                    // A non-network error proves the service was reachable, so the network failure
                    // count starts over.
                    syncFailedForNetworkReason = 0;
                } else {
                    incrementSyncAttempt(id);
                    inSyncList.remove(id);
                    Log.d(TAG, "removed  " + id + " from the inSyncList");
                    Log.d(TAG, "inSyncList: " + inSyncList);
                    // After 50 consecutive network errors with no success or other error in
                    // between, run() stops dispatching until the network listener resets the
                    // count.
                    syncFailedForNetworkReason++;
                    if (syncFailedForNetworkReason >= SYNC_REATTEMPT_LIMIT) {
                        Log.d(TAG, "synchronizedWithError: SYNC_REATTEMPT_LIMIT reached");
                    }
                }
            }
            syncWithError.clear();
        }
    }

    /**
     * Deletes each successfully synced record and releases its id, logging and skipping any id
     * that fails.
     */
    private void processSuccessCases() {
        synchronized (lock) {
            Log.d(TAG, "processSuccessCases with syncWithSuccessList ="+syncWithSuccessList);
            for (Integer id : syncWithSuccessList) {
                try {
                    removeItFromSyncProcess(id);
                } catch (Exception e) {
                    Log.e(TAG, "processSuccessCases for recordId = " + id, e);
                }
            }
            // The counter is reset only when a success was queued.
            if (!syncWithSuccessList.isEmpty()) {
                syncFailedForNetworkReason = 0L;
            }
            syncWithSuccessList.clear();
        }
    }

    /**
     * Until one callback method is called for a record, its id stays in inSyncList and sync() will
     * not dispatch it again.
     */
    public interface OnSynchronizeListener {
        void attemptSync(Record objectToSync, SynchronizeCallback synchronizeCallback);
    }

    /**
     * Reports the outcome for a record id; each call is queued and applied on the worker's next
     * pass.
     */
    public interface SynchronizeCallback {
        void synchronizedWithSuccess(int recordId);

        void synchronizedWithError(int recordId, ErrorType errorType);

        /**
         * NETWORK raises the global failure count and the record's attempt count; OTHER counts
         * against the record's own retry limit.
         */
        public enum ErrorType {
            NETWORK,
            OTHER
        }
    }


    /**
     * Called from the receiver's onReceive, while it holds its own monitor, with the current
     * status.
     */
    public interface OnNetworkStatusChangedListener {
        void statusChanged(ERNetworkUtil.Status status);
    }

}
