/*
 * Runs request and response exchanges with an access-automation beacon over BLE, with one request
 * in flight at a time. Requests wait in a queue. sendNextRequestMessage takes the head, stamps the
 * uuidm on it, passes it through the end-to-end security plugin and writes it through the
 * negotiator interface. A response, a final async part, a failure or a timeout then clears the
 * in-flight request and sends the next. Interface callbacks arrive on synchronized methods and are
 * posted to the thread handler before the listener is called. The state WAIT_CONNECTED, CONNECTED
 * or DEAD gates all of this, and the authenticated flag lets appended requests go out at once.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation;

import android.content.Context;

import com.brivemex.sdk.ble.accessautomation.device.JWAccessAutomationBeacon;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.ErrorCode;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.AddMeRequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.WhoAmIRequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.ResponseMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.ResponsePayload;
import com.brivemex.sdk.ble.common.negotiation.JWNegotiator;
import com.brivemex.sdk.ble.common.negotiation.JWNegotiatorInterface;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

public class JWAccessAutomationNegotiator extends JWNegotiator<JWAccessAutomationBeacon, JWAccessAutomationNegotiatorInterface.Listener,
        JWAccessAutomationNegotiatorInterface, JWAccessAutomationNegotiator.Listener> implements JWAccessAutomationNegotiatorInterface.Listener {

    /**
     * The request in flight, or null when there is none. While it is set, sendNextRequestMessage
     * sends nothing, so every outcome must clear it through dispatchCurrentMessage or the queue
     * stalls.
     */
    private RequestMessage currentMessage;
    /**
     * Pending requests in send order, guarded by their own lock because sendRequestMessage is not
     * synchronized. addMe and whoAmI push to the front, so the authentication request goes before
     * anything already queued.
     */
    private final LinkedList<RequestMessage> messages = new LinkedList<>();
    /**
     * Stamped on each request just before it is sent, when it is not null. addMe and whoAmI
     * replace it.
     */
    private String uuidm;

    /**
     * Set to true by an ACK to ADD_ME or WHO_AM_I, and reset by execute, addMe and whoAmI. It only
     * decides whether an appended request is sent at once; queued requests still go out after each
     * response or failure regardless of it.
     */
    private boolean authenticated;

    /**
     * Supplies the public key and transforms every outgoing and incoming package. It is called
     * without a null check, so it must be set before addMe, any send or any parse.
     */
    private JWAccessAutomationEndToEndSecurityPlugin endToEndSecurityPlugin;

    @Override
    protected JWAccessAutomationNegotiatorInterface createInterface(Context context, JWAccessAutomationBeacon beacon, JWAccessAutomationNegotiatorInterface.Listener listener) {
        return new JWAccessAutomationNegotiatorInterface(context, beacon, listener);
    }

    public void setEndToEndSecurityPlugin(JWAccessAutomationEndToEndSecurityPlugin endToEndSecurityPlugin) {
        this.endToEndSecurityPlugin = endToEndSecurityPlugin;
    }

    public void setUuidm(String uuidm) {
        this.uuidm = uuidm;
    }

    /**
     * Moves from WAIT_CONNECTED to CONNECTED or DEAD; nothing in this class moves it out of DEAD.
     */
    private State state = State.WAIT_CONNECTED;

    public JWAccessAutomationNegotiator(Context context, JWAccessAutomationBeacon beacon, Listener l) {
        super(context, beacon, l);
    }

    @Override
    public synchronized boolean execute(Context context) {
        switch (state) {
            case WAIT_CONNECTED:
                currentMessage = null;
                messages.clear();
                authenticated = false;
                return super.execute(context);
            default:
                return false;
        }
    }

    public void addMe(String uuidm, String info) {
        authenticated = false;
        this.uuidm = uuidm;
        // The ADD_ME request carries the plugin's public key and goes to the front of the queue
        // for an immediate send attempt.
        sendRequestMessage(new AddMeRequestMessage(endToEndSecurityPlugin.getPublicKey(), info), true);
    }

    /**
     * When local is true nothing is sent: the listener gets a WHO_AM_I response with an empty
     * payload at once, on the caller's thread. authenticated stays false, because that path skips
     * onResponseReceived.
     */
    public void whoAmI(String uuidm, boolean local) {
        authenticated = false;
        this.uuidm = uuidm;
        if (local) {
            listener.onResponseReceived(new ResponseMessage(Message.Code.WHO_AM_I, new ResponsePayload()));
        } else {
            sendRequestMessage(new WhoAmIRequestMessage(), true);
        }
    }

    /**
     * Appends to the queue. The request is sent now only if authenticated; otherwise it waits for
     * the send that follows the next response or failure.
     */
    public void sendRequestMessage(RequestMessage message) {
        sendRequestMessage(message, false);
    }

    private void sendRequestMessage(RequestMessage message, boolean first) {
        if (first) {
            synchronized (messages) {
                messages.addFirst(message);
            }
            sendNextRequestMessage();
        } else {
            synchronized (messages) {
                messages.addLast(message);
            }
            if (authenticated) {
                sendNextRequestMessage();
            }
        }
    }

    /**
     * Sends the head of the queue when connected and nothing is in flight. WHO_AM_I is processed
     * with plain set to true and every other code with false. The processed bytes go to the async
     * response characteristic when the request is async, else to the request characteristic, and
     * the timeout timer starts once the write is queued.
     */
    private synchronized void sendNextRequestMessage() {

        // Requests queued before CONNECTED stay in the queue until a later call of this method.
        if (state != State.CONNECTED) {
            return;
        }

        synchronized (messages) {
            // Dissallow a next operation to be created until the operation finishes.
            if (currentMessage != null) {
                return;
            }
            if (!messages.isEmpty()) {
                currentMessage = messages.removeFirst();
            }
        }

        if (currentMessage == null) {
            return;
        }

        if (uuidm != null) {
            currentMessage.setUuidm(uuidm);
        }

        try {
            Log.N.debug("processPackage (nc): OUT => (" + currentMessage.getCode() + ") " + (Utils.bytesToHex(currentMessage.toBytes())));
        } catch (UnsupportedEncodingException e) {
            // Logging only; the message is still sent.
        }

        try {

            byte[] payload;
            if (currentMessage.getCode() == Message.Code.WHO_AM_I) {
                payload = endToEndSecurityPlugin.processOutgoingPackage(currentMessage.getHeaderBytes(), currentMessage.getPayloadBytes(), true);
            } else {
                payload = endToEndSecurityPlugin.processOutgoingPackage(currentMessage.getHeaderBytes(), currentMessage.getPayloadBytes(), false);
            }


            Log.N.debug("processPackage (yc): OUT => (" + currentMessage.getCode() + ") " + (Utils.bytesToHex(payload)));

            if (!getNegotiatorInterface().writeRequestChar(payload, currentMessage.isAsync())) {
                onRequestFailed(ErrorCode.OUTGOING_ERROR); // This will dispatch and send the next.
            } else {
                startToTimer();
            }

        } catch (UnsupportedEncodingException e) {
            onRequestFailed(ErrorCode.OUTGOING_ERROR); // This will dispatch and send the next.
        }

    }

    /**
     * Stops the timeout and frees the in-flight slot; every caller follows it with
     * sendNextRequestMessage.
     */
    private void dispatchCurrentMessage() {
        stopToTimer();
        currentMessage = null;
    }

    @Override
    public void onRequestSent() {
        // empty
    }

    @Override
    public synchronized void onStateChanged(JWAccessAutomationNegotiatorInterface negotiatorInterface, JWNegotiatorInterface.State state) {

        Log.N.info("onStateChanged: " + this.state.name());

        switch (state) {
            case DISCONNECTING:
            case CONNECTING:
            case AUTHENTICATING:
                return;
        }
        switch (this.state) {
            case DEAD:
                return;
        }

        stopToTimer();

        boolean connected = state == JWNegotiatorInterface.State.CONNECTED;

        if (!connected) {
            translateToState(State.DEAD);
            performOnThreadHandler(new Runnable() {
                @Override
                public void run() {
                    listener.onDisconnected();
                }
            });
        } else {
            translateToState(State.CONNECTED);
            performOnThreadHandler(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });

        }

    }

    @Override
    public synchronized void onConnectionFailed(JWAccessAutomationNegotiatorInterface negotiatorInterface) {
        if (state == State.DEAD) {
            return;
        }
        translateToState(State.DEAD);
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                listener.onDisconnected();
            }
        });
    }

    @Override
    public synchronized void onRequestFailed(final ErrorCode errorCode) {
        if (state == State.DEAD) {
            return;
        }
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(currentMessage, errorCode);
                dispatchCurrentMessage();
                sendNextRequestMessage();
            }
        });
    }

    @Override
    public synchronized void onResponseReceived(final byte[] data) {
        if (state == State.DEAD) {
            return;
        }
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseMessage response = parse(data);
                    response.setRequestMessage(currentMessage);

                    if (response.getPayload() != null && response.getPayload().isACK() &&
                            (response.getCode() == Message.Code.ADD_ME || response.getCode() == Message.Code.WHO_AM_I)) {
                        authenticated = true;
                    }

                    listener.onResponseReceived(response);
                    dispatchCurrentMessage();
                    sendNextRequestMessage();
                } catch (Exception e) {
                    listener.onRequestFailed(currentMessage, ErrorCode.PARSE_ERROR);
                    dispatchCurrentMessage();
                    sendNextRequestMessage();
                }
            }
        });
    }

    @Override
    public synchronized void onAsyncResponseReceived(final byte[] data) {
        if (state == State.DEAD) {
            return;
        }
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseMessage response = parse(data);
                    response.setRequestMessage(currentMessage);

                    listener.onAsyncResponseReceived(response);

                    // Only the last part completes the request and lets the next one go.
                    if (response.isLast()) {
                        dispatchCurrentMessage();
                        sendNextRequestMessage();
                    } else {
                        // For a part that is not the last, the timeout restarts for the next part.
                        // An ACK byte written to the async response characteristic then asks the
                        // device for that part, while the request stays in flight.
                        stopToTimer();
                        startToTimer();
                        getNegotiatorInterface().writeRequestChar(new byte[]{ResponsePayload.Result.ACK.getId()}, true);
                    }
                } catch (Exception e) {
                    listener.onRequestFailed(currentMessage, ErrorCode.PARSE_ERROR);
                    // The NACK is queued before the next request's write, if there is one.
                    getNegotiatorInterface().writeRequestChar(new byte[]{ResponsePayload.Result.NACK.getId()}, true);
                    dispatchCurrentMessage();
                    sendNextRequestMessage();
                }

            }
        });
    }

    @Override
    public synchronized void onPushReceived(final byte[] data) {
        if (state == State.DEAD) {
            return;
        }
        performOnThreadHandler(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseMessage push = parse(data);
                    listener.onPushReceived(push);
                } catch (Exception e) {
                    // Malformed pushes are ignored.
                }
            }
        });
    }

    /**
     * Splits the data into an 11-byte header and a payload. The payload length is the short read
     * right after the header plus one, so a short of 4 takes 5 bytes. The reader is then reset,
     * and the first short of the data gives the message code, which picks the plain flag the same
     * way sending does. The plugin's output, not the raw data, becomes the ResponseMessage.
     */
    private ResponseMessage parse(byte[] data) {

        ByteArrayReader reader = new ByteArrayReader(data);

        byte[] headerBytes = reader.readBytes(11); // header
        byte[] payloadSizeBytes = reader.readBytes(reader.readShort() + 1); // payload
        reader.reset();

        int code = reader.readShort();

        Message.Code messageCode = Message.Code.fromId(code);

        byte[] processedPayload;
        if (messageCode == Message.Code.WHO_AM_I) {
            processedPayload = endToEndSecurityPlugin.processIncomingPackage(headerBytes, payloadSizeBytes, true);
        } else {
            processedPayload = endToEndSecurityPlugin.processIncomingPackage(headerBytes, payloadSizeBytes, false);
        }

        // the processed message
        ByteArrayReader payloadReader = new ByteArrayReader(processedPayload);

        Log.N.debug("processPackage (nc):  IN <= (" + messageCode + ") " + (Utils.bytesToHex(data)));
        Log.N.debug("processPackage (yc):  IN <= (" + messageCode + ") " + (Utils.bytesToHex(processedPayload)));

        return new ResponseMessage(payloadReader);
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();

        if (state == State.DEAD) {
            return;
        }

        if (currentMessage != null) {
            onRequestFailed(ErrorCode.TIME_OUT);
        } else if (state == State.WAIT_CONNECTED) {
            translateToState(State.DEAD);
            requestDisconnection();
            performOnThreadHandler(new Runnable() {
                @Override
                public void run() {
                    listener.onDisconnected();
                }
            });
        }

    }

    /**
     * Returns early without logging when the state is unchanged.
     */
    private void translateToState(State state) {
        if (this.state == state) {
            return;
        }
        Log.N.info("Translating from state " + this.state + " to " + state + ".");
        this.state = state;
    }

    @Override
    public int getTimeoutInSeconds() {
        return 20;
    }

    /**
     * Only stops the timer and asks for disconnection; the state and the listener are updated
     * later through onStateChanged.
     */
    public void disconnect() {
        stopToTimer();
        requestDisconnection();
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public enum State {
        WAIT_CONNECTED,
        CONNECTED,
        DEAD
    }

    /**
     * Called from Runnables passed to performOnThreadHandler, except the local whoAmI reply.
     */
    public interface Listener {
        void onConnected();

        void onDisconnected();

        void onRequestFailed(RequestMessage message, ErrorCode errorCode);

        void onResponseReceived(ResponseMessage message);

        void onAsyncResponseReceived(ResponseMessage message);

        void onPushReceived(ResponseMessage push);
    }

}
