/*
 * Runs the client side of a parking beacon's GATT exchange: connecting, an optional authentication
 * handshake, and the later requests and their results. When the beacon supports authentication,
 * onConnected enters AUTHENTICATING and reads a public key. The read callback turns that key into
 * a password and writes it back. An ACK notification then either leads to a host-status read or
 * moves straight to CONNECTED. After that, each request method checks the characteristic, the
 * connection and its property flags, then returns whether the GATT operation was queued. Results
 * come back through the onSpecific* callbacks, which match the characteristic and forward it to
 * the Listener. All of this shares the base class's gatt, beacon and m_state.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.common.negotiation.JWNegotiatorInterface;
import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.business.AccessMode;
import com.brivemex.sdk.ble.parking.negotiaton.business.Message;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.utils.Log;
import com.brivemex.sdk.ble.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * This class will be able to send request to read/write to access request, power, and title data.
 * It also handles authentication with the beacon and its host status.
 */
class JWParkingNegotiatorInterface extends JWNegotiatorInterface<JWParkingBeacon, JWParkingNegotiatorInterface.Listener>
{
    public static final int RETRY_COUNT = 2;
    /**
     * Marker byte: a first byte equal to it on the authentication response means accepted, and on
     * host status means in service. It is also the single byte written as the title-processed
     * acknowledgement.
     */
    private static final byte ACK = (byte) 0xFF;
    

    /** Used to generate authentication passwords required when writing authentication requests. */
    private AuthenticationPasswordGenerator authenticationPasswordGenerator = new AuthenticationPasswordGeneratorImpl();

    /** Constructor specifying the device wrapper class and event listener. */
    JWParkingNegotiatorInterface(Context context, JWParkingBeacon beacon, Listener listener)
    {
        super(context, beacon, listener);
    }


    /**
     * Queues a read of the authentication public key. It only does so while AUTHENTICATING with a
     * live gatt. The value arrives in onSpecificCharacteristicRead, where its first six bytes feed
     * the password generator; false means no read was started.
     */
    private synchronized boolean requestReadPublicKey()
    {
        BluetoothGattCharacteristic authenticationPublicKeyChar = beacon.getAuthenticationPublicKeyChar();
        if (authenticationPublicKeyChar == null)
        {
            Log.N.warn("Cannot find title req characteristic.");
            return false;
        }

        // Checks the AUTHENTICATING state directly rather than calling confirmConnectionReady,
        // because the handshake runs before translateToState moves the negotiator to CONNECTED.
        if (gatt == null || m_state != State.AUTHENTICATING)
        {
            return false;
        }

        if (!confirmProp(authenticationPublicKeyChar.getProperties(), BluetoothGattCharacteristic.PROPERTY_READ))
        {
            Log.N.warn("Wrong props for req title characteristic.");
            return false;
        }

        // Reading is asynchronous: true only means the stack accepted the request; the value comes
        // later through the read callback.
        return gatt.readCharacteristic(authenticationPublicKeyChar);
    }
    
    /**
     * Queues the host-status read that follows a successful authentication ACK. Its result is
     * handled in the AUTHENTICATING branch of onSpecificCharacteristicRead, where an ACK finally
     * moves the state to CONNECTED.
     */
    private synchronized boolean requestReadHostStatus()
    {
        BluetoothGattCharacteristic hostStatusChar = beacon.getHostStatusChar();
        if (hostStatusChar == null)
        {
            Log.N.warn("Cannot find host status characteristic.");
            return false;
        }

        if (gatt == null || m_state != State.AUTHENTICATING)
        {
            return false;
        }

        if (!confirmProp(hostStatusChar.getProperties(), BluetoothGattCharacteristic.PROPERTY_READ))
        {
            Log.N.warn("Wrong props for host status characteristic.");
            return false;
        }

        return gatt.readCharacteristic(hostStatusChar);
    }
    
    /**
     * Writes the generated password bytes; a null password returns false, and the caller then
     * reports authentication failure. The beacon's verdict comes back as a notification on the
     * authentication response characteristic, not as a write result.
     */
    private synchronized boolean requestWriteAuthentication(byte[] authentication)
    {
        if (authentication == null)
        {
            return false;
        }
        
        BluetoothGattCharacteristic titleReqChar = beacon.getAuthenticationRequestChar();
        if (titleReqChar == null)
        {
            Log.N.warn("Cannot find title req characteristic.");
            return false;
        }

        if (gatt == null || m_state != State.AUTHENTICATING)
        {
            return false;
        }

        if (!confirmProp(titleReqChar.getProperties(), BluetoothGattCharacteristic.PROPERTY_WRITE))
        {
            Log.N.warn("Wrong props for req title characteristic.");
            return false;
        }

        // Default write type asks for a write with response from the remote device.
        titleReqChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        
        Log.N.trace("Requesting AUTHENTICATION...");

        // If setValue fails, the && skips writeCharacteristic, so nothing is sent and false is
        // returned.
        return titleReqChar.setValue(authentication) && gatt.writeCharacteristic(titleReqChar);
    }
    
    /**
     * Queues a read of the advertising power byte. The read callback accepts exactly one byte and
     * reports it through onPowerRead.
     */
    public synchronized boolean requestReadPower()
    {
        BluetoothGattCharacteristic reqPowerChannel = beacon.getAdvPowerChar();
        if (reqPowerChannel == null)
        {
            Log.N.warn("Cannot find the ptx_power characteristic");
            return false;
        }

        // Every request made after the handshake is gated by the base class's
        // confirmConnectionReady instead of the explicit state check used during authentication.
        if (!confirmConnectionReady())
        {
            return false;
        }

        if (!confirmProp(reqPowerChannel.getProperties(), BluetoothGattCharacteristic.PROPERTY_READ))
        {
            return false;
        }


        Log.N.trace("Requesting to read ptx_power...");

        return gatt.readCharacteristic(reqPowerChannel);


    }


    /**
     * Writes the power as a one-byte payload. The characteristic's write type is left as it is.
     * Completion reaches onPowerWritten, with error set for any non-success status.
     */
    public synchronized boolean requestWritePower(byte power)
    {
        BluetoothGattCharacteristic reqPowerChannel = beacon.getAdvPowerChar();
        if (reqPowerChannel == null)
        {
            Log.N.warn("Cannot find ptx_power characteristic");
            return false;
        }

        if (!confirmConnectionReady())
        {
            return false;
        }

        if (!confirmProp(reqPowerChannel.getProperties(), BluetoothGattCharacteristic.PROPERTY_WRITE))
        {
            return false;
        }


        Log.N.trace("Requesting to write ptx_power...");

        // The byte goes out unchanged: for example, power -4 is sent as the single byte 0xFC.
        return reqPowerChannel.setValue(new byte[]{power}) && gatt.writeCharacteristic(reqPowerChannel);
    }

    
    /**
     * Sends the access mode as one code byte. The mode is dereferenced without a check, so a null
     * mode throws NullPointerException before any write. Completion is reported through
     * onAccessRequestWritten.
     */
    synchronized boolean requestWriteAccessRequest(AccessMode mode)
    {
        BluetoothGattCharacteristic titleReqChar = beacon.getAccessRequestChar();
        if (titleReqChar == null)
        {
            Log.N.warn("Cannot find title req characteristic.");
            return false;
        }

        if (!confirmConnectionReady())
        {
            return false;
        }

        if (!confirmProp(titleReqChar.getProperties(), BluetoothGattCharacteristic.PROPERTY_WRITE))
        {
            Log.N.warn("Wrong props for req title characteristic.");
            return false;
        }

        
        titleReqChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        
        byte[] requestData = new byte[]{mode.getCode()};
        
        Log.N.trace("Requesting to write access request...");
        Log.N.debug("Sending: " + Utils.bytesToHex(requestData));

        return titleReqChar.setValue(requestData) && gatt.writeCharacteristic(titleReqChar);
    }
    

    /**
     * Writes a title's serialized bytes to the title data characteristic, the same one
     * requestReadTitle reads. A null title returns false, and completion is reported through
     * onTitleWritten.
     */
    synchronized boolean requestWriteTitle(Title title)
    {
        if (title == null)
        {
            return false;
        }

        BluetoothGattCharacteristic titleCharForData = beacon.getTitleDataChar();
        if (titleCharForData == null)
        {
            Log.N.warn("Cannot find title req characteristic.");
            return false;
        }

        if (!confirmConnectionReady())
        {
            return false;
        }

        if (!confirmProp(titleCharForData.getProperties(), BluetoothGattCharacteristic.PROPERTY_WRITE))
        {
            Log.N.warn("Wrong props for req title characteristic.");
            return false;
        }

        // Title.getData supplies the exact payload; nothing here splits it, so it goes out as one
        // characteristic value.
        byte[] titleData = title.getData();

        Log.N.trace("Requesting to write title data...");
        Log.N.debug("Sending: " + Utils.bytesToHex(titleData));

        return titleCharForData.setValue(titleData) && gatt.writeCharacteristic(titleCharForData);
    }
    
    /**
     * Acknowledges a processed title by writing the single byte 0xFF (ACK). The completion is
     * reported through onTitleProcessedWritten.
     */
    synchronized boolean requestWriteTitleProcessed()
    {
        BluetoothGattCharacteristic titleReqChar = beacon.getTitleProcessedChar();
        if (titleReqChar == null)
        {
            Log.N.warn("Cannot find title processed characteristic.");
            return false;
        }

        if (!confirmConnectionReady())
        {
            return false;
        }

        if (!confirmProp(titleReqChar.getProperties(), BluetoothGattCharacteristic.PROPERTY_WRITE))
        {
            return false;
        }

        titleReqChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        Log.N.trace("Requesting to write title processed...");


        return titleReqChar.setValue(new byte[]{ACK}) && gatt.writeCharacteristic(titleReqChar);
    }

    /**
     * Started only by a title data notification, since the notification itself is not parsed. The
     * read result is turned into a Title in onSpecificCharacteristicRead; if this returns false,
     * the caller reports a null title with error true.
     */
    private synchronized boolean requestReadTitle()
    {
        BluetoothGattCharacteristic titleReqChar = beacon.getTitleDataChar();
        if (titleReqChar == null)
        {
            return false;
        }

        if (!confirmConnectionReady())
        {
            return false;
        }

        if (!confirmProp(titleReqChar.getProperties(), BluetoothGattCharacteristic.PROPERTY_READ))
        {
            return false;
        }

        Log.N.trace("Requesting to read title data...");


        return gatt.readCharacteristic(titleReqChar);
    }

    /**
     * Serializes a Message onto the raw RX characteristic. Serialization that throws
     * UnsupportedEncodingException returns false with no write. onSpecificCharacteristicWrite
     * forwards no result for this characteristic; replies arrive as raw TX notifications.
     */
    synchronized boolean requestWriteMessage(Message message)
    {
        BluetoothGattCharacteristic titleReqChar = beacon.getRawDataRXChar();
        if (titleReqChar == null)
        {
            Log.N.warn("Cannot find title processed characteristic.");
            return false;
        }

        if (!confirmConnectionReady())
        {
            return false;
        }

        if (!confirmProp(titleReqChar.getProperties(), BluetoothGattCharacteristic.PROPERTY_WRITE))
        {
            return false;
        }

        titleReqChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);


        Log.N.trace("Requesting to write title processed...");
        try
        {
            return titleReqChar.setValue(message.toBytes()) && gatt.writeCharacteristic(titleReqChar);
        }
        catch (UnsupportedEncodingException e)
        {
            return false;
        }
    }

    /**
     * Without authentication support the state goes straight to CONNECTED and no host-status check
     * runs. If the first public-key read cannot be queued, the connection is reported as failed.
     */
    @Override
    public void onConnected()
    {
        if (beacon.isAuthenticationSupported())
        {
            // The state must change before the read, because requestReadPublicKey refuses to run
            // unless the state is AUTHENTICATING.
            translateToState(State.AUTHENTICATING);

            if (!requestReadPublicKey())
            {
                Log.N.error("Error reading public key.");
                notifyConnectionFailed();
            }

        }
        else
        {
            translateToState(State.CONNECTED);
        }
    }
    
    @Override
    public synchronized void onSpecificCharacteristicChanged(final BluetoothGattCharacteristic c)
    {
        if (m_state == State.AUTHENTICATING)
        {
            // During authentication the work is posted to the thread handler, so this method
            // returns before the response is checked. Notifications from any characteristic other
            // than the authentication response are dropped in this state.
            performOnThreadHandler(new Runnable()
            {
                @Override
                public void run()
                {
                    if (isEqual(c, beacon.getAuthenticationResponseChar()))
                    {
                        try
                        {
                            // Any first byte other than ACK is a rejection. A null or empty value
                            // makes extractByte throw, which is caught below and also counts as a
                            // failed authentication.
                            if (extractByte(c) == ACK)
                            {
                                timestampAuthenticated = System.currentTimeMillis();

                                // Logs the handshake time in seconds: for example, 2500 ms between
                                // registration and the ACK prints 2.5s.
                                Log.N.trace("AUTHENTICATED!!! => " + (JWParkingNegotiatorInterface.this.timestampAuthenticated - JWParkingNegotiatorInterface.this.timestampRegistered)/1000.0 + "s.");

                                // With host status supported, CONNECTED is reached only after the
                                // host-status read result; otherwise it is reached here.
                                if(beacon.isHostStatusSupported())
                                {
                                    if(! requestReadHostStatus())
                                    {
                                        Log.N.info("Failed to read host status.");
                                        notifyConnectionFailed();
                                    }
                                }
                                else
                                {
                                    translateToState(JWNegotiatorInterface.State.CONNECTED);
                                }
                            }
                            else
                            {
                                notifyAuthenticationFailed();
                            }
                        }
                        catch(Exception e)
                        {
                            Log.N.info("Failed to parse authentication response.");
                            notifyAuthenticationFailed();
                        }
                        
                    }
                }
            });
            return;
        }
        else if (m_state != State.CONNECTED)
        {
            return;
        }
        else if (isEqual(c, beacon.getHostStatusChar()))
        {
            // A host-status notification whose first byte is ACK is ignored. Any other value, or
            // an unreadable value, reports out of service and disconnects.
            try
            {
                if(extractByte(c) != ACK)
                {
                    notifyOutOfService();
                }
            }
            catch(Exception e)
            {
                Log.N.error("Error parsing host status.", e);
                notifyOutOfService();
            }
        }
        else if (isEqual(c, beacon.getTitleDataChar()))
        {
            // A title notification only triggers a read, and the title is delivered later from the
            // read callback. If the read cannot be queued, listeners get a null title with error
            // true at once.
            if (!requestReadTitle())
            {
                listener.onTitleNotified(this, null, true);
            }
        }
        else if (isEqual(c, beacon.getTitleToggleChar()))
        {

            try
            {
                // The toggle byte is passed on raw. A null or empty value is reported as 0x00 with
                // error true.
                byte ttVal = extractByte(c);

                listener.onTitleToggleNotified(this, ttVal, false);
            }
            catch (Exception e)
            {
                listener.onTitleToggleNotified(this, (byte)0x00, true);
            }
        }
        else if (isEqual(c, beacon.getRawDataTXChar()))
        {
            try
            {
                // Each raw TX notification is parsed as one complete Message. A parse failure is
                // only logged and the listener is not called.
                listener.onMessageReceived(this, Message.parseMessage(new ByteArrayReader(c.getValue())));
            }
            catch (Exception e)
            {
                Log.N.error("onSpecificCharacteristicChanged: error parsing message");
            }
        }
    }
    
    @Override
    public synchronized void onSpecificCharacteristicWrite(BluetoothGattCharacteristic characteristic,
            int status)
    {
        // Write results from the handshake, such as the password write, are ignored here; the
        // outcome of authentication is taken from the response notification.
        if (m_state != State.CONNECTED)
        {
            return;
        }

        // Any status other than GATT_SUCCESS is passed on as an error, with no distinction between
        // failure codes.
        boolean error = (status != BluetoothGatt.GATT_SUCCESS);
        
        if (isEqual(characteristic, beacon.getAdvPowerChar()))
        {

            listener.onPowerWritten(this, error);
        }
        else if (isEqual(characteristic, beacon.getAccessRequestChar()))
        {
            listener.onAccessRequestWritten(this, error);
        }
        else if (isEqual(characteristic, beacon.getTitleProcessedChar()))
        {

            listener.onTitleProcessedWritten(this, error);
        }
        else if (isEqual(characteristic, beacon.getTitleDataChar()))
        {
            
            listener.onTitleWritten(this, error);
        }
    }
    
    @Override
    public synchronized void onSpecificCharacteristicRead(final BluetoothGattCharacteristic c, int status)
    {
        if (m_state == State.AUTHENTICATING) 
        {
            // As with notifications, handshake reads are handled on the thread handler. The read
            // status is not checked in this branch; only the value is used.
            performOnThreadHandler(new Runnable()
            {
                @Override
                public void run()
                {
                    if (isEqual(c, beacon.getAuthenticationPublicKeyChar()))
                    {
                        final byte[] publicKey = c.getValue();

                        if (authenticationPasswordGenerator != null)
                        {
                            try
                            {
                                // copyOfRange uses the first six bytes and pads with zeros when
                                // the value is shorter: an eight-byte value keeps its first six,
                                // and a four-byte value gets two zero bytes added. A null value
                                // throws and is caught below.
                                final byte[] publicKey6 = Arrays.copyOfRange(publicKey, 0, 6);

                                Log.N.debug("Parsing public key from: " + Utils.bytesToHex(publicKey6));
                                final byte[] authentication = authenticationPasswordGenerator.generatePassword(publicKey6);

                                // Returning here is the only way to avoid failure. A missing
                                // generator, an exception, or a write that was not queued all
                                // reach notifyAuthenticationFailed.
                                if (requestWriteAuthentication(authentication))
                                {
                                    return;
                                }
                            }
                            catch (Exception e)
                            {
                                Log.N.error("Error generating password.", e);
                            }
                        }

                        notifyAuthenticationFailed();
                    }
                    else if (isEqual(c, beacon.getHostStatusChar()))
                    {
                        try
                        {
                            // Only an ACK first byte lets the handshake finish. Anything else,
                            // including a null or empty value, reports out of service and
                            // disconnects instead of moving to CONNECTED.
                            if(extractByte(c) != ACK)
                            {
                                notifyOutOfService();
                                return;
                            }
                        }
                        catch(Exception e)
                        {
                            Log.N.error("Error parsing host status.", e);
                            notifyOutOfService();
                            return;
                        }
                        
                        translateToState(JWNegotiatorInterface.State.CONNECTED);
                    }
                }
            });
        }

        // Everything below handles reads only in CONNECTED; reads arriving in any other state end
        // here.
        if (m_state != State.CONNECTED)
        {
            return;
        }
        else if (isEqual(c, beacon.getAdvPowerChar()))
        {
            byte[] data = c.getValue();
            // The power value must be exactly one byte: {0x04} reports 4, while an empty or
            // two-byte value reports 0 with error true.
            if (data == null || data.length < 1 || data.length > 1)
            {
                Log.N.warn("Invalid power received: " + Utils.bytesToHex(data));
                listener.onPowerRead(this, (byte) 0, true);
                return;
            }
            byte powVal = data[0];
            listener.onPowerRead(this, powVal, false);
        }
        else if (isEqual(c, beacon.getTitleDataChar()))
        {
            byte[] data = c.getValue();
            Title title = null;
            Log.N.debug("Parsing title from: " + Utils.bytesToHex(data));
            try
            {
                // Title parses the raw bytes against this beacon. Any exception leaves title null,
                // which is then reported as an error.
                title = new Title(data, beacon);

            }
            catch (Exception ex)
            {
                Log.N.debug("Error parsing title: " + ex.getLocalizedMessage(), ex);
            }

            // Error is set when either the GATT status failed or parsing failed. If the status
            // failed but the bytes still parsed, a non-null title is delivered with error true.
            boolean error = ((status != BluetoothGatt.GATT_SUCCESS) || (title == null));
            listener.onTitleNotified(this, title, error);
            
        }
    }
    
    @Override
    public List<BluetoothGattCharacteristic> getSpecificNotificationsToRegister()
    {
        // Authentication response, host status and raw TX are added only when the beacon reports
        // support for them. The three title characteristics are always added.
        List<BluetoothGattCharacteristic> notificationList = new LinkedList<>();

        if (beacon.isAuthenticationSupported())
        {
            notificationList.add(beacon.getAuthenticationResponseChar());
        }
        if(beacon.isHostStatusSupported())
        {
            notificationList.add(beacon.getHostStatusChar());
        }

        notificationList.add(beacon.getTitleDataChar());
        notificationList.add(beacon.getTitleProcessedChar());
        notificationList.add(beacon.getTitleToggleChar());
        if(beacon.isRawDataChannelSupported())
        {
            notificationList.add(beacon.getRawDataTXChar());
        }
        
        return notificationList;
    }
    
    /**
     * Posts the listener callback to the thread handler, then asks for a disconnect right away
     * without waiting for that callback to run.
     */
    private void notifyAuthenticationFailed()
    {
        Log.N.info("Authentication failed. Aborting...");

        performOnThreadHandler(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onAuthenticationFailed(JWParkingNegotiatorInterface.this);
            }
        });
        disconnect();
    }

    /**
     * Same pattern as authentication failure: the listener is told on the thread handler, and the
     * disconnect is requested immediately afterwards.
     */
    private void notifyOutOfService()
    {
        Log.N.info("Out of service. Aborting...");

        performOnThreadHandler(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onOutOfService(JWParkingNegotiatorInterface.this);
            }
        });
        disconnect();
    }
    
    /**
     * Returns the first byte of the characteristic's current value and ignores any further bytes:
     * {0xFF, 0x00} yields ACK. It throws IllegalArgumentException on null or empty data, and every
     * caller catches that.
     */
    private byte extractByte(BluetoothGattCharacteristic c) throws IllegalArgumentException
    {
        byte[] data = c.getValue();
        if (data == null)
        {
            throw new IllegalArgumentException("Received null data.");
        }

        if (data.length < 1)
        {
            throw new IllegalArgumentException("Received empty data.");
        }

        byte rval = data[0];

        Log.N.info("Parsed byte value to " + rval);

        return rval;
    }

    /**
     * onAuthenticationFailed and onOutOfService are delivered through performOnThreadHandler. The
     * other callbacks here are invoked from inside the synchronized onSpecific* methods, so they
     * run while this negotiator's lock is held.
     */
    public interface Listener extends JWNegotiatorInterface.Listener<JWParkingNegotiatorInterface>
    {

        /**
         * Receives the single power byte read from the beacon, or 0 with error true when the value
         * did not have exactly one byte.
         */
        public void onPowerRead(JWParkingNegotiatorInterface negotiator, byte power, boolean error);

        /**
         * Called when the host status reports that the beacon is out of service.
         */
        public void onOutOfService(JWParkingNegotiatorInterface negotiator);

        /**
         * Notify registered listeners when the power is written.
         *
         * @param negotiator the negotiator this came from.
         * @param error      true if data could not be written.
         */
        public void onPowerWritten(JWParkingNegotiatorInterface negotiator, boolean error);

        /**
         * Called when the title toggle channel is notified.
         *
         * @param negotiator the negotiator this came from.
         * @param error      true if data could not be read.
         */
        public void onTitleToggleNotified(JWParkingNegotiatorInterface negotiator, byte toggle, boolean error);

        /**
         * Called when the {@link Title} is done being written.
         *
         * @param negotiator the negotiator this came from.
         * @param error      true if data could not be written.
         */
        public void onTitleWritten(JWParkingNegotiatorInterface negotiator, boolean error);

        /**
         * Called when the title processed acknowledgement is written.
         *
         * @param negotiator the negotiator this came from.
         * @param error      true if data could not be written.
         */
        public void onTitleProcessedWritten(JWParkingNegotiatorInterface negotiator, boolean error);

        /**
         * Called when the title is notified.
         *
         * @param negotiator the negotiator this came from.
         * @param title      the {@link Title} that was notified, maybe null if error is true.
         * @param error      true if data could not be read or what was read was invalid.
         */
        public void onTitleNotified(JWParkingNegotiatorInterface negotiator, Title title, boolean error);

        /**
         * Called when the access request is done being written.
         *
         * @param negotiator the negotiator this came from.
         * @param error      true if data could not be written.
         */
        public void onAccessRequestWritten(JWParkingNegotiatorInterface  negotiator, boolean error);

        /**
         * Called if there is a failure authenticating with the beacon.
         */
        public void onAuthenticationFailed(JWParkingNegotiatorInterface negotiator);

        /**
         * Called only when Message.parseMessage returns without throwing for a raw TX
         * notification; parse errors never reach this callback.
         */
        public void onMessageReceived(JWParkingNegotiatorInterface negotiator, Message message);

    }

}
