/*
 * Builds tracking traces and keeps the device register they belong to. track asks registry to make
 * sure a NORMAL register exists and is current, creating and queuing a new one when none is stored
 * or the stored one reports an update. It then builds a Trace tied to that register's timestamp
 * and queues it for sync. The chosen register is cached in static fields shared by all calls, and
 * setup must run first because the instance, delegate and context come from it.
 */
package com.brivemex.common.tracking;

import android.content.Context;

import com.bririno.synchronizer.ERSynchronizer;
import com.google.gson.Gson;
import com.brivemex.common.JWCommonSDK;
import com.brivemex.common.synchronizer.JWSynchronizer;
import com.brivemex.common.tracking.model.BindHistory;
import com.brivemex.common.tracking.model.Register;
import com.brivemex.common.tracking.model.Trace;
import com.brivemex.common.whitelabel.JWWhiteLabel;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import timber.log.Timber;

public class JWTracker {

    public interface Delegate {

        void addRegister(Register register);
        void removeRegister(long timestamp);
        Register getRegister(long timestamp);
        RegisterMap getRegistersMap(Register.Type type);
        void deleteRegistersMap(Register.Type type);
        void deleteRegistersMaps();
    }

    private static final int SYNC_ATTEMPT_COUNT_FOR_NON_NETWORK_ERROR_LIMIT = 3;
    private static JWTracker instance = null;
    private static Context context = null;

    /**
     * Timestamp of the register that new traces point at; it is 0 until registry first sets it and
     * again after clear.
     */
    private static long lastRegisterTimestamp = 0;
    /**
     * Last register used, so most calls skip the delegate lookup; once it carries both ids, they
     * are copied into each trace directly.
     */
    private static Register cachedRegister = null;

    private final Delegate delegate;

    private JWTracker(final Delegate delegate) {
        this.delegate = delegate;
    }

    public static void setup(final Context context, final Delegate delegate) {
        JWTracker.instance = new JWTracker(delegate);
        JWTracker.context = context;
    }

    public static JWTracker getInstance() {
        return instance;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    /**
     * Session duration is this trace's timestamp minus the previous trace's, in the same unit; for
     * example, 7000 − 4000 gives 3000. A null trace, returned when setup or the white-label
     * configuration is missing or the action is null, is neither given a duration nor stored.
     */
    public static Trace track(final String action, final Map<Trace.DetailsKey, Object> extras, final Trace previousTtrace) {
        Trace trace = buildTrace(action, extras);

        if (trace != null){
            // add sessionDuration if possible
            if (previousTtrace != null){
                trace.addDetails(Trace.DetailsKey.SESSION_DURATION, trace.getTraceTimestamp() - previousTtrace.getTraceTimestamp());
            }
            ERSynchronizer.getInstance().store(trace, SYNC_ATTEMPT_COUNT_FOR_NON_NETWORK_ERROR_LIMIT);
        }

        return trace;
    }

    private static Trace buildTrace(String action, final Map<Trace.DetailsKey, Object> extras) {

        if (instance == null) return null;
        if (JWWhiteLabel.INSTANCE.getSetup().getConfiguration() == null) return null;
        if (action == null) return null;

        // Must run before the Trace is created, since it may create a new register and change
        // lastRegisterTimestamp.
        registry();
        Trace trace = new Trace(JWTracker.lastRegisterTimestamp);

        String configurationId = null;
        String deviceId = null;
        Register register = null;

        // Ids come from the cache first, then from the delegate's copy for this timestamp, which
        // the listener fills after the register is sent. When neither has both ids, the trace is
        // queued without them, and the filter holds it until the register response supplies them.
        if ((configurationId = cachedRegister.getConfigurationId()) != null && (deviceId = cachedRegister.getDeviceId()) != null) {
            trace.setConfigurationId(configurationId);
            trace.setDeviceId(deviceId);
        } else if ((register = instance.delegate.getRegister(JWTracker.lastRegisterTimestamp)) != null && (configurationId = register.getConfigurationId()) != null && (deviceId = register.getDeviceId()) != null) {
            cachedRegister = register;
            trace.setConfigurationId(configurationId);
            trace.setDeviceId(deviceId);
        } else if (register == null){
            Timber.e("buildTrace: Settings returned a null register for timestamp == " + JWTracker.lastRegisterTimestamp);
        }

        trace.setUserId(JWCommonSDK.getInstance().getDelegate().getUserId());
        trace.setCountry(context.getResources().getConfiguration().locale.getCountry());
        trace.setAction(action);
        trace.addDetails(extras);

        return trace;
    }

    private static void registry() {
        if (instance == null) throw new RuntimeException("track must be call after the init method");
        // A new register is considered only when nothing is cached or the cached one reports an
        // update for this context; otherwise the cache and lastRegisterTimestamp stay as they are.
        boolean shouldRegister = cachedRegister != null && cachedRegister.isUpdateAvailable(context);
        if (cachedRegister == null || shouldRegister) {
            Register register = getMostRecentRegister();
            if (register == null) {
                register = createAndSaveRegister();
            } else {
                // Pruning runs with whichever register ends up current, reused or newly created;
                // when no NORMAL register was stored at all, pruning is skipped.
                if (register.isUpdateAvailable(context)) {
                    register = createAndSaveRegister();
                } else {
                    JWTracker.lastRegisterTimestamp = register.getTimestamp();
                }
                removeAllOldRegistryFromSync(register);
            }
            cachedRegister = register;
        }
    }

    /**
     * Runs on its own thread and prunes only when the current register is in the NORMAL map. The
     * registers kept are the current one and any whose timestamp matches a stored Trace's register
     * timestamp.
     */
    private static void removeAllOldRegistryFromSync(final Register  currentRegister){
        final ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();
        final RegisterMap registerMap = instance.delegate.getRegistersMap(Register.Type.NORMAL);
        if ( erSynchronizer != null &&  registerMap != null && !registerMap.getKeys().isEmpty()){
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (registerMap.getKeys().contains(currentRegister.getTimestamp())) {
                        Set<Long> usedRegisterIds = new TreeSet<>();
                        usedRegisterIds.add(currentRegister.getTimestamp());
                        Map<Integer, String> map = erSynchronizer.getAllRecords(Trace.class.getName());
                        for (int key : map.keySet()) {
                            Trace trace = new Gson().fromJson(map.get(key), Trace.class);
                            usedRegisterIds.add(trace.getRegisterTimestamp());
                        }
                        // getKeys returns the live key set of this RegisterMap, so removeAll also
                        // drops the kept timestamps from this in-memory map, and what remains is
                        // removed through the delegate. Example: with keys {10, 20, 30}, current
                        // 30 and one trace pointing at 20, only 10 is removed.
                        Set<Long> timestamps = registerMap.getKeys();
                        timestamps.removeAll(usedRegisterIds);
                        for (long timestamp : timestamps) {
                            instance.delegate.removeRegister(timestamp);
                        }
                    }
                }
            });
            thread.start();
        }
    }

    private static Register createAndSaveRegister() {
        // The creation time serves both as the register's key and as the register timestamp
        // stamped on later traces.
        JWTracker.lastRegisterTimestamp = System.currentTimeMillis();
        Register register = new Register.Builder()
                .type(Register.Type.NORMAL)
                .timestamp(JWTracker.lastRegisterTimestamp)
                .country(context.getResources().getConfiguration().locale.getCountry())
                .jwUserId(JWCommonSDK.getInstance().getDelegate().getUserId())
                .build();
        saveRegister(register);

        ERSynchronizer.getInstance().store(register, SYNC_ATTEMPT_COUNT_FOR_NON_NETWORK_ERROR_LIMIT);

        return register;
    }

    private static void saveRegister(Register register) {
        instance.delegate.addRegister(register);
    }

    private static Register getMostRecentRegister(){
        RegisterMap registerMap = instance.delegate.getRegistersMap(Register.Type.NORMAL);
        if (registerMap != null) {
            return registerMap.getMostRecentRegister();
        } else {
            return null;
        }
    }

    /**
     * When the most recent NORMAL register already has both ids, a BindHistory for the current
     * user is queued. Then the newest WAITING_FOR_BINDING register, as saved by
     * RegisterDeviceOperation, becomes a NORMAL one for that user. The waiting map is then
     * deleted, except when the NORMAL map is missing, which returns early.
     */
    public void bindHistoryToLoggedUser(){
        String userId = JWCommonSDK.getInstance().getDelegate().getUserId();

        RegisterMap registerMap = delegate.getRegistersMap(Register.Type.NORMAL);
        if (registerMap == null) {
            Timber.e("onCreate: registerMap cannot be null");
            return;
        }
        Register register = registerMap.getMostRecentRegister();
        if (register != null && register.getDeviceId() != null && register.getConfigurationId() != null){
            //save the bind register for send later
            ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();
            if (erSynchronizer != null) {
                BindHistory bindHistory = new BindHistory(userId, register.getDeviceId(), register.getConfigurationId());
                erSynchronizer.store(bindHistory);
            } else {
                Timber.e("onCreate: erSynchronizer is null");
            }
        }

        // promote the register waiting for binding to a normal one
        RegisterMap waitingRegisterMap = delegate.getRegistersMap(Register.Type.WAITING_FOR_BINDING);
        if (waitingRegisterMap != null) {
            Register newRegister = waitingRegisterMap.getMostRecentRegister();
            if (newRegister != null) {
                newRegister.setType(Register.Type.NORMAL);
                newRegister.setJwUserId(userId);
                delegate.addRegister(newRegister);
            }
        }

        // delete maps
        delegate.deleteRegistersMap(Register.Type.WAITING_FOR_BINDING);
    }

    /**
     * The static cache is reset so that the next track call goes through the full register lookup
     * instead of pointing traces at erased registers.
     */
    public void clear() {
        cachedRegister = null;
        lastRegisterTimestamp = 0;

        JWSynchronizer.clear(Register.class);
        JWSynchronizer.clear(Trace.class);
        JWSynchronizer.clear(BindHistory.class);

        instance.delegate.deleteRegistersMaps();
    }


}
