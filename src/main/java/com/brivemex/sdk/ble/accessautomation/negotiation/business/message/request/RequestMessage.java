/*
 * Frames request messages for sending and decodes them on receipt. On the wire a request is the
 * three-byte header from Message, then a 16-bit payload length, then the payload bytes. toBytes
 * builds that layout, and the reader constructor walks it in the same order. The payload class is
 * chosen from the command code, so a code needs its own case in parsePayload to decode fields
 * beyond the base uuidm. Every payload derives from UuidmRequestPayload, which is what lets
 * setUuidm reach any of them.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint.AccessPointIdxRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint.GetParameterRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint.SetAccessPointIdRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint.SetAccessPointLiveRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint.SetAccessPointPasswordRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint.SetCommandRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint.SetParametersRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.AddMeRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.AddMeWithOTKRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.AddWhitelistItemRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.ConfigureBrokerRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.ConfigureNetworkRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.ConfigureWifiRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.SelectNetworkModeRequestPayload;

import java.io.UnsupportedEncodingException;

public class RequestMessage<P extends UuidmRequestPayload> extends Message {
    /**
     * Two bytes of code plus one byte of type, as written by getHeaderBytes.
     */
    public static final int HEADER_LENGTH = 3;

    /**
     * Null when the message is built without a payload or parsed with a zero payload length.
     */
    private P payload;

    public RequestMessage(Code code, P payload) {
        super(code, Type.REQUEST);

        this.payload = payload;
    }

    /**
     * Reads the header and then the length, in wire order. The length only decides whether a
     * payload is parsed; the payload's own parse decides how many bytes it consumes. The cast to P
     * is unchecked, so a caller's declared P must match the class that parsePayload picks for the
     * code.
     */
    public RequestMessage(ByteArrayReader reader) {
        super(reader);

        int payloadLength = reader.readShort();
        if( payloadLength > 0 ) {
            this.payload = (P)parsePayload(reader);
        }
    }

    /**
     * Picks the payload class from the header code and lets that class read its own fields. A code
     * that fromId could not match is null here, and switching on it throws NullPointerException.
     */
    private UuidmRequestPayload parsePayload(ByteArrayReader reader) {
        UuidmRequestPayload requestPayload;

        switch(code) {
            case ADD_ME: requestPayload = new AddMeRequestPayload();
                break;
            case ADD_ME_WITH_OTK:requestPayload = new AddMeWithOTKRequestPayload();
                break;
            case ADD_WHITELIST_ITEM:
                requestPayload = new AddWhitelistItemRequestPayload();
                break;
            case CONFIGURE_BROKER:
                requestPayload = new ConfigureBrokerRequestPayload();
                break;
            case SELECT_NETWORK_MODE:
                requestPayload = new SelectNetworkModeRequestPayload();
                break;
            case CONFIGURE_WIFI:
                requestPayload = new ConfigureWifiRequestPayload();
                break;
            case CONFIGURE_NETWORK:
                requestPayload = new ConfigureNetworkRequestPayload();
                break;
            case SET_ACCESS_POINT_ID:requestPayload = new SetAccessPointIdRequestPayload();
                break;
            case SET_PASSWORD:requestPayload = new SetAccessPointPasswordRequestPayload();
                break;
            case GET_PARAMETER:requestPayload = new GetParameterRequestPayload();
                break;
            case SET_PARAMETERS:requestPayload = new SetParametersRequestPayload();
                break;
            case SET_LIVE:requestPayload = new SetAccessPointLiveRequestPayload();
                break;
            case SET_COMMAND:requestPayload = new SetCommandRequestPayload();
                break;



            // These codes share one payload class, so they decode in the same way.
            case SET_ACCESS_POINT_INSTALLED:
            case GET_ALL_PARAMETERS:
            case NOTIFY_ACCESS_POINT_SOFTWARE_UPDATE:
            case GET_ACCESS_POINT_INFO:
            case GET_NOTIFICATIONS:
            case GET_STATUS:
            case SET_DATE_TIME:
            case GET_BUS2EASY_AND_INTERCOMS:
                requestPayload = new AccessPointIdxRequestPayload();
                break;

            // Any other code gets the base payload, which reads only the length-prefixed uuidm.
            default:
                requestPayload = new UuidmRequestPayload();
                break;
        }

        requestPayload.parse(reader);

        return requestPayload;
    }

    /**
     * Throws NullPointerException when the message has no payload.
     */
    public void setUuidm(String uuidm) {
        payload.setUuidm(uuidm);
    }

    /**
     * E.g. a 5-byte payload gives 3 header bytes, then 0x00 0x05, then the 5 payload bytes, 10 in
     * all; with no payload the length is written as 0 and nothing follows.
     */
    public byte[] toBytes() throws UnsupportedEncodingException {
        ByteArray byteArray = new ByteArray();
        byteArray.addBytes(getHeaderBytes());

        if(payload == null) {
            byteArray.addShort(0);
            byteArray.addBytes(null);
        } else {
            byte[] payloadBytes = payload.toBytes();

            // The payload must stay under 65536 bytes to fit the 16-bit length field.
            byteArray.addShort((short)payloadBytes.length);
            byteArray.addBytes(payloadBytes);
        }

        return byteArray.toBytes();
    }

    /**
     * The type is REQUEST for messages built with the code constructor, while a parsed message
     * keeps the type it carried.
     */
    public byte[] getHeaderBytes() {
        ByteArray byteArray = new ByteArray();

        byteArray.addShort(code.getId());
        byteArray.add(type.getId());

        return byteArray.toBytes();
    }

    public byte[] getPayloadBytes() throws UnsupportedEncodingException {
        return payload==null ? new byte[0] : payload.toBytes();
    }

    /**
     * This class reports every request as not async.
     */
    public boolean isAsync() {
        return false;
    }

    public P getPayload() {
        return payload;
    }

    /**
     * Reading starts at the first byte, and any bytes after the parsed message are ignored.
     */
    public static RequestMessage parse(byte[] bytes) {
        ByteArrayReader reader = new ByteArrayReader(bytes);

        return new RequestMessage(reader);
    }
}
