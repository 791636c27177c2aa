/*
 * Wraps a payment negotiation with one automatic retry for link-level failures. execute builds a
 * negotiator with an inner listener that forwards success and final failures. For STORE_FAILED,
 * BT_CONN_ERROR, BT_TIMEOUT or BT_EPROTO it starts a second negotiator after a two-second pause.
 * That happens either at once, if the link is already down, or when onDisconnected arrives. The
 * negotiator field serves as the busy mark: execute and retry set it, and cleanup clears it once
 * the outcome reaches the caller's listener.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

import android.content.Context;

import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class JWPayNegotiatorRetrier {
    /**
     * Results worth another attempt; anything else, including USER_ABORTION, is final.
     */
    private static final Set<TitleResult> RETRY = new HashSet<TitleResult>() {
        {
            add(TitleResult.STORE_FAILED);
            add(TitleResult.BT_CONN_ERROR);
            add(TitleResult.BT_TIMEOUT);
            add(TitleResult.BT_EPROTO);
        }
    };
    private final TitlesStorage storage;
    private final JWParkingBeacon beacon;
    private final Title title;
    private final JWPayNegotiator.Listener listener;

    private JWPayNegotiator negotiator;

    /**
     * Set by abort, which is not synchronized, and checked in retry after the pause.
     */
    private volatile boolean aborted;

    public JWPayNegotiatorRetrier(JWParkingBeacon beacon, TitlesStorage storage, Title title, JWPayNegotiator.Listener listener) {
        this.storage = storage;
        this.beacon = beacon;
        this.title = title;
        this.listener = listener;
    }

    synchronized public boolean execute(final Context context) {
        // Only one run at a time: a call while a negotiator is held returns false.
        if (negotiator != null) {
            return false;
        }
        aborted = false;

        negotiator = new JWPayNegotiator(context, storage, beacon, title, new JWPayNegotiator.Listener() {
            // Counts negotiations started, beginning with the first one; with the limit of 2 in
            // retry, a payment gets at most two tries.
            private int m_attempts = 1;
            // Marks a retryable failure that waits for the link to drop before the retry starts.
            private boolean m_pendingFailure;
            private TitleResult m_pendingFailureReason;

            @Override
            public synchronized void onSucceed(Title title) {
                listener.onSucceed(title);

                cleanup();
            }

            @Override
            public synchronized void onFailed(Title title, TitleResult reason) {
                // A true return means the failure was handled by a retry, a deferred retry or
                // giving up, so it is not forwarded here.
                if (!retryIfNeeded(reason)) {
                    listener.onFailed(title, reason);

                    cleanup();
                }
            }

            @Override
            public synchronized void onRetried(int attempt) {
            }

            @Override
            public synchronized void onDisconnected() {
                // Only acts on a deferred failure; a disconnect after success or after a forwarded
                // failure is ignored.
                if (!m_pendingFailure) {
                    return;
                }

                TitleResult reason = m_pendingFailureReason;
                if (!retryIfNeeded(reason)) {
                    listener.onFailed(JWPayNegotiatorRetrier.this.title, reason);

                    cleanup();
                }
            }

            private synchronized void retry() {
                m_pendingFailure = false;

                // Example: the first failure sees 1, logs it, raises it to 2 and reports
                // onRetried(2). The next failure sees 2 and gives up with its own reason.
                if (m_attempts >= 2) {
                    Log.N.warn("Negotiation failed " + m_attempts + " times. Giving up...");

                    listener.onFailed(title, m_pendingFailureReason);

                    cleanup();

                    return;
                }

                Log.N.warn("Negotiation failed " + m_attempts++ + " times. Retrying...");

                listener.onRetried(m_attempts);

                // The 2000 ms pause blocks the calling thread; an abort during it ends the run
                // with USER_ABORTION instead of retrying.
                Utils.sleepUninterruptedly(2000);

                if (aborted) {
                    listener.onFailed(title, TitleResult.USER_ABORTION);

                    cleanup();

                    return;
                }

                // The new negotiator reuses this listener, so the attempt count carries over.
                negotiator = new JWPayNegotiator(context, storage, beacon, title, this);

                if (!negotiator.execute(context)) {
                    handleFailure(listener, title);
                }
            }

            private synchronized boolean retryIfNeeded(TitleResult reason) {
                try {
                    if (!RETRY.contains(reason)) {
                        Log.N.info("Error that does not require retry. Giving up...");
                        return false;
                    }

                    m_pendingFailureReason = reason;
                    m_pendingFailure = true;

                    // The do-while(false) lets the breaks leave the failure pending: with no
                    // negotiator, or a link still up, the retry waits for onDisconnected.
                    do {
                        if (negotiator == null) {
                            break;
                        }
                        if (!negotiator.isDisconnected()) {
                            break;
                        }

                        retry();

                        m_pendingFailureReason = null;
                        m_pendingFailure = false;
                    } while (false);
                } catch (Exception e) {
                    return false;
                }

                return true;
            }
        });

        // A negotiator that refuses to start is reported at once as BT_CONN_ERROR.
        if (!negotiator.execute(context)) {
            handleFailure(listener, title);
            return false;
        }

        return (negotiator != null);
    }

    /**
     * Clearing the negotiator lets execute start a new run.
     */
    synchronized private void cleanup() {
        negotiator = null;
    }

    synchronized private void handleFailure(JWPayNegotiator.Listener listener, Title title) {
        Log.N.warn("Failure trying to pay the title...");

        cleanup();

        listener.onFailed(title, TitleResult.BT_CONN_ERROR);
    }

    public void abort() {
        aborted = true;
        // The local copy keeps the null check and the call on one reference even if cleanup runs
        // in between; the flag also stops a retry that is still pausing.
        JWPayNegotiator negotiator = this.negotiator;
        if (negotiator != null) {
            negotiator.abort();
        }
    }
}
