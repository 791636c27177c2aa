package com.brivemex.sdk.ble.common.negotiation;

import android.content.Context;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.utils.CallbackPerformer;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.ThreadedHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * NEGOTIATOR
 *
 */
public abstract class JWNegotiator<B extends JWBeacon, LI extends JWNegotiatorInterface.Listener, I extends JWNegotiatorInterface<B, LI>, L>
    implements JWNegotiatorInterface.Listener<I> {

    /**
     * Whether the negotiation timeout is enabled.
     */
    private static final boolean TIMEOUT_ENABLED = true;

    /**
     * HANDLER.
     */
    private static final ThreadedHandler threadedHandler = new ThreadedHandler("negotiationHandler");


    // ABSTRACT - METHODS

    /**
     * Creates the interface for this specific {@link JWNegotiator}.
     *
     * @param beacon the beacon
     * @param listener the listener
     * @return the {@link JWNegotiatorInterface} accordingly
     */
    protected abstract I createInterface(Context context, B beacon, LI listener);

    /**
     * Define the amount of seconds that this negotiator should be considered timeout.
     * The below implementation returns default value (60s).
     * @return seconds until the timeout takes place.
     */
    public int getTimeoutInSeconds() {
        return 60;
    }


    // MEMBERS

    /**
     * The listener.
     */
    protected L listener;

    /**
     * The beacon that will be negotiated.
     */
    private B beacon;

    /**
     * Get the beacon that is being negotiated.
     * @return the beacon
     */
    protected B getBeacon() {
        return beacon;
    }


    // - NEGOTIATOR INTERFACE.

    /**
     * The interface that listens to the Bluetooth changes.
     */
    private I negotiatorInterface;

    /**
     * INTERFACE.
     * Get the interface for sending/receiving commands with the beacon.
     * @return interface
     */
    protected I getNegotiatorInterface() {
        return negotiatorInterface;
    }


    /**
     * The beacon timer so we give up connecting if exceeded a certain time.
     */
    private Timer timer;


    // CONSTRUCTION ==================================================================================

    protected JWNegotiator(Context context, B beacon, L listener) {
        this.beacon = beacon;
        this.listener = listener;
        // createInterface runs inside this constructor, before any subclass field initialisers, so
        // implementations can rely only on the context, beacon and listener passed in.
        this.negotiatorInterface = createInterface(context, beacon, (LI) this);
    }


    // - PUBLIC METHODS

    /**
     * Start the negotiation by connecting to the beacon.
     */
    public synchronized boolean execute(Context c) {
        // Only a fully DISCONNECTED negotiator may start. CONNECTING, AUTHENTICATING, CONNECTED
        // and DISCONNECTING all return false without touching the interface.
        if (!isDisconnected())
            return false;
        // False when there is no adapter or Bluetooth is off. True only means an attempt was
        // scheduled, not that the link is up.
        if (!negotiatorInterface.connect(c))
            return false;
        return true;
    }


    // - CONNECTION TIMEOUT

    /**
     * Start to the timer that will kill the connection if exceeded.
     */
    protected synchronized void startToTimer() {
        if (!TIMEOUT_ENABLED)
            return;
        timer = new Timer();
        // The delay is seconds times 1000, so the default 60 gives 60000 ms. A new Timer is made
        // on every call, and onTimeout runs on that Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimeout();
            }
        }, getTimeoutInSeconds() * 1000);
    }

    protected synchronized void stopToTimer() {
        if (timer == null)
            return;
        timer.cancel();
    }

    /**
     * Runs on the Timer thread. This base version only logs and cancels the timer; it does not
     * disconnect by itself.
     */
    protected void onTimeout() {
        Log.N.warn("Timeout expired. Starting shutdown procedure...");
        stopToTimer();
    }

    public boolean isDisconnected() {
        return (negotiatorInterface.m_state == JWNegotiatorInterface.State.DISCONNECTED);
    }

    public boolean isConnected() {
        return (negotiatorInterface.m_state == JWNegotiatorInterface.State.CONNECTED);
    }


    // RUNNABLES =====================================================================================

    /**
     * Helper to run things on a particular thread.
     * @param r runnable
     */
    protected synchronized void performOnThreadHandler(Runnable r) {
        // The handler is static, so every negotiator instance posts its work to the same thread.
        new CallbackPerformer<Runnable>() {
            @Override
            public void callback(Runnable runnable) {
                runnable.run();
            }
        }.performOnThreadHandler(threadedHandler, r);
    }


    /**
     * Disconnect from beacon.
     */
    protected synchronized void requestDisconnection() {
        Log.N.trace("Disconnecting...");
        negotiatorInterface.disconnect();
    }
}
