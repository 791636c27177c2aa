/*
 * Carries a status reply for one access point and converts it to and from bytes. The fields
 * written or read by the superclass come first. Then come two status bytes, two counters and a
 * live flag, followed by 20 input flags and 2 output flags. After those are three connection or
 * maintenance flags, a length-prefixed string and two short people counts. toBytes and parse must
 * keep exactly this order, and the array lengths set by the field initialisers decide how many
 * flags parse consumes.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class GetStatusResponsePayload extends AccessPointIdxResponsePayload {
  private Integer logicalStatus;
  private Integer modfun;
  private Long totalCyclesCount;
  private Long relativeCyclesCount;
  private boolean liveEnabled;
  /**
   * The default length of 20 fixes how many input flags parse reads; an instance made through the
   * package constructor starts with all of them false.
   */
  private boolean[] inputs = new boolean[20];
  private boolean[] outputs = new boolean[2];
  private boolean hasNetworkConnection;
  private boolean hasMqttConnection;
  private boolean isInMaintenance;
  private String maintenanceUuidm;
  private Integer currentPeople;
  private Integer maxPeople;

  GetStatusResponsePayload() {
    super();
  }

  /**
   * Arrays longer than the defaults are cut to their first entries, so 25 inputs keep indexes 0 to
   * 19. Shorter arrays are stored as given, by reference, so toBytes then writes fewer flags. A
   * null array keeps the all-false default. The network and MQTT flags are not parameters here and
   * stay false.
   */
  public GetStatusResponsePayload(int accessPointIdx, Integer logicalStatus, Integer modfun, Long totalCyclesCount, Long relativeCyclesCount, boolean liveEnabled, boolean[] inputs,
      boolean[] outputs, boolean isInMaintenance, String maintenanceUuidm, int currentPeople, int maxPeople) {
    super(accessPointIdx);
    this.logicalStatus = logicalStatus;
    this.modfun = modfun;
    this.totalCyclesCount = totalCyclesCount;
    this.relativeCyclesCount = relativeCyclesCount;
    this.liveEnabled = liveEnabled;
    if (inputs != null) {
      if (inputs.length > this.inputs.length) {
        this.inputs = Arrays.copyOfRange(inputs, 0, this.inputs.length);
      } else {
        this.inputs = inputs;
      }
    }
    if (outputs != null) {
      if (outputs.length > this.outputs.length) {
        this.outputs = Arrays.copyOfRange(outputs, 0, this.outputs.length);
      } else {
        this.outputs = outputs;
      }
    }
    this.isInMaintenance = isInMaintenance;
    this.maintenanceUuidm = maintenanceUuidm;
    this.currentPeople = currentPeople;
    this.maxPeople = maxPeople;
  }

  public Integer getLogicalStatus() {
    return logicalStatus;
  }

  public Integer getModfun() {
    return modfun;
  }

  public Long getTotalCyclesCount() {
    return totalCyclesCount;
  }

  public Long getRelativeCyclesCount() {
    return relativeCyclesCount;
  }

  public boolean isLiveEnabled() {
    return liveEnabled;
  }

  public boolean[] getInputs() {
    return inputs;
  }

  public boolean[] getOutputs() {
    return outputs;
  }

  public boolean hasNetworkConnection() {
    return hasNetworkConnection;
  }

  public boolean hasMqttConnection() {
    return hasMqttConnection;
  }

  public boolean isInMaintenance() {
    return isInMaintenance;
  }

  public String getMaintenanceUuidm() {
    return maintenanceUuidm;
  }

  public Integer getCurrentPeople() {
    return currentPeople;
  }

  public Integer getMaxPeople() {
    return maxPeople;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray byteArray = new ByteArray(super.toBytes());
    // A null value is written as 0, and the cast keeps only the low 8 bits, so a status of 300
    // would go out as 44.
    byteArray.add((byte) (logicalStatus == null ? 0 : logicalStatus));
    byteArray.add((byte) (modfun == null ? 0 : modfun));
    // Null counters are written as 0 so the layout keeps its fixed width.
    byteArray.addInt(totalCyclesCount == null ? 0 : totalCyclesCount);
    byteArray.addInt(relativeCyclesCount == null ? 0 : relativeCyclesCount);
    byteArray.addBoolean(liveEnabled);
    for (boolean input : inputs) {
      byteArray.addBoolean(input);
    }
    for (boolean output : outputs) {
      byteArray.addBoolean(output);
    }
    byteArray.addBoolean(hasNetworkConnection);
    byteArray.addBoolean(hasMqttConnection);
    byteArray.addBoolean(isInMaintenance);
    byteArray.addLengthAndData(maintenanceUuidm);
    byteArray.addShort(currentPeople == null ? 0 : currentPeople);
    byteArray.addShort(maxPeople == null ? 0 : maxPeople);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    // A non-ACK reply carries only the superclass fields, so every status field keeps its current
    // value.
    if (!this.isACK()) {
      return;
    }
    // Masking with 0xFF reads the byte as unsigned, so a raw byte of -1 becomes 255 rather than
    // -1.
    this.logicalStatus = (byteArrayReader.readByte() & 0xFF);
    this.modfun = (byteArrayReader.readByte() & 0xFF);
    this.totalCyclesCount = (byteArrayReader.readInt());
    this.relativeCyclesCount = (byteArrayReader.readInt());
    this.liveEnabled = byteArrayReader.readBoolean();
    for (int index = 0; index < inputs.length; index++) {
      this.inputs[index] = byteArrayReader.readBoolean();
    }
    for (int index = 0; index < outputs.length; index++) {
      this.outputs[index] = byteArrayReader.readBoolean();
    }
    this.hasNetworkConnection = byteArrayReader.readBoolean();
    this.hasMqttConnection = byteArrayReader.readBoolean();
    // The trailing fields are read inside a try so that a shorter reply lacking them does not fail
    // the whole parse. The exception is swallowed and the remaining fields keep their previous
    // values, which are null for the people counts on a fresh instance.
    try {
      this.isInMaintenance = byteArrayReader.readBoolean();
      this.maintenanceUuidm = byteArrayReader.readLengthAndString();
      this.currentPeople = byteArrayReader.readShort();
      this.maxPeople = byteArrayReader.readShort();
    } catch (Exception ex) {
    }
  }

}
