/*
 * Base payload that holds only a one-byte result code. Subclasses call this class's parse and
 * toBytes first and then handle their own fields, usually only when isACK is true.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class ResponsePayload {
  /**
   * Defaults to ACK, so payloads built for sending report success unless set otherwise.
   */
  private Result result = Result.ACK;

  public ResponsePayload() {
  }

  public ResponsePayload(Result result) {
    this.result = result;
  }

  public Result getResult() {
    return result;
  }

  public void setResult(Result result) {
    this.result = result;
  }

  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray byteArray = new ByteArray();
    byteArray.add(result.getId());
    return byteArray.toBytes();
  }

  public void parse(ByteArrayReader byteArrayReader) {
    // Reads exactly one byte; any byte value maps to some Result, so parse itself never rejects
    // the code.
    result = Result.fromId(byteArrayReader.readByte());
  }

  public boolean isACK() {
    return getResult() == Result.ACK;
  }

  public boolean isLast() {
    return true;
  }

  public enum Result {
    NACK((byte)0),
    WRONG_PASSWORD((byte)1),
    NOT_AUTHORIZED((byte)-2),
    NOT_ALLOWED((byte)-11),
    BOARD_NOT_VALID((byte)2),
    TIME_OUT((byte)3),
    ACK((byte)-1);

    private byte id;

    Result(Byte id) {
      this.id = id;
    }

    public byte getId() {
      return id;
    }

    /**
     * Searches the constants one by one. A byte matching none, such as 5, falls back to NACK,
     * while -1 gives ACK.
     */
    public static Result fromId(byte id) {
      for (Result type : Result.values()) {
        if (type.id == id) {
          return type;
        }
      }
      return NACK;
    }
  }
}
