/*
 * Serializes and parses the payload of a software-update notice. After the bytes written by the
 * UuidmRequestPayload base, it appends a one-byte device type id. Firmware, checksum, server URL
 * and URL follow, each written as length plus data. parse() reads the fields in exactly the order
 * toBytes() writes them, so reordering either side alone misaligns every later field.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import java.io.UnsupportedEncodingException;

public class NotifyDeviceSoftwareUpdateRequestPayload extends UuidmRequestPayload {

  private JWBleDevice.DeviceType deviceType;
  private String firmware;
  private String checksum;
  private String serverUrl;
  private String url;

  /**
   * Leaves every field null. parse() is expected to fill them from received bytes.
   */
  public NotifyDeviceSoftwareUpdateRequestPayload() {
    super();
  }

  public NotifyDeviceSoftwareUpdateRequestPayload(JWBleDevice.DeviceType deviceType,
      String firmware, String checksum, String serverUrl, String url) {
    super();
    this.deviceType = deviceType;
    this.firmware = firmware;
    this.checksum = checksum;
    this.serverUrl = serverUrl;
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    ByteArray array = new ByteArray(super.toBytes());
    // deviceType is dereferenced here, so it must be set before serializing. A payload built with
    // the no-arg constructor and never parsed has it null.
    array.add(deviceType.getId());
    array.addLengthAndData(firmware);
    array.addLengthAndData(checksum);
    array.addLengthAndData(serverUrl);
    array.addLengthAndData(url);
    return array.toBytes();
  }

  @Override
  public void parse(ByteArrayReader array) {
    // The base fields come first on the wire. They must be consumed before the device type byte
    // can be read at the right offset.
    super.parse(array);
    this.deviceType = JWBleDevice.DeviceType.fromId(array.readByte());
    this.firmware = array.readLengthAndString();
    this.checksum = array.readLengthAndString();
    this.serverUrl = array.readLengthAndString();
    this.url = array.readLengthAndString();
  }
}
