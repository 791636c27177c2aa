/*
 * Runs one entry negotiation with a beacon and, when it fails with one of a fixed set of transport
 * or storage results, runs it once more after a 2-second pause, so the caller sees at most two
 * attempts and one final result. execute builds a JWEntryNegotiator whose listener is an inner
 * object. That object forwards results to the caller's listener, decides on retries and builds the
 * next negotiator. The negotiator field is shared by execute, the inner listener, cleanup and
 * abort, and it is cleared after a final failure or onFinished.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

import android.content.Context;

import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class JWEntryNegotiatorRetrier {

    /**
     * Failure results that lead to a retry; any other result is passed straight to the caller.
     */
    private static final Set<TitleResult> RETRY = new HashSet<TitleResult>() {{
        add(TitleResult.STORE_FAILED);
        add(TitleResult.BT_CONN_ERROR);
        add(TitleResult.BT_TIMEOUT);
        add(TitleResult.BT_EPROTO);
    }};

    private final JWParkingBeacon beacon;
    private final TitlesStorage storage;
    private final Title title;
    private final JWEntryNegotiator.Listener listener;

    /**
     * Written by execute, cleanup and the inner listener's retry, and read by abort without a
     * lock.
     */
    private volatile JWEntryNegotiator negotiator;

    /**
     * Checked after the retry pause, so an abort during the 2 s wait ends with USER_ABORTION
     * instead of a new attempt; each execute resets it.
     */
    private volatile boolean aborted;

    public JWEntryNegotiatorRetrier(
            JWParkingBeacon beacon, TitlesStorage storage, Title title,
            JWEntryNegotiator.Listener listener) {
        this.beacon = beacon;
        this.storage = storage;
        this.title = title;
        this.listener = listener;
    }

    public synchronized boolean execute(final Context context) {
        // A held negotiator means one is still running, so a retrier runs at most one negotiation
        // at a time.
        if (negotiator != null)
            return false;
        aborted = false;
        negotiator = new JWEntryNegotiator(context, storage, beacon, title, new JWEntryNegotiator.Listener() {
            private TitleResult m_pendingFailureReason;
            // Starts at the first attempt; retry gives up once this reaches 2, so there is at most
            // one retry.
            private int m_attempts = 1;
            private boolean m_pendingFailure = false;

            @Override
            public synchronized void onSucceed(Title title) {
                // Success does not clear the negotiator; that waits for onFinished or a failure.
                listener.onSucceed(title);
            }

            @Override
            public synchronized void onFailed(Title title, TitleResult result) {
                if (retryIfNeeded(result))
                    return;
                listener.onFailed(title, result);
                cleanup();
            }

            @Override
            public synchronized void onFinished(Title title, TitleResult result, TransactionResult tResult) {
                listener.onFinished(title, result, tResult);
                cleanup();
            }

            @Override
            public synchronized void onRetried(int attempt) {
                //do nothing
            }

            @Override
            public synchronized void onDisconnected() {
                // Disconnects with no pending failure are not passed on. With one pending, the
                // reason goes through retryIfNeeded again, which retries if the negotiator now
                // reports itself disconnected or keeps waiting otherwise.
                if (!m_pendingFailure)
                    return;
                TitleResult reason = m_pendingFailureReason;
                if (!retryIfNeeded(reason)) {
                    listener.onFailed(JWEntryNegotiatorRetrier.this.title, reason);
                    cleanup();
                }
            }

            synchronized void retry() {
                m_pendingFailure = false;
                if (m_attempts >= 2) {
                    Log.N.warn("Negotiation failed " + m_attempts + " times. Giving up...");
                    listener.onFailed(JWEntryNegotiatorRetrier.this.title, m_pendingFailureReason);
                    cleanup();
                    return;
                }

                listener.onRetried(m_attempts);

                Log.N.warn("Negotiation failed " + (m_attempts++) + " times. Retrying...");
                // Blocks the calling thread for 2 s while holding this listener's lock.
                Utils.sleepUninterruptedly(2000);
                if (aborted) {
                    listener.onFailed(JWEntryNegotiatorRetrier.this.title, TitleResult.USER_ABORTION);
                    cleanup();
                    return;
                }
                // The new negotiator reuses this listener, so m_attempts carries over: the first
                // failure moves it from 1 to 2, and a second retriable failure sees 2 and gives
                // up.
                negotiator = new JWEntryNegotiator(context, storage, beacon, title, this);
                if (!negotiator.execute(context))
                    handleFinalFailure(title, listener);
            }

            // True means the failure was taken over (retried now or pending until disconnect);
            // false means the caller reports it, which also happens if retrying throws.
            synchronized boolean retryIfNeeded(TitleResult reason) {
                try {
                    if (!RETRY.contains(reason)) {
                        Log.N.info("Error that does not require retry. Giving up...");
                        return false;
                    }
                    m_pendingFailureReason = reason;
                    m_pendingFailure = true;
                    // Without a dropped link the retry waits for onDisconnected to pick up the
                    // pending failure.
                    if (negotiator != null && negotiator.isDisconnected()) {
                        retry();
                        m_pendingFailureReason = null;
                        m_pendingFailure = false;
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });

        // A negotiator that refuses to start is reported as BT_CONN_ERROR with no retry.
        if (!negotiator.execute(context)) {
            handleFinalFailure(negotiator.title, listener);
            return false;
        }
        // False if a callback already cleared the negotiator during this call.
        return negotiator != null;
    }

    private synchronized void cleanup() {
        negotiator = null;
    }

    private synchronized void handleFinalFailure(final Title title, final JWEntryNegotiator.Listener listener) {
        Log.N.warn("Failure trying to acquire the title...");
        cleanup();
        listener.onFailed(title, TitleResult.BT_CONN_ERROR);
    }

    public void abort() {
        aborted = true;
        // Read once into a local so a concurrent cleanup cannot null the field between the check
        // and the call.
        JWEntryNegotiator negotiator = this.negotiator;
        if (negotiator != null)
            negotiator.abort();
    }
}
