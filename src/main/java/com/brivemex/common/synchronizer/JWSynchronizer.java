/*
 * Wraps the ERSynchronizer queue for this SDK. setup creates the singleton that holds the app's
 * Delegate, initialises ERSynchronizer for the domain, and attaches the SDK's filter and listener.
 * Those two handle Register, Trace and BindHistory records themselves and pass every other record
 * to the Delegate, so setup must run before any record is filtered or synced. Records are told
 * apart by the class name stored with them.
 */
package com.brivemex.common.synchronizer;

import android.content.Context;

import com.bririno.synchronizer.ERSynchronizer;
import com.bririno.synchronizer.storage.Record;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

public class JWSynchronizer {

    /**
     * App hook for records of its own types: filterRecords and attemptSync receive what the SDK's
     * filter and listener do not handle themselves.
     */
    public interface Delegate {
        Integer filterRecords(List<Record> records);
        void attemptSync(Record record, ERSynchronizer.SynchronizeCallback callback);
    }

    private static JWSynchronizer instance = null;

    private final Delegate delegate;

    public static JWSynchronizer getInstance() { return instance; }

    private JWSynchronizer(final Delegate delegate) {
        this.delegate = delegate;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public static void setup(final Context context, final String domain, final Delegate delegate) {
        instance = new JWSynchronizer(delegate);
        ERSynchronizer.init(context, domain);
        ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();
        if (erSynchronizer != null) {
            erSynchronizer.setFilter(new JWSynchronizerFilter());
            erSynchronizer.setSynchronizeListener(new JWSynchronizerListener());
        } else {
            Timber.d("initSynchronizer: erSynchronizer is null!");
        }
    }

    public void store(final Serializable serializable, final long nonNetworkErrorLimit) {
        ERSynchronizer.getInstance().store(serializable, nonNetworkErrorLimit);
    }

    /**
     * The check is an exact match on the fully qualified name, so a record stored as a subclass of
     * clazz does not match, and a null record gives false.
     */
    public static boolean isRecordInstanceOf(final Record record, final Class<?> clazz) {
        if (record == null) return false;
        return record.getClassName().equals(clazz.getName());
    }

    /**
     * Erases only the queued records whose stored class name equals clazz's; the no-argument
     * overload below erases every record.
     */
    public static void clear(final Class<?> clazz) {
        ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();
        if (erSynchronizer != null) {
            erSynchronizer.erase(clazz.getName());
        } else {
            Timber.w("erSynchronizer is null");
        }
    }

    public static void clear() {
        ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();
        if (erSynchronizer != null) {
            erSynchronizer.erase();
        } else {
            Timber.w("erSynchronizer is null");
        }
    }
}
