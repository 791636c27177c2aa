/*
 * Runs an exit negotiation for one title against one parking beacon, forwarding each progress
 * callback to the caller's listener and retrying once when the failure reason is retryable. A
 * retryable failure is only acted on once the current negotiator reports it is disconnected. If
 * the failure arrives earlier, it is held as pending until onDisconnected fires. The shared
 * negotiator field marks a run in progress: execute sets it, cleanup clears it, and the abort and
 * notify methods act on whatever attempt it currently holds.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class JWExitNegotiatorRetrier {
    /**
     * Failure reasons that earn a second attempt; any other reason goes straight to the caller's
     * onFailed.
     */
    private static final Set<TitleResult> RETRY = new HashSet<TitleResult>() {{
        add(TitleResult.STORE_FAILED);
        add(TitleResult.BT_CONN_ERROR);
        add(TitleResult.BT_TIMEOUT);
        add(TitleResult.BT_EPROTO);
    }};

    @NonNull
    private final Title title;
    @NonNull
    private final JWExitNegotiator.Listener listener;
    @NonNull
    private final TitlesStorage storage;
    @NonNull
    private final JWParkingBeacon beacon;

    /**
     * Current attempt, or null when idle; execute refuses to start while it is set.
     */
    private JWExitNegotiator negotiator;

    /**
     * Volatile so an abort from another thread is seen by retry after its pause.
     */
    private volatile boolean aborted;

    public JWExitNegotiatorRetrier(@NonNull final JWParkingBeacon beacon,
                                   @NonNull final TitlesStorage storage,
                                   @NonNull final Title title,
                                   @NonNull final JWExitNegotiator.Listener listener)
    {
        this.beacon = beacon;
        this.storage = storage;
        this.title = title;
        this.listener = listener;
    }

    /**
     * Returns false if a run is already active or the first attempt fails to start, in which case
     * the caller also gets onFailed with BT_CONN_ERROR.
     */
    public synchronized boolean execute(@NonNull final Context context) {
        if (negotiator != null) return false;
        aborted = false;

        negotiator = new JWExitNegotiator(context, this.storage, this.beacon, this.title, new JWExitNegotiator.Listener() {
            // Starts at 1 and retry gives up at 2, so there is at most one retry: the first
            // retryable failure reports onRetried(1) and bumps the count to 2, and a second one
            // gives up.
            private int m_attempts = 1;
            // Set while a retryable failure waits for the disconnect before retrying.
            private boolean m_pendingFailure;
            private TitleResult m_pendingFailureReason;

            @Override
            public void onSent(@NonNull Title title) {
                listener.onSent(title);
            }

            @Override
            public void onPaymentStatusChanged(@NonNull Title title, boolean paid) {
                listener.onPaymentStatusChanged(title, paid);
            }

            @Override
            public void onAmountCalculated(@NonNull Title title) {
                listener.onAmountCalculated(title);
            }

            @Override
            public void onPaymentAccepted(@NonNull Title title) {
                listener.onPaymentAccepted(title);
            }

            @Override
            synchronized public void onSucceed(@NonNull Title title) {
                listener.onSucceed(title);
            }

            @Override
            public void onFailed(@NonNull Title title, @NonNull TitleResult reason) {
                // Only a non-retryable reason, or an exception in retryIfNeeded, reaches the
                // caller here.
                if (!retryIfNeeded(reason)) {
                    listener.onFailed(title, reason);
                    cleanup();
                }
            }

            @Override
            synchronized public void onFinished(@NonNull Title title, @NonNull TitleResult result, @NonNull TransactionResult txResult) {
                listener.onFinished(title, result, txResult);
                cleanup();
            }

            @Override
            public synchronized void onRetried(int attempt) {
                // we already call onRetried(m_attempts++) in retry()
            }

            @Override
            synchronized public void onDisconnected() {
                // A disconnect with no pending failure is not passed to the caller.
                if (!m_pendingFailure) return;
                TitleResult reason = m_pendingFailureReason;
                if (!retryIfNeeded(reason)) {
                    listener.onFailed(JWExitNegotiatorRetrier.this.title, reason);
                    cleanup();
                }
            }

            synchronized void retry() {
                m_pendingFailure = false;
                if (m_attempts >= 2) {
                    Log.N.warn("Negotiation failed " + m_attempts + " times. Giving up...");
                    listener.onFailed(title, m_pendingFailureReason);
                    cleanup();
                    return;
                }

                Log.N.warn("Negotiation failed " + m_attempts + " times. Retrying...");
                listener.onRetried(m_attempts++);

                // wait before retrying
                Utils.sleepUninterruptedly(2000);

                // An abort during the 2-second pause ends the run with USER_ABORTION instead of
                // starting another attempt.
                if (aborted) {
                    listener.onFailed(title, TitleResult.USER_ABORTION);
                    cleanup();
                    return;
                }
                // create new negotiator
                negotiator = new JWExitNegotiator(context, storage, beacon, title, this);
                // The new negotiator gets this same listener, so the attempt count and pending
                // state carry across attempts.
                if (!negotiator.execute(context)) {
                    handleFailure(listener, title);
                }
            }

            // Returns true when the failure is absorbed, either retried now or deferred to
            // onDisconnected, and false when the caller must report it.
            synchronized boolean retryIfNeeded(TitleResult reason) {
                try {
                    if (RETRY.contains(reason)) {
                        m_pendingFailureReason = reason;
                        m_pendingFailure = true;
                        if (negotiator != null && negotiator.isDisconnected()) {
                            retry();
                            // Cleared only after retry, because retry's give-up path still reads
                            // this reason.
                            m_pendingFailureReason = null;
                            m_pendingFailure = false;
                            return true;
                        }
                        return true;
                    }
                    Log.N.info("Error that does not require retry. Giving up...");
                    return false;
                } catch (Exception ex) {
                    // Any exception counts as non-retryable, so onFailed reports the original
                    // reason and cleans up.
                    return false;
                }

            }
        });

        if (!negotiator.execute(context)) {
            handleFailure(listener, title);
            return false;
        }
        // False here means cleanup already cleared the field before this check.
        return negotiator != null;
    }

    synchronized private void cleanup() {
        negotiator = null;
    }

    /**
     * Reports BT_CONN_ERROR whatever made the start fail, after clearing the field so a new
     * execute can begin.
     */
    private synchronized void handleFailure(@NonNull final JWExitNegotiator.Listener listener,
                                               @NonNull final Title title)
    {
        Log.N.warn("Failure trying to verify the title...");
        cleanup();
        listener.onFailed(title, TitleResult.BT_CONN_ERROR);
    }


    /**
     * The flag is set before reading the field, so an attempt that is between retries still sees
     * the abort.
     */
    public void abort() {
        aborted = true;
        // The local copy keeps a concurrent cleanup from nulling the field between the check and
        // the call.
        final JWExitNegotiator negotiator = this.negotiator;
        if (negotiator != null) {
            negotiator.abort();
        }
    }

    /**
     * Like the methods below, this is dropped silently when no attempt is active.
     */
    public void notifyMobilePaymentStarted() {
        final JWExitNegotiator negotiator = this.negotiator;
        if (negotiator != null) {
            negotiator.notifyMobilePaymentStarted();
        }
    }

    public void notifyMobilePaymentResult(final boolean success) {
        final JWExitNegotiator negotiator = this.negotiator;
        if (negotiator != null) {
            negotiator.notifyMobilePaymentResult(success);
        }
    }

    public void onTimeout() {
        final JWExitNegotiator negotiator = this.negotiator;
        if (negotiator != null) {
            negotiator.onTimeout();
        }
    }
}
