/*
 * Encodes and decodes the SET_PARAMETERS payload: the parent's access point fields, then a
 * password, a one-byte parameter count, each parameter as index, value and checksum, and two
 * trailing flags. toBytes and parse walk the fields in the same order, so a field added to one
 * needs the same position in the other. The page index is stored and exposed but is not part of
 * the byte layout.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLEParameter;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class SetParametersRequestPayload extends AccessPointIdxRequestPayload {

  private int pageIndex;

  private boolean isLast;

  private boolean isSendingAllParameters;

  private String password;

  /**
   * Starts empty and is filled by the constructor's copy or by parse; parse appends, so parsing
   * into a used instance adds to the earlier entries.
   */
  private List<JWBLEParameter> parameters = new LinkedList<>();

  public SetParametersRequestPayload() {
    super();
  }

  SetParametersRequestPayload(final int accessPointIndex, final int pageIndex, final List<JWBLEParameter> parameters, final boolean isLast,
                              final boolean allParameters, final String password) {
    super(accessPointIndex);
    this.pageIndex = pageIndex;
    // A null list leaves the payload with zero parameters, and the entries are added to this
    // payload's own list.
    if (parameters != null) {
      this.parameters.addAll(parameters);
    }
    this.isLast = isLast;
    isSendingAllParameters = allParameters;
    this.password = password;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public List<JWBLEParameter> getParameters() {
    return parameters;
  }

  public boolean isLast() {
    return isLast;
  }

  public String getPassword() {
    return password;
  }

  public byte[] toBytes() throws UnsupportedEncodingException {
    final ByteArray byteArray = new ByteArray(super.toBytes());
    byteArray.addLengthAndData(password);
    // The count is written as one byte, so only sizes up to 255 round-trip; a list of 256 entries
    // is written as 0.
    byteArray.add((byte) parameters.size());
    for (final JWBLEParameter parameter : parameters) {
      byteArray.addShort(parameter.getIdx());
      byteArray.addInt(parameter.getValue());
      byteArray.addChecksum(parameter.getChecksum());
    }
    byteArray.addBoolean(isLast);
    byteArray.addBoolean(isSendingAllParameters);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    password = byteArrayReader.readLengthAndString();
    // Masking with 0xFF reads the count as unsigned, so a stored byte of -1 means 255 parameters.
    final int parametersCount = byteArrayReader.readByte() & 0xFF;
    for (int i = 0; i < parametersCount; i = i + 1) {
      final int parameterIdx = byteArrayReader.readShort();
      final long parameterValue = byteArrayReader.readInt();
      final int parameterChecksum = byteArrayReader.readUnsignedByte();
      parameters.add(new JWBLEParameter(parameterIdx, parameterValue, parameterChecksum));
    }
    isLast = byteArrayReader.readBoolean();
    isSendingAllParameters = byteArrayReader.readBoolean();
  }
}
