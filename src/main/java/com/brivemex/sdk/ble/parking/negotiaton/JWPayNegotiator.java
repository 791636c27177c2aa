/*
 * Runs one payment exchange for a parking title with a beacon, as a state machine driven by
 * interface callbacks. execute starts the connection. Once connected, the title is written and the
 * beacon's title notification is merged with local fields and stored. A processed acknowledgement
 * is then written, and when its write is confirmed the link is dropped and the listener gets
 * success or failure. Error paths go through handleFailure, which moves to DEAD so later callbacks
 * find the run finished. Listener calls go through performOnThreadHandler.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

import android.content.Context;

import com.brivemex.sdk.ble.common.negotiation.JWNegotiator;
import com.brivemex.sdk.ble.common.negotiation.JWNegotiatorInterface;
import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.business.Message;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.utils.Log;

public class JWPayNegotiator extends JWNegotiator<JWParkingBeacon, JWParkingNegotiatorInterface.Listener, JWParkingNegotiatorInterface, JWPayNegotiator.Listener> implements JWParkingNegotiatorInterface.Listener {
    /**
     * Receives the merged title once the beacon reports a result, so its PAID or DISPOSED state is
     * saved even if the acknowledgement write fails afterwards.
     */
    private final TitlesStorage storage;

    /**
     * Current protocol step; it starts at WAIT_CONNECTED and only moves forward, and nothing
     * leaves DEAD.
     */
    private State state;

    /**
     * Outcome reported by the beacon; set in onTitleNotified and read in onTitleProcessedWritten
     * to choose between success and failure.
     */
    private TitleResult result;
    /**
     * Title being paid; replaced by the beacon's merged copy when it is notified, so failures
     * reported after that carry the updated title.
     */
    private Title title;

    /**
     * WAIT_TITLE_PROCESSED_WRITTEN covers the time between storing the notified title and
     * confirmation of the acknowledgement write.
     */
    private enum State {
        WAIT_CONNECTED,
        WAIT_TITLE_DATA_NOTIFIED,
        WAIT_TITLE_PROCESSED_WRITTEN,
        DEAD
    }

    public interface Listener {
        void onSucceed(Title title);

        void onFailed(Title title, TitleResult reason);

        void onRetried(int attempt);

        void onDisconnected();
    }

    /**
     * Package-private; a null title is accepted here but makes execute refuse to start.
     */
    JWPayNegotiator(Context context, TitlesStorage storage, JWParkingBeacon beacon, Title title, Listener listener) {
        super(context, beacon, listener);
        this.storage = storage;

        this.title = title;

        state = State.WAIT_CONNECTED;
    }

    @Override
    protected JWParkingNegotiatorInterface createInterface(Context context, JWParkingBeacon beacon, JWParkingNegotiatorInterface.Listener listener) {
        return new JWParkingNegotiatorInterface(context, beacon, listener);
    }

    @Override
    public synchronized boolean execute(Context context) {
        if (title == null) {
            return false;
        }

        switch (state) {
            case WAIT_CONNECTED:
                return super.execute(context);
            default:
                break;
        }

        return false;
    }

    /**
     * Raw messages are not used; the exchange relies on the typed callbacks below.
     */
    @Override
    public void onMessageReceived(JWParkingNegotiatorInterface iface, Message m) {
    }

    @Override
    public synchronized void onStateChanged(JWParkingNegotiatorInterface iface, JWNegotiatorInterface.State state) {
        Log.N.info("onStateChanged: " + state.name());

        // CONNECTING and DISCONNECTING are transient and ignored; AUTHENTICATING arms the timeout,
        // so a stalled handshake ends in BT_TIMEOUT through onTimeout.
        switch (state) {
            case CONNECTING:
            case DISCONNECTING:
                return;

            case AUTHENTICATING:
                // handle timeout state...
                startToTimer();
                return;
        }

        // Any state that is neither CONNECTED nor handled above counts as a lost link: the timer
        // stops, the disconnect is reported and the run ends, without an onFailed call of its own.
        boolean isConnected = (state == JWNegotiatorInterface.State.CONNECTED);
        if (!isConnected) {
            stopToTimer();

            notifyGattDisconnected();

            translateToState(State.DEAD);
            return;
        }

        // A CONNECTED report while the exchange is already under way breaks the protocol and fails
        // with BT_EPROTO; only WAIT_CONNECTED goes on.
        switch (this.state) {
            case DEAD:
                return;

            case WAIT_TITLE_DATA_NOTIFIED:
            case WAIT_TITLE_PROCESSED_WRITTEN:
                handleIllegalState();
                return;

            default:
                break;
        }

        translateToState(State.WAIT_TITLE_DATA_NOTIFIED);

        // Restarting the timer gives the title exchange its own full timeout window after
        // authentication.
        stopToTimer();

        startToTimer();

        if (!iface.requestWriteTitle(title)) {
            handleFailure("Failed to write title.", TitleResult.BT_CONN_ERROR);
        }
    }

    @Override
    public void onConnectionFailed(JWParkingNegotiatorInterface iface) {
        // Failures that arrive after the run ended are ignored, so the listener is not told a
        // second time.
        if (state == State.DEAD) {
            return;
        }

        handleFailure("Failed to connect.", TitleResult.BT_CONN_ERROR);
    }

    @Override
    public synchronized void onAuthenticationFailed(JWParkingNegotiatorInterface iface) {
        if (state == State.DEAD) {
            return;
        }

        handleFailure("Received authentication failed.", TitleResult.AUTHENTICATION_FAILED);
    }

    @Override
    public synchronized void onOutOfService(JWParkingNegotiatorInterface iface) {
        if (state == State.DEAD) {
            return;
        }

        handleFailure("Received out of service.", TitleResult.OUT_OF_SERVICE);
    }

    @Override
    public synchronized void onTitleNotified(JWParkingNegotiatorInterface iface, Title title, boolean failed) {
        if (state == State.DEAD) {
            return;
        }

        // A null title or a failed flag is treated as a link error, which the retrier counts as
        // retryable.
        if (title == null || failed) {
            handleFailure("Failure received in title error notification.", TitleResult.BT_CONN_ERROR);
            return;
        }

        // The notification is only valid while waiting for it; DEAD was already excluded above.
        switch (state) {
            case WAIT_CONNECTED:
            case WAIT_TITLE_PROCESSED_WRITTEN:
                handleIllegalState();
                return;

            default:
                break;
        }

        result = title.getResult();

        // Keeps the locally known id, extra, access mode and state on the beacon's copy, which
        // then replaces this.title.
        title.setId(this.title.getId());
        title.setExtra(this.title.getExtra());
        title.setAccessMode(this.title.getAccessMode());
        title.setState(this.title.getState());

        this.title = title;

        // SUCCESS marks the title PAID, while BLACK_LISTED, NOT_VALID and ALREADY_USED mark it
        // DISPOSED. Any other result keeps the state copied above.
        if (result == TitleResult.SUCCESS) {
            this.title.setState(Title.State.PAID);
        } else {
            switch (result) {
                case BLACK_LISTED:
                case NOT_VALID:
                case ALREADY_USED:
                    this.title.setState(Title.State.DISPOSED);
                    break;

                default:
                    break;
            }
        }

        // A storage error is only logged, so the exchange still goes on to the acknowledgement.
        try {
            storage.updateTitle(this.title);
        }
        catch (Exception e) {
            Log.N.error("Failed to update title state in db.", e);
        }

        translateToState(State.WAIT_TITLE_PROCESSED_WRITTEN);

        if (!iface.requestWriteTitleProcessed()) {
            handleFailure("Failure trying to write title processed.", TitleResult.BT_CONN_ERROR);
        }
    }

    @Override
    public void onTitleWritten(JWParkingNegotiatorInterface iface, boolean failed) {
        // Only a failed write changes anything; a successful one just waits for the title
        // notification.
        if (state == State.DEAD) {
            return;
        }

        if (failed) {
            handleFailure("Failed to write title data.", TitleResult.BT_CONN_ERROR);
            return;
        }

        Log.N.info("Title data written.");
    }

    @Override
    public synchronized void onTitleProcessedWritten(JWParkingNegotiatorInterface iface, boolean failed) {
        if (state == State.DEAD) {
            return;
        }

        if (failed) {
            handleFailure("Failed to write title processed.", TitleResult.BT_CONN_ERROR);
            return;
        }

        // Confirmation of the acknowledgement is only accepted after the title was notified.
        switch (state) {
            case WAIT_CONNECTED:
            case WAIT_TITLE_DATA_NOTIFIED:
                handleIllegalState();
                return;

            default:
                break;
        }

        // Moving to DEAD before disconnecting makes failure callbacks caused by the disconnect be
        // ignored. The outcome follows result, so a beacon result other than SUCCESS is reported
        // as onFailed with that code.
        translateToState(State.DEAD);

        requestDisconnection();

        if (result == TitleResult.SUCCESS) {
            notifyPaymentSucceed(title);
        }
        else {
            notifyPaymentFailed(title, result);
        }
    }

    @Override
    protected synchronized void onTimeout() {
        // Ignored once DEAD; otherwise the base handling runs first, then the run fails with
        // BT_TIMEOUT.
        if (state == State.DEAD) {
            return;
        }

        super.onTimeout();

        handleFailure("Timeout expired.", TitleResult.BT_TIMEOUT);
    }

    /**
     * Shared exit for errors. It sets DEAD first, then reports the failure with the current title,
     * then drops the link; a call after DEAD only logs.
     */
    private void handleFailure(String reason, TitleResult rc) {
        if (state == State.DEAD) {
            Log.N.error("Illegal state.");
            return;
        }

        if (reason != null) {
            Log.N.warn(reason);
        }

        translateToState(State.DEAD);

        notifyPaymentFailed(title, rc);

        requestDisconnection();
    }

    private void translateToState(State newState) {
        // Same-state transitions are skipped, so the log only records real changes.
        if (state == newState) {
            return;
        }

        Log.N.info("Translating from state " + state + " to " + newState + ".");

        state = newState;
    }

    /**
     * Reached when a callback arrives in a step that cannot accept it; BT_EPROTO is in the
     * retrier's retryable set.
     */
    synchronized private void handleIllegalState() {
        handleFailure("Illegal state " + state + ".", TitleResult.BT_EPROTO);
    }

    /**
     * Both payment notices go through performOnThreadHandler, so the base class decides the thread
     * the listener runs on.
     */
    synchronized private void notifyPaymentSucceed(final Title title) {
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                listener.onSucceed(title);
            }
        });
    }

    synchronized private void notifyPaymentFailed(final Title title, final TitleResult reason) {
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(title, reason);
            }
        });
    }

    /**
     * The retrier relies on this notice to start a retry that was waiting for the link to drop.
     */
    private void notifyGattDisconnected() {
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        });
    }

    /**
     * Fails the run with USER_ABORTION and disconnects. The empty reason still passes the null
     * check, and after the run ended only the illegal-state log appears.
     */
    synchronized void abort() {
        handleFailure("", TitleResult.USER_ABORTION);
    }

    @Override
    public void onPowerRead(JWParkingNegotiatorInterface iface, byte powerStatus, boolean failed) {

    }

    @Override
    public void onPowerWritten(JWParkingNegotiatorInterface iface, boolean failed) {

    }

    @Override
    public void onAccessRequestWritten(JWParkingNegotiatorInterface iface, boolean failed) {

    }

    @Override
    public void onTitleToggleNotified(JWParkingNegotiatorInterface iface, byte toggleStatus, boolean failed) {

    }
}
