/*
 * A Realm row for one object queued for synchronization. className names the object's class, json
 * holds its serialized form and insertionDate records when it was stored. Counters track the
 * attempts to send it. This class gives id no setter and insertionDate no getter.
 */
package com.bririno.synchronizer.storage;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One object waiting to be synchronized, kept as the JSON of its class.
 */
public class Record extends RealmObject {

    /**
     * Field names for queries and sorting.
     */
    public enum Fields {
        /**
         * Each string must equal a field name below, because Realm queries and sorts refer to
         * fields by that name.
         */
        PKEY_ID("id"),
        FIELD_CLASS_NAME("className"),
        FIELD_SYNC_ATTEMPT_COUNT("syncAttemptCount"),
        FIELD_INSERTION_DATE("insertionDate");

        private final String name;

        Fields(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Realm rejects a second record with the same id.
     */
    @PrimaryKey
    private int id;
    private String className;
    private String json;
    private Date insertionDate;
    private int syncAttemptCount;
    private long syncAttemptCountForNonNetworkError;
    /**
     * New records start with a limit of 3, and the setter can change it for each record.
     */
    private long syncAttemptCountForNonNetworkErrorLimit = 3;

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setInsertionDate(Date insertionDate) {
        this.insertionDate = insertionDate;
    }

    public int getSyncAttemptCount() {
        return syncAttemptCount;
    }

    public void setSyncAttemptCount(int syncAttemptCount) {
        this.syncAttemptCount = syncAttemptCount;
    }

    public long getSyncAttemptCountForNonNetworkError() {
        return syncAttemptCountForNonNetworkError;
    }

    public void setSyncAttemptCountForNonNetworkError(long syncAttemptCountForNonNetworkError) {
        this.syncAttemptCountForNonNetworkError = syncAttemptCountForNonNetworkError;
    }

    public long getSyncAttemptCountForNonNetworkErrorLimit() {
        return syncAttemptCountForNonNetworkErrorLimit;
    }

    public void setSyncAttemptCountForNonNetworkErrorLimit(long syncAttemptCountForNonNetworkErrorLimit) {
        this.syncAttemptCountForNonNetworkErrorLimit = syncAttemptCountForNonNetworkErrorLimit;
    }
}
