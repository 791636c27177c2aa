/*
 * Picks the next record to sync from the queue. It walks the records in list order and returns the
 * id of the first Register, Trace or BindHistory that is ready; only when none is ready does it
 * hand the whole list to the app Delegate. A Trace becomes ready once it carries device and
 * configuration ids, which the listener writes into it after its register is sent.
 */
package com.brivemex.common.synchronizer;

import com.bririno.synchronizer.ERSynchronizer;
import com.bririno.synchronizer.SyncFilter;
import com.bririno.synchronizer.storage.Record;
import com.google.gson.Gson;
import com.brivemex.common.JWCommonSDK;
import com.brivemex.common.tracking.model.BindHistory;
import com.brivemex.common.tracking.model.Register;
import com.brivemex.common.tracking.model.Trace;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

class JWSynchronizerFilter extends SyncFilter {

    @Override
    public Integer filterRecords(List<Record> records) {
        for (Record record : records){
            if (JWSynchronizer.isRecordInstanceOf(record, Register.class)){
                Register register = new Gson().fromJson(record.getJson(), Register.class);

                // check if exist a trace with this timestamp
                ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();
                // A Register is held back while some queued Trace with its timestamp already has
                // both ids. For example, register 1000 is skipped if a Trace with register
                // timestamp 1000 carries both ids; otherwise the register's id is returned.
                boolean exist = false;
                if (erSynchronizer != null) {
                    Map<Integer, String> map = erSynchronizer.getAllRecords(Trace.class.getName());
                    for (int key : map.keySet()) {
                        Trace trace = new Gson().fromJson(map.get(key), Trace.class);
                        if (trace.getRegisterTimestamp() == register.getTimestamp()
                                && trace.getDeviceId() != null
                                && trace.getConfigurationId() != null) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) return record.getId();
                } else {
                    // Without the queue the Register is skipped rather than returned, and the loop
                    // moves on to the next record.
                    Timber.e("filerRecords: erSynchronizer shouldn't be null");
                }
            } else if (JWSynchronizer.isRecordInstanceOf(record, Trace.class)) {

                // a trace can be sent once its device and configuration ids are known
                Trace trace = new Gson().fromJson(record.getJson(), Trace.class);
                if (trace.getConfigurationId() != null && trace.getDeviceId() != null) {
                    return record.getId();
                }

            } else if (JWSynchronizer.isRecordInstanceOf(record, BindHistory.class)) {

                BindHistory bindHistory = new Gson().fromJson(record.getJson(), BindHistory.class);
                String userId = JWCommonSDK.getInstance().getDelegate().getUserId();
                // Only bindings for the user currently signed in are returned; bindings for any
                // other user are passed over.
                if (bindHistory.getUserId().equals(userId)) {
                    return record.getId();
                }

            }
        }

        // Reached only when no SDK record in the list is ready, so the app's own records wait
        // behind ready SDK records.
        return JWSynchronizer.getInstance().getDelegate().filterRecords(records);
    }
}
