/*
 * Builds the SET_PARAMETERS request for one access point by wrapping the given index, page,
 * parameters, flags and password in a SetParametersRequestPayload under that message code.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.accesspoint;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLEParameter;

import java.util.List;

public class SetParametersRequestMessage extends RequestMessage<SetParametersRequestPayload> {

  /**
   * The argument order differs from the payload constructor, where password comes last, after
   * isLast and allParameters.
   */
  public SetParametersRequestMessage(final int accessPointIndex, final int pageIndex, final List<JWBLEParameter> parameters, final String password,
                                     final boolean isLast, final boolean allParameters) {
    super(Message.Code.SET_PARAMETERS, new SetParametersRequestPayload(accessPointIndex, pageIndex, parameters, isLast, allParameters, password));
  }
}
