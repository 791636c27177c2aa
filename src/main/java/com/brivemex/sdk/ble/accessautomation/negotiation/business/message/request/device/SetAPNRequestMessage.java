/*
 * Builds a SET_APN_INFO request from an APN name, user name and password. All three are passed
 * unchanged to a SetAPNRequestPayload.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;

public class SetAPNRequestMessage extends RequestMessage<SetAPNRequestPayload> {

  public SetAPNRequestMessage(String apn, String username, String password) {
    super(Message.Code.SET_APN_INFO, new SetAPNRequestPayload(apn, username, password));
  }
}
