/*
 * Represents one response message: a header of code, type and two timestamps, then a short payload
 * length, then a payload whose class depends on the code. The reading constructor takes the
 * timestamps and the length after the superclass constructor runs, then lets parsePayload choose
 * and fill the payload. toBytes rebuilds the same layout from the fields. The request that caused
 * the response can be attached later through setRequestMessage.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

import java.io.UnsupportedEncodingException;

public class ResponseMessage extends Message {
  /**
   * Matches what getHeaderBytes writes: a short code, a type byte and two int timestamps, 2 + 1 +
   * 4 + 4 = 11 bytes.
   */
  public final static int HEADER_LENGTH = 11;

  private final static boolean TIMESTAMP_ENABLED = true;

  private long timestampInSeconds;
  private long timestampInSecondsId;
  private ResponsePayload payload;

  private RequestMessage requestMessage;
  private byte[] rawData;

  public ResponseMessage(ByteArrayReader byteArrayReader) {
    super(byteArrayReader);
    // The two timestamps are read in the same order getHeaderBytes writes them.
    timestampInSeconds = byteArrayReader.readInt();
    timestampInSecondsId = byteArrayReader.readInt();
    // The length is only tested for being above zero. A length of 0 leaves payload null, and the
    // chosen payload class alone decides how many bytes it then reads.
    if (byteArrayReader.readShort() > 0) {
      this.payload = parsePayload(byteArrayReader);
    }
    rawData = byteArrayReader.getBytes();
  }

  /**
   * Builds an outgoing response; the timestamps stay 0 until their setters are called.
   */
  public ResponseMessage(Code code, ResponsePayload payload) {
    this(code);
    this.payload = payload;
  }

  public ResponseMessage(Code code) {
    super(code, Message.Type.RESPONSE);
  }

  /**
   * Maps the message code to the payload class that knows its layout, then lets that class parse
   * from the reader's current position. For example, GET_STATUS yields a GetStatusResponsePayload.
   * Codes without a case get a plain ResponsePayload, which reads only the result byte.
   */
  private ResponsePayload parsePayload(ByteArrayReader byteArrayReader) {
    ResponsePayload responsePayload;
    switch (this.code) {
      case ADD_ME:
        responsePayload = new AddMeResponsePayload();
        break;
      case ADD_ME_WITH_OTK:
        responsePayload = new AddMeWithOTKResponsePayload();
        break;
      case GET_DEVICE_INFO:
        responsePayload = new GetDeviceInfoResponsePayload();
        break;
      case GET_ACCESS_POINTS:
        responsePayload = new GetAccessPointsResponsePayload();
        break;
      case GET_ACCESS_POINT_INFO:
        responsePayload = new GetAccessPointInfoResponsePayload();
        break;
      case SET_ACCESS_POINT_ID:
        responsePayload = new SetAccessPointIdResponsePayload();
        break;
      case GET_NETWORK_STATUS:
        responsePayload = new GetNetworkStatusResponsePayload();
        break;
      case GET_AVAILABLE_WIFIS:
        responsePayload = new GetAvailableWiFisResponsePayload();
        break;
      case GET_STATUS:
        responsePayload = new GetStatusResponsePayload();
        break;
      case GET_REAL_TIME_STATUS:
        responsePayload = new GetRealTimeStatusResponsePayload();
        break;
      case SET_PARAMETER:
        responsePayload = new SetParameterResponsePayload();
        break;
      case GET_PARAMETER:
        responsePayload = new GetParameterResponsePayload();
        break;
      case GET_ALL_PARAMETERS:
        responsePayload = new GetAllParametersResponsePayload();
        break;
      case SET_COMMAND:
        responsePayload = new SetCommandResponsePayload();
        break;
      case GET_NOTIFICATIONS:
        responsePayload = new GetNotificationsResponsePayload();
        break;
      case SET_LIVE:
        responsePayload = new SetAccessPoitLiveResponsePayload();
        break;
      case GET_ALL_WHITELIST:
        responsePayload = new GetAllWhitelistResponsePayload();
        break;
      // These codes answer with just the result and access point index, so they share one class.
      case SET_PARAMETERS:
      case SET_PASSWORD:
      case NOTIFY_ACCESS_POINT_SOFTWARE_UPDATE:
      case SET_ACCESS_POINT_INSTALLED:
      case SET_ACCESS_POINT_REINSTALLED:
        responsePayload = new AccessPointIdxResponsePayload();
        break;
      case NOTIFY_NWTWORK_CONNECTION_CHANGED:
        responsePayload = new NotifyConnectionStatusChangedResponsePayload();
        break;
      case NOTIFY_MQTT_CONNECTION_CHANGED:
        responsePayload = new NotifyMQTTConnectionStatusChangedResponsePayload();
        break;
      case GET_BROKER_CONFIGURATION:
        responsePayload = new GetBrokerConfigurationResponsePayload();
        break;
      case GET_APN_INFO:
        responsePayload = new GetAPNInfoResponsePayload();
        break;
      case GET_MOBILE_INFO:
        responsePayload = new GetMobileInfoResponsePayload();
        break;
      case GET_MAC_ADDRESSES:
        responsePayload = new GetMACAddressesResponsePayload();
        break;
      case GET_BUS2EASY_AND_INTERCOMS:
        responsePayload = new GetAccessPointBus2EasyAndIntercomsResponsePayload();
        break;
      case GET_DEVICE_STATUS:
        responsePayload = new GetDeviceStatusResponsePayload();
        break;
      default:
        responsePayload = new ResponsePayload();
        break;
    }
    responsePayload.parse(byteArrayReader);
    return responsePayload;
  }

  private ResponseMessage setPayload(ResponsePayload payload) {
    this.payload = payload;
    return this;
  }

  public byte[] getRawData() {
    return rawData;
  }

  public long getTimestampInSeconds() {
    return timestampInSeconds;
  }

  public void setTimestampInSeconds(long timestampInSeconds) {
    this.timestampInSeconds = timestampInSeconds;
  }

  public long getTimestampInSecondsId() {
    return timestampInSecondsId;
  }

  public void setTimestampInSecondsId(long timestampInSecondsId) {
    this.timestampInSecondsId = timestampInSecondsId;
  }

  public ResponsePayload getPayload() {
    return payload;
  }

  public void setRequestMessage(RequestMessage requestMessage) {
    this.requestMessage = requestMessage;
  }

  public RequestMessage getRequestMessage() {
    return requestMessage;
  }

  /**
   * A message whose type is not ASYNC_RESPONSE always counts as the last one. An async one asks
   * its payload, and the base isLast returns true.
   */
  public boolean isLast() {
    return (this.type != Message.Type.ASYNC_RESPONSE || this.payload.isLast());
  }

  public byte[] getHeaderBytes() {
    ByteArray byteArray = new ByteArray();
    byteArray.addShort(code.getId());
    byteArray.add(type.getId());
    byteArray.addInt(timestampInSeconds);
    byteArray.addInt(timestampInSecondsId);
    return byteArray.toBytes();
  }

  public byte[] getPayloadBytes() throws UnsupportedEncodingException {
    return payload == null ? new byte[0] : payload.toBytes();
  }

  /**
   * Writes the header, then the payload length as a short, then the payload bytes; a null payload
   * gets length 0. For a 5-byte payload the output is 11 + 2 + 5 = 18 bytes.
   */
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray byteArray = new ByteArray();
    byteArray.addBytes(getHeaderBytes());
    if (payload == null) {
      byteArray.addShort((short) 0);
      byteArray.addBytes(null);
    } else {
      // The payload is serialised first so that its length is known before the length field is
      // written.
      byte[] payloadBytes = payload.toBytes();
      byteArray.addShort((short) payloadBytes.length);
      byteArray.addBytes(payloadBytes);
    }
    return byteArray.toBytes();
  }
}
