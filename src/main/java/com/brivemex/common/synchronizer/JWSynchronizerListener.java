/*
 * Performs the network call for each record the synchronizer hands over and reports the outcome
 * through the SynchronizeCallback. Register, Trace and BindHistory records are decoded from their
 * stored JSON and sent with the tracking service on the io scheduler; any other record goes to the
 * app Delegate. A successful Register send copies the returned device and configuration ids into
 * the saved register and into every queued Trace that points at it, which is what lets the filter
 * release those traces. Any throwable that is not a ResponseException is reported as NETWORK, and
 * server error responses as OTHER.
 */
package com.brivemex.common.synchronizer;

import com.bririno.synchronizer.ERSynchronizer;
import com.bririno.synchronizer.storage.Record;
import com.google.gson.Gson;
import com.brivemex.common.JWCommonSDK;
import com.brivemex.common.tracking.JWTracker;
import com.brivemex.common.tracking.model.BindHistory;
import com.brivemex.common.tracking.model.Register;
import com.brivemex.common.tracking.model.Trace;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.tracking.response.RegisterResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import timber.log.Timber;

class JWSynchronizerListener implements ERSynchronizer.OnSynchronizeListener {

    /**
     * Non-network error limit passed when traces are stored again with their ids; JWTracker uses
     * the same value when it first queues records.
     */
    private static final int SYNC_ATTEMPT_COUNT_FOR_NON_NETWORK_ERROR_LIMIT = 3;

    /**
     * Dispatch is by stored class name, checked in the order Register, Trace, BindHistory; the
     * first match decides the handler.
     */
    @Override
    public void attemptSync(final Record record, final ERSynchronizer.SynchronizeCallback callback) {
        Timber.d("attemptSync for: record = [" + record + "]");
        if (JWSynchronizer.isRecordInstanceOf(record, Register.class)){
            // method that register
            Register register = new Gson().fromJson(record.getJson(), Register.class);
            syncRegister(register, record.getId(), callback);
        } else if (JWSynchronizer.isRecordInstanceOf(record, Trace.class)) {
            // method that trace
            Trace trace = new Gson().fromJson(record.getJson(), Trace.class);
            syncTrace(trace, record.getId(), callback);
        } else if (JWSynchronizer.isRecordInstanceOf(record, BindHistory.class)) {
            // method that send bind history
            BindHistory bindHistory = new Gson().fromJson(record.getJson(), BindHistory.class);
            syncBindHistory(bindHistory, record.getId(), callback);
        } else {
            // app specific record
            JWSynchronizer.getInstance().getDelegate().attemptSync(record, callback);
        }
    }

    /**
     * On success the ids go onto the copy the tracker delegate holds for the same timestamp, not
     * onto the record's decoded copy, and are then pushed into the matching traces. Success is
     * reported only after both steps have finished.
     */
    private void syncRegister(final Register register, final int recordID, final ERSynchronizer.SynchronizeCallback synchronizeCallback) {
        Timber.d("started sync process for " + register);
        JWServicesFactory.INSTANCE.getTrackingService()
                .register(register)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<RegisterResponse>() {
                    @Override
                    public void accept(RegisterResponse registerResponse) throws Exception {
                        Register savedRegister = JWTracker.getInstance().getDelegate().getRegister(register.getTimestamp());
                        // If the tracker delegate has no register for this timestamp, the record
                        // is reported as an OTHER error and no trace receives ids.
                        if (savedRegister != null) {

                            //keep details user saved
                            savedRegister.setConfigurationId(registerResponse.item.getConfigurationId());
                            savedRegister.setDeviceId(registerResponse.item.getDeviceId());
                            savedRegister.setTimestamp(register.getTimestamp());
                            savedRegister.setType(register.getType());
                            JWTracker.getInstance().getDelegate().addRegister(savedRegister);

                            // check all the traces that have that register timestamp
                            ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();
                            // Without the queue the traces cannot be updated, so the record is
                            // failed rather than marked as synced.
                            if (erSynchronizer == null) {
                                Timber.e("onResponse: erSynchronizer is null, should be != null");
                                synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.OTHER);
                                return;
                            }
                            Map<Integer, String> traceMap = erSynchronizer.getAllRecords(Trace.class.getName());
                            // The Trace objects here are decoded afresh from the queue's JSON, so
                            // setting ids on them reaches the queue only through the store call
                            // below.
                            for (int key : traceMap.keySet()) {
                                Trace trace = new Gson().fromJson(traceMap.get(key), Trace.class);
                                // Matching is on the register timestamp that was given to the
                                // Trace when it was built. Each match is stored again with the ids
                                // and the same non-network error limit, 3, used when traces are
                                // first queued.
                                if (trace.getRegisterTimestamp() == register.getTimestamp()) {
                                    trace.setDeviceId(registerResponse.item.getDeviceId());
                                    trace.setConfigurationId(registerResponse.item.getConfigurationId());
                                    erSynchronizer.store(trace, SYNC_ATTEMPT_COUNT_FOR_NON_NETWORK_ERROR_LIMIT);
                                }
                            }
                            synchronizeCallback.synchronizedWithSuccess(recordID);
                        } else {
                            Timber.e("onResponse: not found a register in the shared preferences with timestamp");
                            synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.OTHER);
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseException carries the server's error code and goes to
                        // manageNonNetworkError; any other throwable is reported as NETWORK.
                        if (throwable instanceof ResponseException) {
                            manageNonNetworkError(((ResponseException) throwable).getJwErrorCode());
                        } else {
                            synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.NETWORK);
                        }
                    }

                    // Every server error is first reported as OTHER. An invalid device or
                    // configuration id also wipes all tracking state through JWTracker.clear and
                    // then reports the record as synced, so both callbacks are made for the same
                    // record.
                    private void manageNonNetworkError(ErrorCode errorCode) {
                        synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.OTHER);

                        if (ErrorCode.JW_INVALID_DEVICE_ID.equals(errorCode)
                                || ErrorCode.JW_INVALID_CONFIGURATION_ID.equals(errorCode)) {
                            JWTracker.getInstance().clear();

                            synchronizeCallback.synchronizedWithSuccess(recordID);
                        }
                    }
                });
    }

    /**
     * A trace recorded for another user is refused with OTHER before any request is made, while a
     * trace with no user id is sent regardless. For example, a trace made for user A while B is
     * signed in fails locally.
     */
    private void syncTrace(final Trace trace, final int recordID, final ERSynchronizer.SynchronizeCallback synchronizeCallback) {
        Timber.d("started sync process for " + trace);

        String traceUserId = trace.getUserId();
        String currentUserId = JWCommonSDK.getInstance().getDelegate().getUserId();
        if (traceUserId != null && !traceUserId.equals(currentUserId)) {
            synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.OTHER);
            return;
        }

        JWServicesFactory.INSTANCE.getTrackingService()
                .trace(trace)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<com.brivemex.sdk.api.common.Response>() {
                    @Override
                    public void accept(com.brivemex.sdk.api.common.Response response) throws Exception {
                        synchronizeCallback.synchronizedWithSuccess(recordID);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseException) {
                            manageNonNetworkError(((ResponseException) throwable).getJwErrorCode());
                        } else {
                            synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.NETWORK);
                        }
                    }

                    // Handled the same way as for registers: OTHER first, then a tracker clear and
                    // a success report for an invalid device or configuration id.
                    private void manageNonNetworkError(ErrorCode errorCode) {
                        synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.OTHER);

                        if (ErrorCode.JW_INVALID_DEVICE_ID.equals(errorCode)
                                || ErrorCode.JW_INVALID_CONFIGURATION_ID.equals(errorCode)) {
                            JWTracker.getInstance().clear();

                            synchronizeCallback.synchronizedWithSuccess(recordID);
                        }
                    }
                });
    }

    /**
     * Only the device and configuration ids go into the request; the user id held in the record is
     * not sent.
     */
    private void syncBindHistory(final BindHistory bindHistory, final int recordID, final ERSynchronizer.SynchronizeCallback synchronizeCallback) {
        Timber.d("started sync process for " + bindHistory);
        JWServicesFactory.INSTANCE.getTrackingService()
                .bindHistory(bindHistory.getDeviceId(),bindHistory.getConfigurationId())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<com.brivemex.sdk.api.common.Response>() {
                    @Override
                    public void accept(com.brivemex.sdk.api.common.Response response) throws Exception {
                        synchronizeCallback.synchronizedWithSuccess(recordID);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseException) {
                            manageNonNetworkError(((ResponseException) throwable).getJwErrorCode());
                        } else {
                            synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.NETWORK);
                        }
                    }

                    private void manageNonNetworkError(ErrorCode errorCode) {
                        synchronizeCallback.synchronizedWithError(recordID, ERSynchronizer.SynchronizeCallback.ErrorType.OTHER);

                        // Unlike the other two handlers, only an invalid configuration id clears
                        // the tracker here; an invalid device id stays a plain OTHER error.
                        if (ErrorCode.JW_INVALID_CONFIGURATION_ID.equals(errorCode)) {
                            JWTracker.getInstance().clear();

                            synchronizeCallback.synchronizedWithSuccess(recordID);
                        }
                    }
                });
    }
}
