package com.bririno.synchronizer;

import com.bririno.synchronizer.storage.Record;

import java.util.List;

/**
 * Chooses the next record to send among those not in flight.
 */
public abstract class SyncFilter {

    /**
     * @return the id of the record to send, or null when none should be sent now
     */
    public abstract Integer filterRecords(List<Record> records);
}
