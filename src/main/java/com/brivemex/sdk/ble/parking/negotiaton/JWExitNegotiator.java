/*
 * Drives the exit side of a parking transaction with a beacon as a state machine. Once connected,
 * it writes the held title, waits for the beacon's reply title, writes a processed mark, then
 * waits for a toggle byte that carries the transaction outcome, and finally disconnects. Events
 * arrive as JWParkingNegotiatorInterface callbacks; updated title states are saved through
 * TitlesStorage, and outcomes reach the Listener through runnables posted with
 * performOnThreadHandler. Errors go through handleFailure, which moves to DEAD, reports once and
 * disconnects, after which most callbacks are ignored. While the reply is awaited, the beacon can
 * also send payment messages, and the caller answers them with the mobile payment methods.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

import android.content.Context;

import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.negotiation.JWNegotiator;
import com.brivemex.sdk.ble.common.negotiation.JWNegotiatorInterface;
import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.business.Message;
import com.brivemex.sdk.ble.parking.negotiaton.business.MessageWithAmount;
import com.brivemex.sdk.ble.parking.negotiaton.business.MessageWithState;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.utils.Log;

public class JWExitNegotiator extends JWNegotiator<JWParkingBeacon,
        JWParkingNegotiatorInterface.Listener,
        JWParkingNegotiatorInterface,
        JWExitNegotiator.Listener>
        implements JWParkingNegotiatorInterface.Listener {

    /**
     * States only move forward in the order listed, and DEAD is never left.
     */
    public enum State {
        WAIT_CONNECTED,
        WAIT_TITLE_DATA_NOTIFIED,
        WAIT_TITLE_TOGGLE_NOTIFIED,
        DEAD,
    }

    private final TitlesStorage storage;

    /**
     * Result code from the beacon's title reply: null until onTitleNotified, UNDEFINED if a toggle
     * arrives first, and passed on in onFinished.
     */
    private TitleResult result;
    private Title title;
    /**
     * Keeps handleFailure from sending more than one onFailed for this instance.
     */
    private boolean failSent;
    private State state;

    JWExitNegotiator(Context context, TitlesStorage storage, JWParkingBeacon beacon, Title title, Listener listener) {
        super(context, beacon, listener);
        this.storage = storage;
        this.title = title;
        this.state = State.WAIT_CONNECTED;
    }

    @Override
    protected JWParkingNegotiatorInterface createInterface(Context context, JWParkingBeacon beacon, JWParkingNegotiatorInterface.Listener listener) {
        return new JWParkingNegotiatorInterface(context, beacon, listener);
    }

    @Override
    public synchronized boolean execute(Context context) {
        // Starts only from WAIT_CONNECTED with a title, so each instance negotiates once and later
        // calls return false.
        if (title == null)
            return false;
        switch (state) {
            case WAIT_CONNECTED:
                return super.execute(context);
            default:
                return false;
        }
    }

    @Override
    public synchronized void onStateChanged(JWParkingNegotiatorInterface iface, JWNegotiatorInterface.State state) {
        // Logs this negotiator's own state, not the interface state argument.
        Log.N.info("onStateChanged: " + this.state.name());
        // CONNECTING and DISCONNECTING are ignored, AUTHENTICATING arms the timeout, CONNECTED
        // goes on to send the title, and any other interface state ends the negotiation.
        switch (state) {
            case CONNECTING:
            case DISCONNECTING:
                return;
            case AUTHENTICATING:
                startToTimer();
                return;
            case CONNECTED:
                break;
            default:
                stopToTimer();
                // A link lost while waiting for the toggle counts as a finished transaction with
                // SUCCESS. In any other state, including DEAD after a failure or a non-success
                // reply, the listener gets onDisconnected.
                if (this.state == State.WAIT_TITLE_TOGGLE_NOTIFIED)
                    disconnectedAfterTitleReceived();
                else
                    notifyGattDisconnected();
                translateToState(State.DEAD);
                return;
        }

        // A CONNECTED event after the title was already sent is treated as a protocol error.
        switch (this.state) {
            case DEAD:
                return;
            case WAIT_TITLE_DATA_NOTIFIED:
            case WAIT_TITLE_TOGGLE_NOTIFIED:
                handleFailure("State changed in wrong state.", TitleResult.BT_EPROTO);
                return;
        }
        // Restarting the timer here makes it cover the wait for the title reply.
        translateToState(State.WAIT_TITLE_DATA_NOTIFIED);
        startToTimer();
        if (!iface.requestWriteTitle(title))
            handleFailure("Failed to write title.", TitleResult.BT_CONN_ERROR);
    }

    @Override
    public synchronized void onConnectionFailed(JWParkingNegotiatorInterface iface) {
        if (state == State.DEAD) {
            Log.N.error("Discarded callback.");
            return;
        }
        handleFailure("Received connection failed cb.", TitleResult.BT_CONN_ERROR);
    }

    @Override
    public synchronized void onAuthenticationFailed(JWParkingNegotiatorInterface iface) {
        if (state == State.DEAD)
            return;
        handleFailure("Received authentication failed..", TitleResult.AUTHENTICATION_FAILED);
    }

    @Override
    public synchronized void onOutOfService(JWParkingNegotiatorInterface iface) {
        if (state == State.DEAD)
            return;
        handleFailure("Received out of service.", TitleResult.OUT_OF_SERVICE);
    }

    @Override
    public synchronized void onAccessRequestWritten(JWParkingNegotiatorInterface iface, boolean isError) {
    }

    @Override
    public synchronized void onTitleWritten(JWParkingNegotiatorInterface iface, boolean isError) {
        if (state == State.DEAD)
            return;
        if (isError) {
            handleFailure("Failed to write title data.", TitleResult.BT_CONN_ERROR);
            return;
        }
        Log.N.info("Title data written.");
        notifyTitleSent();
    }

    @Override
    public synchronized void onTitleNotified(JWParkingNegotiatorInterface iface, Title title, boolean isError) {
        if (state == State.DEAD)
            return;
        if (title == null || isError) {
            handleFailure("Failure receiving title response notification.", TitleResult.BT_CONN_ERROR);
            return;
        }
        // Only WAIT_TITLE_DATA_NOTIFIED accepts a reply; DEAD was filtered out above.
        switch (state) {
            case WAIT_CONNECTED:
            case WAIT_TITLE_TOGGLE_NOTIFIED:
                handleIllegalState();
                return;
            default:
        }
        // The reply object replaces the held title but gets the local id, extra, access mode and
        // state; all other fields come from the reply.
        result = title.getResult();
        title.setId(this.title.getId());
        title.setExtra(this.title.getExtra());
        title.setAccessMode(this.title.getAccessMode());
        title.setState(this.title.getState());
        this.title = title;
        // For example, DIFFERENCE_TO_BE_PAID makes the title ACTIVE and NOT_VALID makes it
        // DISPOSED. SUCCESS sets PAID only on a PAYMENT_STATION_AND_EXIT device and leaves the
        // state unchanged elsewhere.
        switch (this.result) {
            case SUCCESS:
                if (getBeacon().getDeviceType() == JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT)
                    this.title.setState(Title.State.PAID);
                break;
            case DIFFERENCE_TO_BE_PAID:
                this.title.setState(Title.State.ACTIVE);
                break;
            case NOT_VALID:
            case ALREADY_USED:
            case BLACK_LISTED:
                this.title.setState(Title.State.DISPOSED);
                break;
            default:
                break;
        }
        // A storage error is only logged and does not stop the exchange.
        try {
            storage.updateTitle(this.title);
        } catch (Exception ex) {
            Log.G.warn("Failed to update title state in db.");
        }
        // Any result other than SUCCESS is reported through onFailed with that result, without
        // setting failSent; the processed mark is written in both cases.
        if (result == TitleResult.SUCCESS)
            notifyTitleSucceed();
        else
            notifyTitleFailed();
        translateToState(State.WAIT_TITLE_TOGGLE_NOTIFIED);
        if (!iface.requestWriteTitleProcessed())
            handleFailure("Failure trying to write title processed.", TitleResult.BT_CONN_ERROR);
    }

    @Override
    public void onTitleProcessedWritten(JWParkingNegotiatorInterface iface, boolean isError) {
        if (state == State.DEAD)
            return;
        if (isError) {
            handleFailure("Failed writing title processed.", TitleResult.BT_CONN_ERROR);
            return;
        }
        if (result != TitleResult.SUCCESS) {
            translateToState(State.DEAD);
            requestDisconnection();
        }
    }


    @Override
    public synchronized void onTitleToggleNotified(JWParkingNegotiatorInterface iface, byte value, boolean isError) {
        if (state == State.DEAD)
            return;
        if (isError) {
            handleFailure("Failed notifying toggle. Aborting...", TitleResult.BT_CONN_ERROR);
            return;
        }
        switch (state) {
            case WAIT_CONNECTED:
                handleIllegalState();
                return;
            // A toggle that comes before the title reply first reports onFailed with UNDEFINED,
            // then falls through and is handled like any other toggle.
            case WAIT_TITLE_DATA_NOTIFIED:
                result = TitleResult.UNDEFINED;
                notifyTitleFailed();
            default:
                break;
        }
        Log.N.trace("Got title toggled notification with result: " + value + ".");
        // On a SUCCESS outcome the title becomes CONSUMED, except at a PASS_BY_STATION where its
        // state is kept, and is saved; other outcomes leave storage untouched.
        TransactionResult tResult = TransactionResult.parse(value);
        if (tResult == TransactionResult.SUCCESS) {
            if (getBeacon().getDeviceType() != JWBleDevice.DeviceType.PASS_BY_STATION)
                title.setState(Title.State.CONSUMED);
            try {
                storage.updateTitle(title);
            } catch (Exception ex) {
                Log.N.error("Failed to update title state in db.", ex);
            }
        }
        // DEAD is set before the disconnect request so that the disconnect callback does not
        // report onFinished a second time.
        translateToState(State.DEAD);
        requestDisconnection();
        notifyToggleReceived(tResult);
    }

    @Override
    public void onPowerRead(final JWParkingNegotiatorInterface iface, byte value, boolean isError) {
    }

    @Override
    public void onPowerWritten(final JWParkingNegotiatorInterface iface, boolean isError) {
    }

    @Override
    public void onMessageReceived(final JWParkingNegotiatorInterface iface, final Message message) {
        // Handled only while waiting for the title reply; null messages or codes are dropped, and
        // codes other than the three below are ignored.
        if (message == null || message.getCode() == null)
            return;
        if (state == State.DEAD)
            return;
        switch (state) {
            case WAIT_CONNECTED:
            case WAIT_TITLE_TOGGLE_NOTIFIED:
                handleIllegalState();
                return;
            default:
        }
        // Each code expects its matching subclass: MessageWithAmount for ACCEPT_PAYMENT and
        // CALCULATED_AMOUNT, and MessageWithState for PAY_TRANSACTION. The amount is written
        // inside the posted runnable, onto whatever title is held when it runs.
        switch (message.getCode()) {
            case ACCEPT_PAYMENT: {
                performOnThreadHandler(new Runnable() {
                    @Override
                    public void run() {
                        final MessageWithAmount m = (MessageWithAmount) message;
                        title.setAmountValue(m.getValue());
                        title.setAmountCurrency(m.getCurrency());
                        if (listener != null)
                            listener.onPaymentAccepted(title);
                    }
                });
            }
            break;
            case CALCULATED_AMOUNT: {
                performOnThreadHandler(new Runnable() {
                    @Override
                    public void run() {
                        final MessageWithAmount m = (MessageWithAmount) message;
                        title.setAmountValue(m.getValue());
                        title.setAmountCurrency(m.getCurrency());
                        if (listener != null)
                            listener.onAmountCalculated(title);
                    }
                });
            }
            break;
            case PAY_TRANSACTION: {
                performOnThreadHandler(new Runnable() {
                    @Override
                    public void run() {
                        final MessageWithState m = (MessageWithState) message;
                        if (listener != null)
                            listener.onPaymentStatusChanged(title, m.getState());
                    }
                });
            }
            break;
        }
    }

    @Override
    protected synchronized void onTimeout() {
        super.onTimeout();
        if (state == State.DEAD)
            return;
        if (state == State.WAIT_TITLE_TOGGLE_NOTIFIED) {
            translateToState(State.DEAD);
            requestDisconnection();
            disconnectedAfterTitleReceived();
            return;
        }
        handleFailure("Timeout expired.", TitleResult.BT_TIMEOUT);
    }

    private void disconnectedAfterTitleReceived() {
        notifyToggleReceived(TransactionResult.SUCCESS);
    }

    /**
     * Common end for every error: a call after DEAD is only logged, so this path reports at most
     * one failure and requests disconnection once.
     */
    private synchronized void handleFailure(String reason, TitleResult result) {
        if (state == State.DEAD) {
            Log.N.error("Illegal state.");
            return;
        }
        if (reason != null)
            Log.N.warn(reason);
        translateToState(State.DEAD);
        if (!failSent) {
            notifyTitleFailed(result);
            failSent = true;
        }
        requestDisconnection();
    }

    private synchronized void handleIllegalState() {
        handleFailure("Wrong event in " + state + ".", TitleResult.BT_EPROTO);
    }

    /**
     * Posted runnables read title and result when they run on the handler thread, not when they
     * are posted.
     */
    private synchronized void notifyTitleFailed(final TitleResult result) {
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onFailed(title, result);
            }
        });
    }

    private synchronized void notifyTitleFailed() {
        notifyTitleFailed(result);
    }

    private synchronized void notifyTitleSent() {
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onSent(title);
            }
        });
    }

    private synchronized void notifyTitleSucceed() {
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onSucceed(title);
            }
        });
    }

    /**
     * onFinished gets the reply result from the field together with the toggle outcome passed in;
     * after an early toggle the field holds UNDEFINED.
     */
    private synchronized void notifyToggleReceived(final TransactionResult result) {
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onFinished(title, JWExitNegotiator.this.result, result);
            }
        });
    }

    /**
     * Setting the current state again does nothing and logs nothing.
     */
    private void translateToState(State s) {
        if (state == s)
            return;
        Log.N.info("Translating from state " + state + " to " + s + ".");
        state = s;
    }

    private void notifyGattDisconnected() {
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onDisconnected();
            }
        });
    }

    /**
     * Ends the negotiation with USER_ABORTION unless it is already DEAD; the empty reason is still
     * logged as a warning.
     */
    void abort() {
        handleFailure("", TitleResult.USER_ABORTION);
    }

    /**
     * Stops the timeout while the mobile payment is in progress, before telling the beacon money
     * is available.
     */
    void notifyMobilePaymentStarted() {
        stopToTimer();
        getNegotiatorInterface().requestWriteMessage(new Message(Message.Code.MONEY_AVAILABLE));
    }

    /**
     * Re-arms the timeout before writing the payment result, so the beacon's next step is timed
     * again.
     */
    void notifyMobilePaymentResult(boolean result) {
        startToTimer();
        getNegotiatorInterface().requestWriteMessage(new MessageWithState(Message.Code.PAYMENT_RESULT, result));
    }

    /**
     * Every callback is delivered from a runnable posted through performOnThreadHandler; this
     * class never calls onRetried.
     */
    public interface Listener {
        void onSent(Title title);

        void onSucceed(Title title);

        void onFailed(Title title, TitleResult status);

        void onFinished(Title title, TitleResult result, TransactionResult transactionResult);

        void onPaymentAccepted(Title title);

        void onAmountCalculated(Title title);

        void onPaymentStatusChanged(Title title, boolean state);

        void onRetried(int attempt);

        void onDisconnected();
    }

}
