/*
 * Builds a NOTIFY_DEVICE_SOFTWARE_UPDATE request by packing the five constructor arguments into a
 * NotifyDeviceSoftwareUpdateRequestPayload.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

public class NotifyDeviceSoftwareUpdateRequestMessage
    extends RequestMessage<NotifyDeviceSoftwareUpdateRequestPayload> {

  /**
   * serverIp becomes the payload's serverUrl field. That field is written as a length-prefixed
   * string between checksum and url.
   */
  public NotifyDeviceSoftwareUpdateRequestMessage(JWBleDevice.DeviceType deviceType,
      String firmware, String checksum, String serverIp, String url) {
    super(Message.Code.NOTIFY_DEVICE_SOFTWARE_UPDATE,
        new NotifyDeviceSoftwareUpdateRequestPayload(deviceType, firmware, checksum, serverIp, url));
  }
}
