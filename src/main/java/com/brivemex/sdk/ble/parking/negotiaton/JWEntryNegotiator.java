/*
 * Drives the entry side of a parking transaction over a JWParkingNegotiatorInterface as a state
 * machine. Once the link reports CONNECTED, it writes an access request and, if the caller gave
 * one, the title. It then waits for the device to notify the resulting title, stores that title
 * and writes a processed marker. Finally it waits for a toggle notification that carries the
 * transaction result. Errors, timeouts and out-of-order events go through handleFailure, which
 * marks the negotiator DEAD, posts onFailed unless one was already sent, and requests
 * disconnection. Listener events are posted through performOnThreadHandler rather than called
 * directly.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

import android.content.Context;

import com.brivemex.sdk.ble.common.negotiation.JWNegotiator;
import com.brivemex.sdk.ble.common.negotiation.JWNegotiatorInterface;
import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.business.AccessMode;
import com.brivemex.sdk.ble.parking.negotiaton.business.Message;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.utils.Log;

/**
 * The negotiator is also the listener of its own interface, so every BLE event arrives as one of
 * the callbacks below.
 */
public class JWEntryNegotiator extends JWNegotiator<JWParkingBeacon, JWParkingNegotiatorInterface.Listener,
        JWParkingNegotiatorInterface,
        JWEntryNegotiator.Listener>
        implements JWParkingNegotiatorInterface.Listener {

    /**
     * The normal path is WAIT_CONNECTED, WAIT_ACCESS_REQUEST_WRITTEN (skipped when there is no
     * title), WAIT_TITLE_DATA_NOTIFIED, then WAIT_TITLE_TOGGLE_NOTIFIED. DEAD is final, and most
     * callbacks return early once it is reached.
     */
    public enum State {
        WAIT_CONNECTED,
        WAIT_ACCESS_REQUEST_WRITTEN,
        WAIT_TITLE_DATA_NOTIFIED,
        WAIT_TITLE_TOGGLE_NOTIFIED,
        DEAD
    }

    private State state;
    private TitlesStorage storage;
    /**
     * Holds the caller's title, or null when a new transient title is wanted. It is replaced by
     * the notified title once that arrives.
     */
    protected Title title;
    /**
     * Holds the result carried by the notified title; it decides whether a toggle is still
     * expected after the processed write.
     */
    private TitleResult result;
    /**
     * Set once onFailed has been posted, so handleFailure does not report a second failure.
     */
    private boolean failSent;

    JWEntryNegotiator(Context context,
                      TitlesStorage storage,
                      JWParkingBeacon beacon,
                      Title title,
                      Listener listener) {
        super(context, beacon, listener);

        this.storage = storage;
        this.title = title;
        this.state = State.WAIT_CONNECTED;
    }

    @Override
    protected JWParkingNegotiatorInterface createInterface(final Context context,
                                                           final JWParkingBeacon beacon,
                                                           final JWParkingNegotiatorInterface.Listener listener) {
        return new JWParkingNegotiatorInterface(context, beacon, listener);
    }

    /**
     * Only a negotiator still in WAIT_CONNECTED can start; in any later state execute returns
     * false without touching the link.
     */
    @Override
    public synchronized boolean execute(Context context) {
        switch (this.state) {
            case WAIT_CONNECTED:
                return super.execute(context);
        }

        return false;
    }

    @Override
    public synchronized void onStateChanged(JWParkingNegotiatorInterface iface, JWNegotiatorInterface.State state) {
        Log.N.info("onStateChanged: " + this.state.name());

        // Connecting and disconnecting are transient and ignored. Authentication starts the
        // timeout timer.
        switch (state) {
            case CONNECTING:
            case DISCONNECTING:
                return;

            case AUTHENTICATING:
                startToTimer();
                return;
        }

        // Any other non-connected state is treated as a drop. In WAIT_TITLE_TOGGLE_NOTIFIED the
        // title has already been handled, so the drop is reported as a finished transaction with
        // SUCCESS rather than as a disconnect.
        if (state != JWNegotiatorInterface.State.CONNECTED) {
            this.stopToTimer();

            if (this.state == State.WAIT_TITLE_TOGGLE_NOTIFIED) {
                this.disconnectedAfterTitleReceived();
            } else {
                this.notifyGattDisconnected();
            }

            this.translateToState(State.DEAD);

            return;
        }

        // CONNECTED is only expected in WAIT_CONNECTED; in any of the waiting states it is a
        // protocol error.
        switch (this.state) {
            case DEAD:
                break;

            case WAIT_ACCESS_REQUEST_WRITTEN:
            case WAIT_TITLE_DATA_NOTIFIED:
            case WAIT_TITLE_TOGGLE_NOTIFIED:
                this.handleIllegalState();
                break;

            default:
                // The timer is restarted so the request phase gets a full timeout before the
                // access request is sent.
                this.stopToTimer();
                this.startToTimer();

                if (!this.writeRequestAccess(iface)) {
                    this.handleFailure("Filed to write request access.", TitleResult.BT_CONN_ERROR);
                }
                break;
        }
    }

    @Override
    public synchronized void onAccessRequestWritten(JWParkingNegotiatorInterface iface, boolean error) {
        if (this.state == State.DEAD) {
            return;
        }

        if (error) {
            this.handleFailure("Failed to write title request.", TitleResult.BT_CONN_ERROR);
            return;
        }

        Log.N.trace("Title request written cb.");

        // With a title, this acknowledgement advances the flow and the title is written next.
        // Without a title, writeRequestAccess has already moved to WAIT_TITLE_DATA_NOTIFIED, so
        // the acknowledgement needs no action.
        switch (this.state) {
            case WAIT_CONNECTED:
            case WAIT_TITLE_TOGGLE_NOTIFIED:
                this.handleIllegalState();
                break;

            case WAIT_TITLE_DATA_NOTIFIED:
                break;

            default:
                // WAIT_ACCESS_REQUEST_WRITTEN is the default state
                this.translateToState(State.WAIT_TITLE_DATA_NOTIFIED);

                if (this.title != null) {
                    if (!iface.requestWriteTitle(title)) {
                        this.handleFailure("Failed to write title.", TitleResult.BT_CONN_ERROR);
                    }
                }
                break;
        }
    }

    @Override
    public synchronized void onConnectionFailed(JWParkingNegotiatorInterface iface) {
        if (this.state == State.DEAD) {
            return;
        }

        this.handleFailure("Received connection failed cb.", TitleResult.BT_CONN_ERROR);
    }

    @Override
    public synchronized void onAuthenticationFailed(JWParkingNegotiatorInterface iface) {
        if (this.state == State.DEAD) {
            return;
        }

        this.handleFailure("Received authentication failed.", TitleResult.AUTHENTICATION_FAILED);
    }

    @Override
    public synchronized void onOutOfService(JWParkingNegotiatorInterface iface) {
        if (this.state == State.DEAD) {
            return;
        }

        this.handleFailure("Received out of service.", TitleResult.OUT_OF_SERVICE);
    }

    @Override
    public synchronized void onTitleNotified(final JWParkingNegotiatorInterface iface, final Title title, final boolean error) {
        if (this.state == State.DEAD) {
            return;
        }

        if ((error) || (title == null)) {
            this.handleFailure("Failed to read title data.", TitleResult.BT_CONN_ERROR);
            return;
        }

        Log.N.trace("Received title read cb.");

        boolean firstTitle = true;

        // A notified title is accepted only while the negotiator is waiting for title data.
        switch (this.state) {
            case WAIT_ACCESS_REQUEST_WRITTEN:
            case WAIT_TITLE_TOGGLE_NOTIFIED:
            case WAIT_CONNECTED:
                this.handleIllegalState();
                return;

            default:
                this.result = title.getResult();

                // The device's title supplies the result. The id, access mode, extra data and
                // prior state come from the caller's title, or the access mode becomes TRANSIENT
                // if there was none.
                if (null != this.title) {
                    firstTitle = false;
                    title.setId(this.title.getId());
                    title.setAccessMode(this.title.getAccessMode());
                    title.setExtra(this.title.getExtra());
                    title.setState(this.title.getState());
                } else {
                    title.setAccessMode(AccessMode.TRANSIENT);
                }

                if (this.result == TitleResult.SUCCESS) {
                    title.setState(Title.State.ACTIVE);
                }

                this.title = title;

                // A brand-new title is inserted only when it succeeded, while an existing title is
                // always updated. Any storage error aborts with STORE_FAILED.
                try {
                    if (firstTitle) {
                        if (this.result == TitleResult.SUCCESS) {
                            Log.G.info("Activating new title: " + this.title.toString() + ".");
                            this.storage.insertNewTitle(this.title);
                        }
                    } else {
                        Log.G.info("Activating title: " + this.title.toString() + ".");
                        this.storage.updateTitle(this.title);
                    }
                } catch (Exception e) {
                    Log.N.error("Error saving title: " + e.getLocalizedMessage(), e);
                    this.handleFailure("Failed to store title.", TitleResult.STORE_FAILED);
                    return;
                }

                if (this.result == TitleResult.SUCCESS) {
                    this.notifyTitleSucceed();
                } else {
                    this.notifyTitleFailed();
                    // Marking the failure as sent stops a later handleFailure, such as one from a
                    // failed processed write, from posting onFailed again.
                    this.failSent = true;
                }

                // The state moves before the write, so its callback and the toggle are checked
                // against the new state.
                this.translateToState(State.WAIT_TITLE_TOGGLE_NOTIFIED);

                if (!iface.requestWriteTitleProcessed()) {
                    this.handleFailure("Failure trying to write title processed.", TitleResult.BT_CONN_ERROR);
                }
                break;
        }
    }

    @Override
    public void onTitleWritten(JWParkingNegotiatorInterface iface, boolean error) {
        if (this.state == State.DEAD) {
            return;
        }

        if (error) {
            this.handleFailure("Failed to write title request.", TitleResult.BT_CONN_ERROR);
            return;
        }

        Log.N.trace("Title request written cb.");

        // Only an early-state acknowledgement is rejected. In other states it needs no action,
        // because the title notification drives the next step.
        switch (this.state) {
            case WAIT_ACCESS_REQUEST_WRITTEN:
            case WAIT_CONNECTED:
                this.handleIllegalState();
                break;
        }
    }

    @Override
    public synchronized void onTitleProcessedWritten(JWParkingNegotiatorInterface iface, boolean error) {
        if (this.state == State.DEAD) {
            return;
        }

        if (error) {
            this.handleFailure("Failed to write title processed data.", TitleResult.BT_CONN_ERROR);
            return;
        }

        Log.N.trace("Title processed written cb.");

        // A failed title ends the transaction here, with no toggle awaited. A successful one keeps
        // the link open for onTitleToggleNotified.
        if (this.result != TitleResult.SUCCESS) {
            this.translateToState(State.DEAD);
            this.requestDisconnection();
        }
    }

    @Override
    public synchronized void onTitleToggleNotified(JWParkingNegotiatorInterface iface, byte result, boolean error) {
        if (this.state == State.DEAD) {
            return;
        }

        if (error) {
            this.handleFailure("Failed to get notification of title toggle.", TitleResult.BT_CONN_ERROR);
            return;
        }

        Log.N.trace("Received title toggled notification cb.");

        switch (this.state) {
            case WAIT_ACCESS_REQUEST_WRITTEN:
            case WAIT_CONNECTED:
                this.handleIllegalState();
                return;

            // A toggle that arrives before any title data is first reported as an UNDEFINED
            // failure, and then the transaction is finished as usual.
            case WAIT_TITLE_DATA_NOTIFIED:
                this.result = TitleResult.UNDEFINED;
                this.notifyTitleFailed();
                break;
        }

        if (this.title == null) {
            this.handleFailure("Trying to toggle a null title.", TitleResult.BT_EPROTO);
            return;
        }

        Log.N.trace("Got title toggled notification with result: " + result + ", " + Integer.toHexString(result) + ".");

        TransactionResult transactionResult = TransactionResult.parse(result);

        // A rolled-back transaction revokes the title: transient titles are disposed and
        // subscriptions drop to NOT_ACTIVE. A storage error here is only logged, so the toggle is
        // still reported.
        if (transactionResult == TransactionResult.ROLLED_BACK) {
            if (this.title.getAccessMode() != AccessMode.SUBSCRIPTION) {
                this.title.setState(Title.State.DISPOSED);
            } else {
                this.title.setState(Title.State.NOT_ACTIVE);
            }

            try {
                this.storage.updateTitle(this.title);
            } catch (Exception e) {
                Log.N.error("Failed to update title state in db.", e);
            }
        }

        // DEAD is set before disconnecting, so a disconnect state change that follows is reported
        // through onDisconnected and not as a second onFinished.
        this.translateToState(State.DEAD);

        this.requestDisconnection();
        this.notifyToggleReceived(transactionResult);
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();

        if (this.state == State.DEAD) {
            return;
        }

        // WAIT_TITLE_TOGGLE_NOTIFIED is a special case where we just want to disconnect
        if (this.state == State.WAIT_TITLE_TOGGLE_NOTIFIED) {
            // This is reported as finished with SUCCESS, the same way onStateChanged handles a
            // drop in this state.
            this.translateToState(State.DEAD);
            this.requestDisconnection();
            this.disconnectedAfterTitleReceived();
            return;
        }

        // A timeout in any earlier state fails the transaction with BT_TIMEOUT.
        this.handleFailure("Timeout expired.", TitleResult.BT_TIMEOUT);
    }

    /**
     * Without a title there is nothing to write after the request, so the flow goes straight to
     * waiting for title data and asks for TRANSIENT access. With a title, the title's own access
     * mode is sent.
     */
    private boolean writeRequestAccess(JWParkingNegotiatorInterface iface) {
        this.translateToState(this.title == null ? State.WAIT_TITLE_DATA_NOTIFIED : State.WAIT_ACCESS_REQUEST_WRITTEN);
        return iface.requestWriteAccessRequest(this.title == null ? AccessMode.TRANSIENT : this.title.getAccessMode());
    }

    /**
     * Common exit for errors. It goes DEAD first so later callbacks return early, posts onFailed
     * only if no failure was sent, then disconnects.
     */
    private void handleFailure(String message, TitleResult result) {
        if (message != null) {
            Log.N.warn(message);
        }

        this.translateToState(State.DEAD);

        if (!this.failSent) {
            this.notifyTitleFailed(result);
            this.failSent = true;
        }

        this.requestDisconnection();
    }

    private void handleIllegalState() {
        this.handleFailure("Illegal event in state " + this.state + ".", TitleResult.BT_EPROTO);
    }

    /**
     * Does nothing when already in the target state, so repeated transitions to DEAD do not log
     * again.
     */
    private synchronized void translateToState(final State state) {
        if (this.state == state) {
            return;
        }

        Log.N.info("Translating from state " + this.state + " to " + state + ".");

        this.state = state;
    }

    private void disconnectedAfterTitleReceived() {
        notifyToggleReceived(TransactionResult.SUCCESS);
    }

    private synchronized void notifyGattDisconnected() {
        this.performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        });
    }

    /**
     * The runnable reads the title and result fields when it runs, not when it is posted; only the
     * transaction result is captured.
     */
    private void notifyToggleReceived(final TransactionResult result) {
        this.performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinished(title, JWEntryNegotiator.this.result, result);
                }
            }
        });
    }

    private void notifyTitleSucceed() {
        this.performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSucceed(title);
                }
            }
        });
    }

    /**
     * Reports the result taken from the notified title, which may still be null before any title
     * arrived.
     */
    private void notifyTitleFailed() {
        this.notifyTitleFailed(this.result);
    }

    private void notifyTitleFailed(final TitleResult result) {
        this.performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(title, result);
                }
            }
        });
    }

    /**
     * Cancels from outside the negotiator. It reports USER_ABORTION unless a failure was already
     * sent, then disconnects.
     */
    void abort() {
        this.handleFailure("", TitleResult.USER_ABORTION);
    }

    /**
     * Events posted to the owner: onSucceed or onFailed once the title is processed, and
     * onFinished with the transaction result when the toggle arrives or the link drops while
     * awaiting it.
     */
    public interface Listener {
        void onDisconnected();
        void onSucceed(final Title title);
        void onFailed(final Title title, final TitleResult result);
        void onFinished(final Title title, final TitleResult titleResult, final TransactionResult transactionResult);
        void onRetried(int tryCount);
    }

    /**
     * Message and power events play no part in the entry flow and are ignored.
     */
    @Override
    public void onMessageReceived(JWParkingNegotiatorInterface iface, Message message) {
    }

    @Override
    public void onPowerRead(JWParkingNegotiatorInterface iface, byte result, boolean error) {
    }

    @Override
    public void onPowerWritten(JWParkingNegotiatorInterface iface, boolean error) {
    }

}
